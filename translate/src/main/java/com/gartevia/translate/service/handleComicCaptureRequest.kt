/*
 * Runs a comic capture and hands its outcome to UI code on the main thread.
 */
package com.gartevia.translate.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 截取漫画画面；权限失败则提示，否则在主线程显示文本块。 */
internal suspend fun FloatService.handleComicCaptureRequest() {
    val result = captureComic()
    // A permission failure wins, and the result's text block list is then not read.
    if (result.permissionFailed) {
        withContext(Dispatchers.Main) {
            showComicPermissionFailedHint()
        }
    } else {
        val blockList = result.textBlockList
        withContext(Dispatchers.Main) {
            applyComicBlockList(blockList)
        }
    }
}
