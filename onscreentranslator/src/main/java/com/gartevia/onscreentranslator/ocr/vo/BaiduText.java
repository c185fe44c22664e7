/*
 * Plain data holder for an int direction and a list of word results.
 */
package com.gartevia.onscreentranslator.ocr.vo;

import java.util.List;

public class BaiduText {

    public int direction;
    public List<WordResult> words_result;

}
