/*
 * Initializes shooter with the held projection intent; the !! throws if that intent is null.
 */
package com.gartevia.translate.service

fun FloatService.captureComicInitSucceed() = shooter.init(this, mediaProjectionIntentHolder.mediaProjectionIntent!!)
