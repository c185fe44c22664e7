/*
 * Click handler that swaps two languages and rotates an indicator by half a turn. Both languages
 * and the switchable flag are fixed at construction, so a new instance is needed whenever they
 * change.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import com.gartevia.translate.data.vo.LanguageVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchClick(
    private val switchable: Boolean,
    private val degrees: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val onSwitch: (LanguageVO, LanguageVO) -> Unit,
    private val languageFrom: LanguageVO,
    private val languageTo: LanguageVO
) : () -> Unit {
    override fun invoke() {
        // Ignore clicks while the half-turn rotation is still running
        if (switchable && !degrees.isRunning) {
            // The animation adds 180 to the current angle, so the value keeps growing with each
            // click, e.g. 0 to 180, then 180 to 360.
            scope.launch {
                degrees.animateTo(
                    targetValue = degrees.value + 180f,
                    animationSpec = spring<Float>(
                        stiffness = 500f
                    )
                )
            }
            // This runs straight after the launch, without waiting for the rotation to finish, and
            // passes the languages captured at construction.
            onSwitch(languageFrom, languageTo)
        }
    }
}
