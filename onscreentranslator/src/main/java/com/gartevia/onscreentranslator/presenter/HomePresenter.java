/*
 * Runs the home screen: it fetches an RSS news feed and, for users without billing, a batch of
 * native ads on io threads, slots the ads into placeholder entries between articles, hands the
 * merged list to the view and translates it into the chosen target language. The news and ads
 * callbacks share feedList, newsList, adsList and the completedStreams counter, and whichever
 * stream finishes second does the merge. It also gates the floating bubble on OCR data and overlay
 * permission, fetches ML Kit translation models on demand, and launches feedback, review and share
 * flows. subscribe() starts the loading, and changeLanguage() acts only once feedList holds
 * entries.
 */
package com.gartevia.onscreentranslator.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.activity.SettingsActivity;
import com.gartevia.onscreentranslator.ads.AdManager;
import com.gartevia.onscreentranslator.ads.AdType;
import com.gartevia.onscreentranslator.ads.OnAdLoadListener;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.HomeContract;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.FeedbackUtil;
import com.gartevia.onscreentranslator.utils.FileUtil;
import com.gartevia.onscreentranslator.utils.OCRUtil;
import com.gartevia.onscreentranslator.utils.RssTranslateListener;
import com.gartevia.onscreentranslator.utils.RssUtils;
import com.gartevia.onscreentranslator.vo.Feed;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.vo.RssArticle;
import com.gartevia.onscreentranslator.vo.RssFeed;
import com.gartevia.onscreentranslator.vo.SkuPurchase;
import com.prof.rssparser.Article;
import com.prof.rssparser.Channel;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.jsoup.Jsoup;

/**
 * Home Page Presenter
 */
public class HomePresenter implements HomeContract.Presenter {

    private static String TAG = "HomePresenter";

    private HomeContract.View view;
    private BillingClient mBillingClient;

    private SkuPurchase specialSku;
    private SkuPurchase monthlySku;
    private SkuPurchase fullPriceSku;

    /**
     * The list shown in the view, built on io threads and iterated again by translation callbacks;
     * being copy-on-write, an iteration works over a snapshot while another thread adds to it.
     */
    private List<Feed> feedList = new CopyOnWriteArrayList<>();
    /**
     * Stays null until the news stream delivers its first batch; the merge reads it after news
     * completes.
     */
    private List<Feed> newsList = null;
    /**
     * Stays null until the first loaded ad arrives, or until the ads stream completes with
     * nothing.
     */
    private List<Feed> adsList = null;
    /**
     * Counts completions of the news and ads streams; only the callback that raises it to 2
     * performs the merge, so the merge runs once per presenter. Billing users never start the ads
     * stream and skip the counter.
     */
    private final AtomicInteger completedStreams = new AtomicInteger();

    /**
     * Target code of the last translateNews call; changeLanguage compares against it to avoid
     * re-translating into the same language.
     */
    private String languageCode = "";

    public HomePresenter(HomeContract.View view) {
        this.view = view;
    }

    /**
     * Cold observable: each subscription resolves the home feed from remote config, sets the view
     * title and starts the parser, running on whichever thread subscribes (an io thread in
     * loadNews). The parser reports back through a callback, so the emitter bridges that callback
     * into a single onNext plus onComplete, or an onError.
     */
    private Observable<List<Feed>> newsObservable = Observable.create(new ObservableOnSubscribe<List<Feed>>() {
        @Override
        public void subscribe(ObservableEmitter<List<Feed>> emitter) {
            RssFeed rssFeed = RssUtils.getHome(RemoteConfig.getHomeRss());
            view.updateHomeTitle(rssFeed.name);
            Parser parser = new Parser.Builder()
                    .context(view.getContext())
                    .build();
            parser.onFinish(new OnTaskCompleted() {
                @Override
                public void onTaskCompleted(Channel channel) {
                    //Create articleList
                    List<Feed> feedList = convert(channel.getArticles());
                    emitter.onNext(feedList);
                    emitter.onComplete();
                }

                @Override
                public void onError(Exception e) {
                    emitter.onError(new Throwable(e));
                }
            });
            parser.execute(rssFeed.feedUrl);
        }
    });

    @Override
    public void subscribe() {
        // News is loaded only when it is not hidden and the app is not in offline mode; otherwise
        // feedList stays empty and changeLanguage does nothing.
        if (!GlobalSettings.isHideNews(getContext()) && !GlobalSettings.isOfflineMode(getContext())) {
            loadNews();
        }
        addShortCut();
    }

