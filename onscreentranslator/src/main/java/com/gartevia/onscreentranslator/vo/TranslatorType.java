package com.gartevia.onscreentranslator.vo;

/**
 * Available translation back ends.
 */
public enum TranslatorType {
    SYSTEM,
    GOOGLE,
    PLAY,
    BING,
    ML
}
