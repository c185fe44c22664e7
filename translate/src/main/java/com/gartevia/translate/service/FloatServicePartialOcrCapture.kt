/*
 * Captures the screen area rectF. Then, on the main dispatcher, it either runs the
 * permission-failed handling or joins the recognized text and passes it, with finalRectF, to the
 * partial translate step.
 */
package com.gartevia.translate.service

import android.graphics.RectF
import com.gartevia.translate.data.vo.CaptureResult
import com.gartevia.translate.ext.toContentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FloatServicePartialOcrCapture(
    private val service: FloatService,
    private val rectF: RectF,
    private val finalRectF: RectF
) {
    /**
     * 在子线程中调用
     */
    suspend fun invoke() {
        val response: CaptureResult = service.captureScreen(rectF)
        if (response.permissionFailed) withContext(Dispatchers.Main) {
            FloatServicePartialOcrPermissionFailed(service).invoke()
        } else {
            // Each content entry from the recognized blocks becomes one line of the text to
            // translate.
            val originText = response.textBlockList.toContentList().joinToString("\n")
            withContext(Dispatchers.Main) {
                FloatServicePartialOcrTranslate(service, originText, finalRectF).invoke()
            }
        }
    }
}
