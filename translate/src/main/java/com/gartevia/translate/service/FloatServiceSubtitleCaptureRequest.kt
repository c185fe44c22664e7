/*
 * Captures the full screen. Then, on the main dispatcher, it either runs the subtitle
 * permission-failed handling or passes the text blocks to the subtitle result window.
 */
package com.gartevia.translate.service

import com.gartevia.translate.data.vo.CaptureResult
import com.gartevia.translate.data.vo.translate.AITextBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FloatServiceSubtitleCaptureRequest(
    private val service: FloatService
) {
    suspend operator fun invoke() {
        val response: CaptureResult = service.captureScreen()
        if (response.permissionFailed) {
            withContext(Dispatchers.Main) {
                FloatServiceSubtitlePermissionFailed(service).invoke()
            }
        } else {
            // The blocks are passed on unchanged, not joined into one string as in the partial
            // capture.
            val blockList: List<AITextBlock> = response.textBlockList
            withContext(Dispatchers.Main) {
                FloatServiceSubtitleBlockList(service, blockList).invoke()
            }
        }
    }
}
