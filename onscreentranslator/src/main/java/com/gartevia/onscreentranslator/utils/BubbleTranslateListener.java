package com.gartevia.onscreentranslator.utils;

import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;

import java.util.List;

/**
 * Receives OCR block translations, either the whole list at once or one block at a time.
 */
public interface BubbleTranslateListener {
    /**
     * Called with the full list passed to BubbleTranslateUtil.translate, once for each batch that
     * finishes.
     */
    void onTranslate(List<BubbleTextBlock> list);

    /**
     * Called once for each block translated on the per-block fallback path.
     */
    void onTranslateSingle(BubbleTextBlock block);
}
