/*
 * Replaces the stored downloading-language list with the given list.
 */
package com.gartevia.translate.presentation.home.main

internal fun MainViewModel.applyDownloadingLanguages(data: List<String>) {
    downloadingLanguageList = data
}
