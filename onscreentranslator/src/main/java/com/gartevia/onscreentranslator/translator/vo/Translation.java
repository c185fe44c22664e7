package com.gartevia.onscreentranslator.translator.vo;

/**
 * One translation in a Microsoft Translator v3 result.
 */
public class Translation {
    /**
     * text is the translated string. to is the code of the language it is in.
     */
    public String text;
    public String to;
}
