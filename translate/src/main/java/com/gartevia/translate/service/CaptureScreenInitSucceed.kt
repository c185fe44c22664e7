package com.gartevia.translate.service

/**
 * Initializes shooter with the held projection intent, and throws if that intent is null.
 */
fun FloatService.captureScreenInitSucceed() = shooter.init(this, mediaProjectionIntentHolder.mediaProjectionIntent!!)
