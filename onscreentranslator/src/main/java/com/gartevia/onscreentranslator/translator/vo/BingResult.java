package com.gartevia.onscreentranslator.translator.vo;

import java.util.List;

/**
 * One element of the Microsoft Translator v3 response.
 */
public class BingResult {
    /**
     * One entry per requested target language, each carrying its own to code.
     */
    public List<Translation> translations;
}
