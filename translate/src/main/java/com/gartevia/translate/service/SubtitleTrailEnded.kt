package com.gartevia.translate.service

import com.gartevia.translate.R
import com.gartevia.translate.widget.float_.FloatSubtitleAutoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Subtitle trial end, as for comics: on the main thread the subtitle result closes, the auto
 * bubble pauses and the trial-end hint shows.
 */
internal suspend fun FloatService.subtitleTrailEnded(autoResult: FloatSubtitleAutoResult) {
    // Views are touched here, so the work runs on the main thread whatever dispatcher the caller
    // is on.
    withContext(Dispatchers.Main) {
        floatSubtitleAutoResult?.dismiss()
        // The field is cleared so the dismissed view is not used again.
        floatSubtitleAutoResult = null
        floatAutoBubble?.pause()
        showToast(autoResult.context.getString(R.string.float_auto_translation_trail_end_hint), true)
    }
}
