package com.gartevia.translate.presentation.home.main

/**
 * Stores the translate type unchanged.
 */
internal fun MainViewModel.applyTranslateType(type: Int) {
    translateType = type
}
