/*
 * Shows the permission-failed toast, then dismisses and clears the partial result window and shows
 * the partial bubble again with true.
 */
package com.gartevia.translate.service

import com.gartevia.translate.R

class FloatServicePartialOcrPermissionFailed(
    private val service: FloatService
) {

    fun invoke() {
        val text = service.getString(R.string.permission_failed_hint)
        service.showToast(text, false)

        service.floatPartialResult?.dismiss()
        service.floatPartialResult = null
        service.showPartialBubble(true)
    }
}
