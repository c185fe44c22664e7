/*
 * Switches translation to the auto type when invoked: it stores the type through the service's use
 * case, then starts the float service with it from the panel's context.
 */
package com.gartevia.translate.service

import com.gartevia.translate.ext.startFloatServiceFor
import com.gartevia.translate.widget.float_.FloatOptionPanel

internal class OptionPanelAutoAction(
    private val service: FloatService,
    private val panel: FloatOptionPanel
) : () -> Unit {
    override fun invoke() {
        service.updateTranslateTypeUseCase.invoke(FloatService.TRANSLATE_TYPE_AUTO)
        startFloatServiceFor(panel.context, FloatService.TRANSLATE_TYPE_AUTO)
    }
}
