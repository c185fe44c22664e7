package com.gartevia.translate.service

import com.gartevia.translate.ext.startFloatServiceFor
import com.gartevia.translate.widget.float_.FloatOptionPanel

class FloatServiceOptionPartialAction(
    private val service: FloatService,
    private val panel: FloatOptionPanel
) : () -> Unit {
    override fun invoke() {
        // The same type value 2 is stored here and passed to the service start below, so both must
        // change together.
        service.updateTranslateTypeUseCase.invoke(2)

        startFloatServiceFor(panel.context, 2)
    }
}
