/*
 * Click handler that shows a Material 3 tooltip. TooltipState.show is a suspend function, so it
 * runs in a coroutine launched in the given scope.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because TooltipState is marked as experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ShowTooltipClick(
    private val scope: CoroutineScope,
    private val tooltipState: TooltipState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            tooltipState.show()
        }
    }
}
