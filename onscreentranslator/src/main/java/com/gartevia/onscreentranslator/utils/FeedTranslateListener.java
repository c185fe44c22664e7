package com.gartevia.onscreentranslator.utils;

import com.gartevia.onscreentranslator.vo.FeedContent;

import java.util.List;

/**
 * Receives article paragraph translations, either the whole list at once or one paragraph at a
 * time.
 */
public interface FeedTranslateListener {
    /**
     * Called with the full list passed to FeedTranslateUtil.translate, once for each batch that
     * finishes, or once the per-paragraph fallback has answered for every paragraph.
     */
    void onTranslate(List<FeedContent> list);

    /**
     * Called once for each paragraph translated on the per-paragraph fallback path.
     */
    void onTranslateSingle(FeedContent content);
}
