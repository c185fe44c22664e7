/*
 * Waits for any still-active partial job and builds a shifted result rectangle from rectF. It then
 * launches the capture in the given scope and stores that job in service.partialJob, so the next
 * request can wait on it.
 */
package com.gartevia.translate.service

import android.graphics.RectF
import com.gartevia.translate.ext.getNavigationBarHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FloatServicePartialOcrRequest(
    private val service: FloatService,
    private val rectF: RectF
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // join only suspends this caller until the earlier job ends; it does not cancel that job.
        if (service.partialJob != null && service.partialJob!!.isActive) {
            Timber.d("partialJob is active, wait")
            service.partialJob?.join()
        }

        // Shift the capture area down by half the navigation bar height for the result window
        val finalRectF = RectF(
            rectF.left,
            rectF.top + service.getNavigationBarHeight() / 2,
            rectF.right,
            rectF.bottom + service.getNavigationBarHeight() / 2,
        )

        // The capture uses the unshifted rectF, and only the result window gets finalRectF.
        service.partialJob = scope.launch {
            FloatServicePartialOcrCapture(service, rectF, finalRectF).invoke()
        }

    }
}
