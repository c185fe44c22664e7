/*
 * Callback pair for recognition results: the list of text blocks on success, or a reason code on
 * failure.
 */
package com.gartevia.onscreentranslator.ocr;

import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;

import java.util.List;

public interface RecognizeListener {
    void onSuccess(List<BubbleTextBlock> textList);

    void onFail(RecognizedFailReason reason);
}
