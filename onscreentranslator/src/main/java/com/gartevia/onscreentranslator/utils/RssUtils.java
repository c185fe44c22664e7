/*
 * Supplies default RSS feed settings as JSON and translates the titles or descriptions of RSS
 * articles into a target language. formatHome and formatFeed build the defaults, and getHome and
 * getFeed parse them back. translate passes titles into translateContent. When online, that method
 * packs the texts into newline-joined batches, sends each batch to ExPlayTranslator and writes the
 * returned lines back onto the articles in order. When offline, or when a batch fails,
 * backupTranslate sends each article on its own to BingTranslator or MLTranslator. Results are
 * written onto the RssArticle objects themselves and reported through the RssTranslateListener.
 */
package com.gartevia.onscreentranslator.utils;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.translator.BingTranslator;
import com.gartevia.onscreentranslator.translator.BubbleTranslator;
import com.gartevia.onscreentranslator.translator.ExPlayTranslator;
import com.gartevia.onscreentranslator.translator.MLTranslator;
import com.gartevia.onscreentranslator.translator.TranslateCallback;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;
import com.gartevia.onscreentranslator.vo.RssArticle;
import com.gartevia.onscreentranslator.vo.RssFeed;
import com.gartevia.onscreentranslator.vo.RssSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RssUtils {

    private static final String TAG = "RssUtil";
    /**
     * Character count at which the online path closes a batch; it is checked before an article is
     * added, so a batch can end above it.
     */
    private static final int MAX_CHARACTER = 5000;


    public static RssFeed getHome(String rssFeed){
        return new Gson().fromJson(rssFeed,RssFeed.class);
    }

    public static RssSource getFeed(String rssFeed){
        return new Gson().fromJson(rssFeed,RssSource.class);
    }

    /**
     * Default home feed as JSON; getHome reads this shape back.
     */
    public static String formatHome(){

        RssFeed feed = new RssFeed();
        feed.name = "Tech News";
        feed.feedUrl = "https://www.engadget.com/rss.xml";

        return new Gson().toJson(feed);

    }

    /**
     * Default category list of seven named feeds as JSON, read back by getFeed.
     */
    public static String formatFeed(){

        RssSource rssFeeds = new RssSource();
        List<RssFeed> rssFeedList = new ArrayList<>();

        RssFeed feed = new RssFeed();
        feed.name="Tech";
        feed.feedUrl = "http://chinese.engadget.com/rss.xml";
        rssFeedList.add(feed);

        feed = new RssFeed();
        feed.name="Game";
        feed.feedUrl = "http://feeds.gawker.com/kotaku/vip";
        rssFeedList.add(feed);

        feed = new RssFeed();
        feed.name="News";
        feed.feedUrl = "http://www.npr.org/rss/rss.php?id=1001";
        rssFeedList.add(feed);

        feed = new RssFeed();
        feed.name="Entertainment";
        feed.feedUrl = "http://feeds.feedburner.com/slashfilm";
        rssFeedList.add(feed);

        feed = new RssFeed();
        feed.name="Phone";
        feed.feedUrl = "http://www.androidcentral.com/feed";
        rssFeedList.add(feed);

        feed = new RssFeed();
        feed.name="Sports";
        feed.feedUrl = "http://sports.espn.go.com/espn/rss/news";
        rssFeedList.add(feed);

        feed = new RssFeed();
        feed.name="Fashion";
        feed.feedUrl = "http://www.businessoffashion.com/feed";
        rssFeedList.add(feed);

        rssFeeds.rssFeedList = rssFeedList;

        return new Gson().toJson(rssFeeds);

    }


    /**
     * Always translates titles; results arrive asynchronously through the listener, possibly over
     * several calls.
     */
    public static void translate(final Context context, List<RssArticle> rssArticleList, final String languageCode, final RssTranslateListener rssTranslateListener){

        translateContent(context,rssArticleList,languageCode,rssTranslateListener,true);

    }




    /**
     * translate title or description. true is title, false is description
     */
    private static void translateContent(final Context context, final List<RssArticle> rssArticleList, final String languageCode, final RssTranslateListener rssTranslateListener, final boolean isTitle){

        // Offline mode skips batching and goes straight to per-article translation, which then
        // picks MLTranslator because offline mode rules out Bing.
        if (GlobalSettings.isOfflineMode(context)){

            backupTranslate(context,rssArticleList,languageCode,rssTranslateListener,isTitle);

        }else {


            // These track the running character count of the batch being filled, the finished
            // batches keyed by group number, and the articles of the current batch.
            int numOfCharacter = 0;
            final SparseArray<List<RssArticle>> sparseArray = new SparseArray<>();
            int currentGroup = 0;
            List<RssArticle> sepArticleList = new ArrayList<>();
            for (RssArticle rssArticle : rssArticleList){
                // Worked example with title lengths 3000, 2500 and 100: the first two go into
                // group 0 (count 3000, then 5500). The third sees 5500 >= 5000, closes group 0 and
                // opens group 1 with a count of 100, which the step after the loop then stores.
                if (numOfCharacter < MAX_CHARACTER){
                    if (isTitle){
                        // Articles with an empty text are left out of every batch, so the online
                        // path never translates them.
                        if (!BubbleTextUtil.isEmpty(rssArticle.title)){
                            numOfCharacter += rssArticle.title.length();
                            sepArticleList.add(rssArticle);
                        }

                    }else {
                        if (!BubbleTextUtil.isEmpty(rssArticle.des)){
                            numOfCharacter += rssArticle.des.length();
                            sepArticleList.add(rssArticle);
                        }

                    }

                }else {

                    // The article that finds the count at or over the limit starts the next batch,
                    // and its own length becomes the new count.
                    sparseArray.put(currentGroup,sepArticleList);

                    sepArticleList = new ArrayList<>();
                    if (isTitle){
                        if (!BubbleTextUtil.isEmpty(rssArticle.title)){
                            sepArticleList.add(rssArticle);
                        }
                        numOfCharacter = rssArticle.title != null ? rssArticle.title.length() : 0;
                    }else {

                        if (!BubbleTextUtil.isEmpty(rssArticle.des)){
                            sepArticleList.add(rssArticle);
                        }
                        numOfCharacter = rssArticle.des != null ? rssArticle.des.length() : 0;


                    }


                    currentGroup++;

                }

            }

            // Stores the last, still-open batch unless it has no articles.
            if (sepArticleList.size()!=0){
                sparseArray.put(currentGroup,sepArticleList);
            }



            // Group keys are put as 0, 1, 2 and so on with no gaps, so get(i) for each i below
            // size() returns every batch in order.
            for (int i = 0; i < sparseArray.size(); i++){
                final List<RssArticle> finalSepArticleList = sparseArray.get(i);


                // One text per line, so the n-th line of the translation is expected to belong to
                // the n-th article of the batch.
                StringBuilder sb = new StringBuilder();
                for (RssArticle rssArticle : finalSepArticleList){
                    if (isTitle){
                        sb.append(rssArticle.title);
                        sb.append("\n");
                    }else {
                        sb.append(rssArticle.des);
                        sb.append("\n");
                    }

                }
                String content = sb.toString();

                // Each batch gets its own translator and its own request.
                ExPlayTranslator exPlayTranslator = new ExPlayTranslator(context,false);
                exPlayTranslator.translate(languageCode, content, new TranslateCallback() {
                    @Override
                    public void onTranslateDone(String translatedContent, TranslateType translateType) {

                        // Lines are matched to articles by position; if the translation has fewer
                        // lines than the batch has articles, the articles past its end keep their
                        // earlier translated value.
                        List<String> translatedList = new ArrayList<>(Arrays.asList(translatedContent.split("\n")));


                        for (int i = 0; i < finalSepArticleList.size(); i++){
                            if (i >= translatedList.size()){
                                break;
                            }
                            RssArticle rssArticle = finalSepArticleList.get(i);
                            if (isTitle){
                                rssArticle.translateTitle = translatedList.get(i);
                            }else {
                                rssArticle.translateDes = translatedList.get(i);
                            }

                        }


                        // Reports the whole input list, not just this batch, once per finished
                        // batch, so a listener sees several calls when the input spans more than
                        // one batch.
                        if (rssTranslateListener!=null){
                            rssTranslateListener.onTranslate(rssArticleList);
                        }

                    }

                    @Override
                    public void onTranslateFailed() {
                        Log.d(TAG,"use backup Translate");
                        // The fallback covers the entire rssArticleList, not only the failed
                        // batch, so articles from batches that succeeded are translated again.
                        backupTranslate(context,rssArticleList,languageCode,rssTranslateListener,isTitle);
                    }
                });



            }



        }



    }





    /**
     * Translates one article per request and reports each success through onTranslateSingle; a
     * failure is dropped, and that article gets no callback.
     */
    private static void backupTranslate(Context context, List<RssArticle> rssArticleList,final String languageCode, final RssTranslateListener rssTranslateListener, final boolean isTitle){
        boolean useBingTranslator = false;
        // Bing is used only when online and when GlobalSettings.isBilling or
        // RemoteConfig.willBilling is true; otherwise MLTranslator is used.
        if (!GlobalSettings.isOfflineMode(context)){
            if (GlobalSettings.isBilling(context) || RemoteConfig.willBilling()){
                useBingTranslator = true;
            }
        }

        for (final RssArticle rssArticle : rssArticleList){
            // A new translator object is created for every article.
            BubbleTranslator translator = null;

            if (useBingTranslator){
                translator = new BingTranslator(context);
            }else {
                translator = new MLTranslator(context);
            }

            if (isTitle){
                translator.translate(languageCode, rssArticle.title, new TranslateCallback() {
                    @Override
                    public void onTranslateDone(String translateTitle, TranslateType translateType) {
                        rssArticle.translateTitle = translateTitle;
                        rssTranslateListener.onTranslateSingle(rssArticle);
                    }

                    @Override
                    public void onTranslateFailed() {

                    }
                });
            }else {
                translator.translate(languageCode, rssArticle.des, new TranslateCallback() {
                    @Override
                    public void onTranslateDone(String translateDes, TranslateType translateType) {
                        rssArticle.translateDes = translateDes;
                        rssTranslateListener.onTranslateSingle(rssArticle);
                    }

                    @Override
                    public void onTranslateFailed() {

                    }
                });
            }


        }
    }


}
