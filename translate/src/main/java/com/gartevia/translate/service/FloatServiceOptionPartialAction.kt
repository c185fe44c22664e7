package com.gartevia.translate.service

import com.gartevia.translate.ext.startFloatServiceFor
import com.gartevia.translate.widget.float_.FloatOptionPanel

class FloatServiceOptionPartialAction(
    private val service: FloatService,
    private val panel: FloatOptionPanel
) : () -> Unit {
    override fun invoke() {
        // The same type value TRANSLATE_TYPE_PARTIAL is stored here and passed to the service start
        // below, so both must change together.
        service.updateTranslateTypeUseCase.invoke(FloatService.TRANSLATE_TYPE_PARTIAL)

        startFloatServiceFor(panel.context, FloatService.TRANSLATE_TYPE_PARTIAL)
    }
}
