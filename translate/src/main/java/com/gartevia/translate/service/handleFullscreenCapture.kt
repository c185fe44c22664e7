/*
 * Captures the screen for fullscreen translation, then on the main thread either shows the
 * permission hint or displays the recognized text blocks.
 */
package com.gartevia.translate.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FloatService.handleFullscreenCapture() {
    val capture = captureScreen()
    if (capture.permissionFailed) {
        withContext(Dispatchers.Main) {
            showFullscreenPermissionFailedHint()
        }
    } else {
        val blockList = capture.textBlockList
        withContext(Dispatchers.Main) {
            showFullscreenResult(blockList)
        }
    }
}
