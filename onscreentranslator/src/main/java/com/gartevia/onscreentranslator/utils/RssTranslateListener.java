/*
 * Callback for RSS translation: onTranslate receives a whole list, onTranslateSingle one article.
 */
package com.gartevia.onscreentranslator.utils;

import com.gartevia.onscreentranslator.vo.RssArticle;

import java.util.List;

public interface RssTranslateListener {
    void onTranslate(List<RssArticle> list);

    void onTranslateSingle(RssArticle article);
}
