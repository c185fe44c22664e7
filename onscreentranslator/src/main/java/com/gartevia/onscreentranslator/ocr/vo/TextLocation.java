/*
 * Box of a word result, given as its size and its left and top offsets.
 */
package com.gartevia.onscreentranslator.ocr.vo;

public class TextLocation {

    public int height;
    public int width;
    public int left;
    public int top;

}
