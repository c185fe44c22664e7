/*
 * Mutable holder for one recognized block: its text, box, lines and translation.
 */
package com.gartevia.onscreentranslator.ocr.vo;

import android.graphics.Rect;

import java.util.List;

public class BubbleTextBlock {

    //ocr识别出的结果
    public String text;

    public String translateText;

    public Rect rect;

    //google的block包含1个或多个line
    public List<BubbleLine> lines;

    /**
     * The Tesseract strategy sets this to its rect's height; the Vision strategy shown here never
     * sets it.
     */
    public int lineHeight;

}
