/*
 * Defines the home-screen pair. View methods receive display updates: title, pro icon string, news
 * list or single article, the bubble, and a download dialog for a LanguageModel. Presenter methods
 * are user actions and queries, some taking language strings.
 */
package com.gartevia.onscreentranslator.contract;

import android.content.Context;

import com.gartevia.onscreentranslator.vo.Feed;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.vo.RssArticle;

import java.util.List;

public interface HomeContract {
    interface View {
        Context getContext();

        void updateHomeTitle(String title);

        /**
         * This showBubble takes a transparency flag and is separate from the Presenter's
         * no-argument showBubble, despite the shared name.
         */
        void showBubble(boolean transparent);

        void updateProSign(String icon);

        void updateNews(List<Feed> feeds);

        void updateNewsItem(RssArticle article);

        /**
         * This takes a LanguageModel, whereas the Presenter's downloadLanguageModel takes a
         * String.
         */
        void showDownloadDialog(LanguageModel lModel);
    }

    interface Presenter {
        void start();

        void subscribe();

        String getVersionName();

        boolean isRTL();

        /**
         * Change translation language to/from.
         */
        void changeLanguage(String language);

        void feedback();

        void rateUs();

        void settings();

        void share();

        void loadProSign();

        void downloadLanguageModel(String language);

        void showBubble();
    }
}
