/*
 * Captures the screen inside rectF, then on the main thread either gives the recognized text
 * blocks to autoResult or, if permission failed, closes the auto windows.
 */
package com.gartevia.translate.service

import android.graphics.RectF
import com.gartevia.translate.R
import com.gartevia.translate.widget.float_.FloatAutoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FloatService.autoResultCaptureRequest(rectF: RectF, autoResult: FloatAutoResult) {
    val captureResult = captureScreen(rectF, true)
    if (captureResult.permissionFailed) {
        // take screen failed
        withContext(Dispatchers.Main) {
            showToast(getString(R.string.permission_failed_hint), false)
            // Each window is dismissed and its field set to null, so later ?. calls skip it; then
            // the auto bubble is shown again.
            floatAutoResult?.dismiss()
            floatAutoResult = null
            floatAutoResultFree?.dismiss()
            floatAutoResultFree = null
            floatAutoOptionBar?.dismiss()
            floatAutoOptionBar = null
            showAutoBubble()
        }
    } else {
        withContext(Dispatchers.Main) {
            autoResult.setBlockList(captureResult.textBlockList)
        }
    }
}
