/*
 * Dismisses and clears the auto subtitle result window, pauses the auto bubble, then shows the
 * permission-failed toast.
 */
package com.gartevia.translate.service

import com.gartevia.translate.R

class FloatServiceSubtitlePermissionFailed(
    private val service: FloatService
) {

    fun invoke() {
        service.floatSubtitleAutoResult?.dismiss()
        service.floatSubtitleAutoResult = null
        service.floatAutoBubble?.pause()

        val text = service.getString(R.string.permission_failed_hint)
        service.showToast(text, false)
    }
}
