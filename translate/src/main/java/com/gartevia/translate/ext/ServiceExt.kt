package com.gartevia.translate.ext

import android.content.Context
import android.content.Intent
import com.gartevia.translate.service.FloatService

/**
 * Starts (or restarts) the bubble in a mode: 1 fullscreen, 2 partial, 3 auto.
 */
fun startFloatServiceFor(context: Context, type: Int) {
    context.startService(Intent(context, FloatService::class.java).putExtra("translate_type", type))
}
