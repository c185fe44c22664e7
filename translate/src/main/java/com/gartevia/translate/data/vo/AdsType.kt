/*
 * Names the ad placements: splash, home, result and finished translation.
 */
package com.gartevia.translate.data.vo

enum class AdsType {
    SPLASH,
    HOME,
    RESULT,
    TRANSLATE_FINISH,
}
