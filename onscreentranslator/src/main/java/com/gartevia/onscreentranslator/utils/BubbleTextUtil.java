package com.gartevia.onscreentranslator.utils;

/**
 * Text checks for OCR lines and article paragraphs.
 */
public class BubbleTextUtil {

    /**
     * True for null and for text that is blank after trimming.
     */
    public static boolean isEmpty(String text) {
        // Whitespace-only OCR lines count as empty, so split skips them.
        return text == null || text.trim().isEmpty();
    }
}
