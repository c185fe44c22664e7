/*
 * Defines the detail-screen pair. The View hands over the article and context and receives a list
 * of FeedContent. The Presenter offers subscribe, back and visitSite; the detail binding wires its
 * two click handlers to back and visitSite.
 */
package com.gartevia.onscreentranslator.contract;

import android.content.Context;

import com.gartevia.onscreentranslator.vo.FeedContent;
import com.gartevia.onscreentranslator.vo.RssArticle;

import java.util.List;

public interface DetailContract {
    interface View {
        RssArticle getFeed();

        Context getContext();

        void setContent(List<FeedContent> feedContentList);
    }

    interface Presenter {
        void subscribe();

        void back();

        void visitSite(RssArticle feed);
    }
}
