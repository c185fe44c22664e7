package com.gartevia.translate.data.vo

/**
 * Outcomes of a photo translation, with no text detected kept apart from an error.
 */
enum class PhotoTranslateStatus {
    // Initial state
    IDLE,
    // Loading
    LOADING,
    // Succ
    SUCCESS,
    // Failed
    ERROR,
    // No text detected
    NO_TEXT_DETECTED
}
