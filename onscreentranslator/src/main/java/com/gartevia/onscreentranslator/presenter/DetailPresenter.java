/*
 * Presenter for an article detail screen. On subscribe it fetches the article's web page on an io
 * thread and extracts the main text with boilerpipe. It cuts off anything before the article's
 * description and splits the rest into non-empty paragraphs. On the main thread the paragraphs are
 * shown as they are when the target language is "en", and are otherwise translated through
 * FeedTranslateUtil before being shown. Any failure while fetching or parsing shows an empty list.
 */
package com.gartevia.onscreentranslator.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.DetailContract;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.BubbleTextUtil;
import com.gartevia.onscreentranslator.utils.FeedTranslateListener;
import com.gartevia.onscreentranslator.utils.FeedTranslateUtil;
import com.gartevia.onscreentranslator.vo.FeedContent;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.vo.RssArticle;

import de.l3s.boilerpipe.document.TextDocument;
import de.l3s.boilerpipe.extractors.ArticleExtractor;
import de.l3s.boilerpipe.sax.BoilerpipeSAXInput;
import de.l3s.boilerpipe.sax.HTMLDocument;
import de.l3s.boilerpipe.sax.HTMLFetcher;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.xml.sax.InputSource;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view for its whole lifetime and reads its Context through it on each use.
 */
public class DetailPresenter implements DetailContract.Presenter {

    private String TAG = "DetailPresenter";

    private DetailContract.View view;

    public DetailPresenter(DetailContract.View view){
        this.view = view;
    }

    private Context getContext(){
        return view.getContext();
    }

    @Override
    public void subscribe() {
        // Loading starts as soon as the presenter is subscribed, using the feed the view supplies.
        loadContent(view.getFeed());
    }

    /**
     * Assumes the view's Context is an Activity; the cast fails for any other Context.
     */
    @Override
    public void back() {
        ((Activity)getContext()).finish();
    }

    @Override
    public void visitSite(RssArticle article) {
        // Opens the article's source URL in a Custom Tab and logs a visitSite event.
        String url = article.sourceUrl;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(view.getContext(), Uri.parse(url));
        FireBaseStatics.onEvent("visitSite");
    }

    private void loadContent(RssArticle rssArticle) {
        Log.d(TAG, rssArticle.sourceUrl);

        Observable.create((ObservableEmitter<List<FeedContent>> emitter) -> {
            try {
                // Network fetch and parsing run here, which is why this lambda is subscribed on
                // Schedulers.io.
                final HTMLDocument htmlDoc = HTMLFetcher.fetch(new URL(rssArticle.sourceUrl));
                final InputSource is = htmlDoc.toInputSource();

                final TextDocument doc = new BoilerpipeSAXInput(is).getTextDocument();
                // ArticleExtractor keeps the main article text and drops surrounding boilerplate
                // such as navigation.
                String origin = ArticleExtractor.INSTANCE.getText(doc);

                Log.d(TAG, "des = " +rssArticle.des);
                Log.d(TAG, "origin = " +origin);


                // Uses the first 20 characters of des, or the whole of des if it is shorter, as an
                // anchor. Text before the anchor's first occurrence is dropped; if the anchor is
                // not found, origin stays whole. A null des throws here and ends in the catch
                // below.
                int index = origin.indexOf(rssArticle.des.substring(0, Math.min(20, rssArticle.des.length())));
                if(index >= 0){
                    origin = origin.substring(index);
                }


                // Each line of the extracted text becomes one paragraph, and blank lines are
                // skipped.
                String[] array = origin.split("\n");
                List<FeedContent> tempList = new ArrayList<>();
                for(String item : array){
                    if(BubbleTextUtil.isEmpty(item)){
                        continue;
                    }
                    FeedContent feedContent = new FeedContent();
                    feedContent.text = item;

                    tempList.add(feedContent);
                }

                emitter.onNext(tempList);
                emitter.onComplete();
            }catch (Exception e) {
                Log.d(TAG, e.toString());
                // Any exception is replaced by a generic Throwable, so onError only logs it and
                // shows an empty list.
                emitter.onError(new Throwable("feed error"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FeedContent>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<FeedContent> list) {
                        LanguageModel languageModelTo = GlobalSettings.getLanguageTo(getContext());
                        // Text is shown without translation only when the target language code is
                        // exactly "en".
                        if(languageModelTo.code.equals("en")){
                            view.setContent(list);
                        }else {
                            translate(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, e.toString());
                        // On failure the view still gets a list, but an empty one, so it can leave
                        // its loading state.
                        view.setContent(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Translates all paragraphs into the target language and updates the view once, when the whole
     * list is done.
     */
    private void translate(List<FeedContent> tempList) {
        LanguageModel languageModelTo = GlobalSettings.getLanguageTo(getContext());
        FeedTranslateUtil.translate(getContext(), tempList, languageModelTo.code, new FeedTranslateListener() {
            // Per-item results are ignored; only the complete list in onTranslate reaches the
            // view.
            @Override
            public void onTranslateSingle(FeedContent feedContent) {

            }

            @Override
            public void onTranslate(List<FeedContent> list) {
                view.setContent(list);
            }
        });
    }

}
