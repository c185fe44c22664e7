package com.gartevia.translate.ext

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.gartevia.translate.service.FloatService

/**
 * Starts (or restarts) the bubble in a mode: 1 fullscreen, 2 partial, 3 auto. Every start with a
 * mode puts FloatService in the foreground, so from API 26 it is started as a foreground service.
 */
fun startFloatServiceFor(context: Context, type: Int) {
    // Below API 26 ContextCompat falls back to a plain startService; the mode travels in the
    // BUNDLE_TRANSLATE_TYPE extra.
    ContextCompat.startForegroundService(context, Intent(context, FloatService::class.java).putExtra(FloatService.BUNDLE_TRANSLATE_TYPE, type))
}
