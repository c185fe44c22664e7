package com.gartevia.onscreentranslator.vo;

/**
 * Pairs a piece of source text with its translated text.
 */
public class FeedContent {
    public String text;
    public String translateText;
}
