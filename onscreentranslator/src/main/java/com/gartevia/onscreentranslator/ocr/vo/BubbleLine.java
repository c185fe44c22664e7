/*
 * One recognized line of text with its bounding rectangle.
 */
package com.gartevia.onscreentranslator.ocr.vo;

import android.graphics.Rect;

public class BubbleLine {

    public String text;

    public Rect rect;

}
