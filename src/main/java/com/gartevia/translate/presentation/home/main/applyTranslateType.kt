package com.gartevia.translate.presentation.home.main

/**
 * Forwards the type unchanged to setTranslateType.
 */
internal fun MainViewModel.applyTranslateType(type: Int) {
    setTranslateType(type)
}
