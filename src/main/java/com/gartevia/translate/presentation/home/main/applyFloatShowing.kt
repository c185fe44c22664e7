package com.gartevia.translate.presentation.home.main

/**
 * Forwards the float visibility flag to setFloatShowing.
 */
internal fun MainViewModel.applyFloatShowing(isShowing: Boolean) {
    setFloatShowing(isShowing)
}
