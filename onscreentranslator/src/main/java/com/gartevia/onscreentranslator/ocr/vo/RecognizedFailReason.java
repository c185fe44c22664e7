/*
 * Reasons that the OCR strategies pass to a listener's onFail.
 */
package com.gartevia.onscreentranslator.ocr.vo;

public enum RecognizedFailReason {
    CAPTURE_NOT_ALLOWED,

    CAPTURE_FAILED,
    OCR_NOT_AVAILABLE,
    NO_CHARACTER_DETECTED,
    OTHER
}
