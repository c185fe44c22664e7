package com.gartevia.translate.presentation.home.main

/**
 * Stores the float visibility flag.
 */
internal fun MainViewModel.applyFloatShowing(isShowing: Boolean) {
    isFloatShowing = isShowing
}
