package com.gartevia.onscreentranslator.translator.vo;

/**
 * One element of the Microsoft Translator v3 request body; the field name is the JSON key.
 */
public class BingRequest {
    /**
     * Keep the capital T. Renaming the field changes the JSON key the service reads.
     */
    public String Text;
}
