package com.gartevia.translate.service

/**
 * The translation modes the float service can switch between. NONE is an ordinary value, not null.
 */
enum class FloatTranslateType {
    NONE,
    FULLSCREEN,
    PARTIAL,
    AUTO
}
