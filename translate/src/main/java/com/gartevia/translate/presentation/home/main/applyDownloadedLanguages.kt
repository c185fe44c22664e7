/*
 * Replaces the stored downloaded-language list with the given list.
 */
package com.gartevia.translate.presentation.home.main

internal fun MainViewModel.applyDownloadedLanguages(data: List<String>) {
    downloadedLanguageList = data
}
