/*
 * Click handler that picks stop or start from the started flag captured at construction.
 */
package com.gartevia.translate.presentation.home.main

class StartStopClick(
    val started: Boolean,
    val onClickStop: () -> Unit,
    val onClickStart: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (started) onClickStop()
        else onClickStart()
    }
}