    @Override
    public void loadProSign() {
        // Pro+ is checked first so it wins over Pro; with neither flag the view is left untouched.
        if (GlobalSettings.isProPlus(getContext())) {
            view.updateProSign("Pro+");
        } else if (GlobalSettings.isBilling(getContext())) {
            view.updateProSign("Pro");
        }
    }

    private Context getContext() {
        return view.getContext();
    }

    @Override
    public void downloadLanguageModel(String languageCode) {
        // Any code containing "zh", such as "zh-CN" or "zh-TW", is reduced to "zh" before looking
        // up the model.
        if (languageCode.contains("zh")) {
            languageCode = "zh";
        }
        // The parameter is reassigned above, so the lambdas need this effectively final copy.
        String finalLanguageCode = languageCode;

        RemoteModelManager modelManager = RemoteModelManager.getInstance();
        // Lists the models already on the device and downloads only when none has a matching
        // language; a failure to list leaves things as they are.
        modelManager.getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(translateRemoteModels -> {
                    //check if model exists
                    boolean isExist = false;
                    for (TranslateRemoteModel remoteModel : translateRemoteModels) {
                        if (finalLanguageCode.equals(remoteModel.getLanguage())) {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        //download model
                        downloadModel(modelManager, finalLanguageCode);

                    }

                })
                .addOnFailureListener(e -> {

                });
    }

    @Override
    public void changeLanguage(String language) {
        // Translates only when news has been loaded and the requested code differs from the last
        // one used.
        if (feedList.size() > 0 && !language.equals(languageCode)) {
            translateNews(getArticleFromFeed(feedList), language);
        }
    }


    private void downloadModel(RemoteModelManager modelManager, String languageCode) {

        Log.d(TAG, "downloading language Model");
        //upload firebase
        FireBaseStatics.onEvent("modelDownloadStart");


        // DownloadConditions is built with no requirements set, so the download is not held back
        // by network type or charging state.
        TranslateRemoteModel model = new TranslateRemoteModel.Builder(languageCode).build();
        DownloadConditions condition = new DownloadConditions.Builder().build();
        modelManager.download(model, condition).addOnSuccessListener(v -> {
            //Upload firebase success
            FireBaseStatics.onEvent("modelDownloadFinish");
            Log.d(TAG, "language model download succeed");
        }).addOnFailureListener(e -> {
            Log.d(TAG, "language model download failed");
        });
    }

    @Override
    public void start() {
        FireBaseStatics.onEvent("start");
        // With on-device OCR available, Tesseract data is needed only for languages
        // OCRUtil.needTessData reports; otherwise it is needed for every source language. Missing
        // data opens the download dialog instead of the bubble.
        LanguageModel translateLanguage = GlobalSettings.getLanguageFrom(getContext());
        //two ocr mode
        if (GlobalSettings.isOCRAvailable(getContext())) {
            //ml kit model
            if (OCRUtil.needTessData(translateLanguage.code) && !FileUtil.isTessDataExist(getContext(), translateLanguage.code)) {
                view.showDownloadDialog(translateLanguage);
            } else {
                //turn on bubble
                GlobalSettings.setLanguageFrom(getContext(), translateLanguage.code);
                showBubble();
            }
        } else {
            //other language
            if (!FileUtil.isTessDataExist(getContext(), translateLanguage.code)) {
                view.showDownloadDialog(translateLanguage);
            } else {
                GlobalSettings.setLanguageFrom(getContext(), translateLanguage.code);
                showBubble();
            }
        }
    }

    @Override
    public void showBubble() {
        // Without overlay permission the settings page is opened instead; the bubble is shown with
        // the first-run flag set while the first-run tour has not yet been shown.
        if (!isOverLayEnabled()) {
            askForOverlayPermission();
        } else {
            view.showBubble(!GlobalSettings.ftueShowed(view.getContext()));
        }
    }

    @Override
    public void settings() {
        SettingsActivity.start(getContext());
    }

    @Override
    public void feedback() {
        FireBaseStatics.onEvent("feedback");
        // The ACTION_SENDTO mailto selector limits the handler to email apps while the ACTION_SEND
        // intent carries the address, subject and body.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@translator.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Bubble Translate Feedback");
        String message = FeedbackUtil.getMessage(getContext());
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        // 授权
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        emailIntent.setSelector(selectorIntent);

        // When no app can handle the email, nothing is started and no message is shown.
        if (emailIntent.resolveActivity(view.getContext().getPackageManager()) != null) {
            view.getContext().startActivity(emailIntent);
        }
    }

    @Override
    public void rateUs() {
        // Recorded before the review flow starts, so it counts even if the flow fails.
        GlobalSettings.rateUs(view.getContext());
        FireBaseStatics.onEvent("reviewShow");
        ReviewManager manager = ReviewManagerFactory.create(view.getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The view's context must be an Activity here, or the cast throws.
                Task<Void> flow = manager.launchReviewFlow((Activity) view.getContext(), reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    FireBaseStatics.onEvent("reviewComplete");
                });
            } else {
                // There was some problem, log it.
                FireBaseStatics.onEvent("reviewFailed");

            }
        });
    }

    @Override
    public void share() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id=com.gartevia.translator");
        intent.setType("text/plain");
        getContext().startActivity(intent);
    }

    @Override
    public String getVersionName() {
        try {
            // Falls back to the fixed label below if the package lookup throws.
            return "Ver " + view.getContext().getPackageManager().getPackageInfo(view.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Ver " + "2.0.0";
    }

    @Override
    public boolean isRTL() {
        // Any direction from the locale other than LAYOUT_DIRECTION_LTR counts as right-to-left.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_LTR;
    }

    private void addShortCut() {
    }


    private boolean isOverLayEnabled() {
        // Before API 23 the overlay permission is granted at install time, so no runtime check is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(view.getContext());
        }
        return true;
    }

    /**
     * Opens this package's overlay settings page; the result comes back to the activity under
     * OVERLAY_PERMISSION_REQ_CODE, and the view's context must be an Activity.
     */
    public void askForOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + view.getContext().getPackageName()));
        ((Activity) view.getContext()).startActivityForResult(intent, HomeActivity.OVERLAY_PERMISSION_REQ_CODE);
    }

    private void loadNews() {
        // The news and ads streams run in parallel on io threads, and callbacks also run there.
        newsObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<Feed>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Feed> feeds) {
                        if (newsList == null) {
                            // Created lazily on the first batch.
                            newsList = new CopyOnWriteArrayList<>();
                        }
                        newsList.addAll(feeds);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Billing users skip ads entirely. Otherwise the list is merged once, by
                        // whichever of the news and ads streams completes second.
                        if (GlobalSettings.isBilling(getContext())) {
                            //if is billing, don't show ads
                            feedList = newsList;
                            view.updateNews(feedList);
                            translate();
                        } else {
                            //for not billing users show ads
                            if (completedStreams.incrementAndGet() == 2 && adsList != null) {
                                // Each loaded ad fills the first still-empty placeholder, in list
                                // order. With 3 placeholders and 2 ads, the first two placeholders
                                // get ads and the third stays empty.
                                for (Feed ads : adsList) {
                                    for (Feed feed : newsList) {
                                        if (feed.isAds && feed.nativeAd == null) {
                                            feed.nativeAd = ads.nativeAd;
                                            break;
                                        }
                                    }
                                }
                                // Placeholders left without an ad are dropped; entries with an
                                // article are kept.
                                for (Feed feed : newsList) {
                                    if (feed.nativeAd != null || feed.article != null) {
                                        feedList.add(feed);
                                    }
                                }
                                view.updateNews(feedList);
                                translate();
                            }
                        }
                    }
                });
        // Billing users get no ads, so the ads stream is never started.
        if (GlobalSettings.isBilling(getContext())) {
            return;
        }
        //load ads
        Observable.merge(getAdsObservableList())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Feed>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Feed feed) {
                        if (adsList == null) {
                            adsList = new CopyOnWriteArrayList<>();
                        }
                        // A failed load arrives as a Feed with no ad and is not kept.
                        if (feed.nativeAd != null) {
                            adsList.add(feed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Mirror of the news merge. It runs only if news already completed. Ads
                        // finishing first leave the merge to the news side.
                        if (adsList == null) {
                            adsList = new CopyOnWriteArrayList<>();
                        }
                        if (completedStreams.incrementAndGet() == 2) {
                            for (Feed ads : adsList) {
                                for (Feed feed : newsList) {
                                    if (feed.isAds && feed.nativeAd == null) {
                                        feed.nativeAd = ads.nativeAd;
                                        break;
                                    }
                                }
                            }
                            for (Feed feed : newsList) {
                                if (feed.nativeAd != null || feed.article != null) {
                                    feedList.add(feed);
                                }
                            }
                            view.updateNews(feedList);
                            translate();
                        }
                    }
                });
    }

    private void translate() {
        LanguageModel language = GlobalSettings.getLanguageTo(view.getContext());
        // No translation is run when the target is "en", and languageCode is left unchanged.
        if (language.code.equals("en")) {
            return;
        }
        translateNews(getArticleFromFeed(feedList), language.code);
    }

    private Observable<Feed> getAdsObservable() {
        // Emits exactly one Feed and completes whether the ad loads or not, so the merged stream
        // always reaches onComplete once every load has answered.
        return Observable.create(new ObservableOnSubscribe<Feed>() {
            @Override
            public void subscribe(ObservableEmitter<Feed> emitter) throws Exception {
                AdManager.loadAdOrigin(getContext(), AdType.HOME_LIST, new OnAdLoadListener() {
                    @Override
                    public void onLoad(UnifiedNativeAd unifiedNativeAd) {
                        Feed feed = new Feed();
                        feed.isAds = true;
                        feed.nativeAd = unifiedNativeAd;
                        emitter.onNext(feed);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailToLoad() {
                        Feed feed = new Feed();
                        emitter.onNext(feed);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private List<Observable<Feed>> getAdsObservableList() {
        // Builds maxCount independent single-ad observables; merge subscribes to all of them at
        // once, so the ads load concurrently.
        long maxCount = RemoteConfig.getHomeListAdsMaxCount();
        List<Observable<Feed>> observableList = new CopyOnWriteArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            observableList.add(getAdsObservable());
        }
        return observableList;
    }

    private List<RssArticle> getArticleFromFeed(List<Feed> feedList) {
        List<RssArticle> articleList = new CopyOnWriteArrayList<>();
        for (Feed feed : feedList) {
            // Ad entries are skipped so only articles are sent for translation.
            if (!feed.isAds) {
                articleList.add(feed.article);
            }
        }
        return articleList;
    }

    private List<Feed> convert(List<Article> articleList) {
        List<Feed> feedList = new CopyOnWriteArrayList<>();
        for (int i = 0; i < articleList.size(); i++) {
            // Parses dates like "Mon, 02 Jan 2006 15:04:05 +0000" with an English locale so day
            // and month names match whatever the device language is.
            String pattern = "EEE, dd MMM yyyy HH:mm:ss Z";
            Article article = articleList.get(i);
            DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            RssArticle rssArticle = new RssArticle();
            rssArticle.title = article.getTitle();
            rssArticle.coverUrl = article.getImage();
            rssArticle.sourceUrl = article.getLink();
            rssArticle.content = article.getContent();
            rssArticle.categories = article.getCategories();
            rssArticle.sourceName = article.getSourceName();
            try {
                if (article.getPubDate() != null) {
                    Date date = dateFormat.parse(article.getPubDate());
                    if (date != null) {
                        // A date that fails to parse leaves the field unset and only prints the
                        // trace.
                        rssArticle.date = date.toString();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //remove html tag
            if (article.getDescription() != null) {
                rssArticle.des = Jsoup.parse(article.getDescription()).text();
            }
            // The translated fields start as the originals so each item shows text before
            // translation returns.
            rssArticle.translateTitle = rssArticle.title;
            rssArticle.translateDes = rssArticle.des;
            Feed feed = new Feed();
            feed.article = rssArticle;
            feed.isAds = false;
            feedList.add(feed);
            // The placeholder follows its article; with a gap of 3, ads follow the articles at
            // indices 0, 3 and 6.
            if (needAds(i)) {
                Feed adsFeed = new Feed();
                adsFeed.isAds = true;
                feedList.add(adsFeed);
            }
        }
        return feedList;
    }

    private boolean needAds(int index) {
        if (GlobalSettings.isBilling(getContext())) {
            return false;
        }
        long homeAdsGap = RemoteConfig.getHomeListAdsGap();
        // Index 0 always gets an ad for non-billing users; with a gap of 4, indices 0, 4 and 8
        // qualify.
        if (index == 0 || (index > 0 && index % homeAdsGap == 0)) {
            return true;
        }
        return false;
    }

    private void translateNews(List<RssArticle> articleList, String language) {
        // Stored before translation finishes, so a repeat changeLanguage call with the same code
        // is ignored even while translation is still running.
        languageCode = language;
        RssUtils.translate(view.getContext(), articleList, language, new RssTranslateListener() {
            @Override
            public void onTranslate(List<RssArticle> results) {
                for (RssArticle article : results) {
                    // Results are paired with feeds by equal title, and each matching feed gets
                    // the returned article object, duplicates included; the full list is then
                    // pushed to the view again.
                    for (Feed feed : feedList) {
                        if (!feed.isAds && feed.article.title.equals(article.title)) {
                            feed.article = article;
                        }
                    }
                }
                view.updateNews(feedList);
            }

            @Override
            public void onTranslateSingle(RssArticle result) {
                // Single results update one row as they arrive, ahead of the full-list refresh.
                view.updateNewsItem(result);
            }
        });
    }

}
