package com.gartevia.onscreentranslator.vo;

/**
 * Lists the five text-recognition engine choices as enum constants.
 */
public enum OCRType {
    SYSTEM,
    BAIDU,
    FIREBASE,
    VISION,
    TESS
}
