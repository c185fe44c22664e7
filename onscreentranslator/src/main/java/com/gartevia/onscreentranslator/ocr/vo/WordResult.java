/*
 * One word result: its text and its location box.
 */
package com.gartevia.onscreentranslator.ocr.vo;

public class WordResult {

    public String words;
    public TextLocation location;

}
