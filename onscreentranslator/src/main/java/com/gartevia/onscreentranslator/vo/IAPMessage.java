package com.gartevia.onscreentranslator.vo;

/**
 * Carries an integer status code together with a message string.
 */
public class IAPMessage {
    public int status;
    public String message;
}
