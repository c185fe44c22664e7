/*
 * Defines the feed-list pair. The View exposes its context and RssFeed, and takes either a whole
 * Feed list through updateList or one RssArticle through updateItem. The Presenter also exposes
 * getContext, plus subscribe.
 */
package com.gartevia.onscreentranslator.contract;

import android.content.Context;

import com.gartevia.onscreentranslator.vo.Feed;
import com.gartevia.onscreentranslator.vo.RssArticle;
import com.gartevia.onscreentranslator.vo.RssFeed;

import java.util.List;

public interface FeedContract {
    interface View {
        Context getContext();

        RssFeed getRssFeed();

        void updateList(List<Feed> list);

        void updateItem(RssArticle rssArticle);
    }

    interface Presenter {
        Context getContext();

        void subscribe();
    }
}
