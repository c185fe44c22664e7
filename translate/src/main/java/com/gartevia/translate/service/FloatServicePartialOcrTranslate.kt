/*
 * Sends the recognized text and its result rectangle to the partial result window, if one exists.
 */
package com.gartevia.translate.service

import android.graphics.RectF

class FloatServicePartialOcrTranslate(
    private val service: FloatService,
    private val text: String,
    private val finalRectF: RectF
) {
    operator fun invoke() {
        service.floatPartialResult?.translate(text, finalRectF)
    }
}
