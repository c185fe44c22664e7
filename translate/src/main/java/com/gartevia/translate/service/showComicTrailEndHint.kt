/*
 * Shuts the comic auto-result overlay, pauses the auto bubble and shows a trial-end toast, in the
 * same steps as the permission-failure path.
 */
package com.gartevia.translate.service

import com.gartevia.translate.R
import com.gartevia.translate.widget.float_.FloatComicAutoResult

internal fun FloatService.showComicTrailEndHint(autoResult: FloatComicAutoResult) {
    floatComicAutoResult?.dismiss()
    floatComicAutoResult = null
    floatAutoBubble?.pause()
    showToast(autoResult.context.getString(R.string.float_auto_translation_trail_end_hint), true)
}
