package com.gartevia.translate.service

import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the screen-capture grant (the result Intent of createScreenCaptureIntent) for the service.
 */
@Singleton
class MediaProjectionIntentHolder @Inject constructor() {
    /**
     * Null until a grant is stored. The holder is a singleton, so every injection site sees the
     * same value.
     */
    var mediaProjectionIntent: Intent? = null
}
