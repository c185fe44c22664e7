package com.gartevia.onscreentranslator.translator.vo;

/**
 * Which translator produced a result.
 */
public enum TranslateType {
    /**
     * Passed with each result to TranslateCallback.onTranslateDone, so callers can tell its
     * source.
     */
    PLAY, EX, ML, BING
}
