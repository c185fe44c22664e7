/*
 * Receives the translated text and which translator produced it, or a failure.
 */
package com.gartevia.onscreentranslator.translator;

import com.gartevia.onscreentranslator.translator.vo.TranslateType;

public interface TranslateCallback {
    void onTranslateDone(String s, TranslateType type);
    void onTranslateFailed();
}
