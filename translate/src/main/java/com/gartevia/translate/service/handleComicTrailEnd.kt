/*
 * Suspending wrapper that moves the trial-end handling onto the main thread, so callers in
 * background coroutines can use it.
 */
package com.gartevia.translate.service

import com.gartevia.translate.widget.float_.FloatComicAutoResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 试用结束：在主线程关闭自动结果、暂停自动气泡并提示。 */
internal suspend fun FloatService.handleComicTrailEnd(autoResult: FloatComicAutoResult) {
    withContext(Dispatchers.Main) {
        showComicTrailEndHint(autoResult)
    }
}
