/*
 * Fetches an RSS feed for the view, mixes native ad rows into the article list, shows the list and
 * then translates the articles into the chosen language. subscribe starts loadNews, which
 * subscribes to a news stream that parses the view's feed URL into Feed rows. For non-billing
 * users it also subscribes to a merged stream that loads one ad per configured slot. Both streams
 * share newsList, adsList and completedStreams. The merge step fills the empty ad rows in newsList
 * and copies the rows that can be shown into feedList. translate then sends the article rows to
 * RssUtils, whose callback puts the translated articles back into feedList by matching titles.
 */
package com.gartevia.onscreentranslator.presenter;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gartevia.onscreentranslator.ads.AdManager;
import com.gartevia.onscreentranslator.ads.AdType;
import com.gartevia.onscreentranslator.ads.OnAdLoadListener;
import com.gartevia.onscreentranslator.contract.FeedContract;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.RssTranslateListener;
import com.gartevia.onscreentranslator.utils.RssUtils;
import com.gartevia.onscreentranslator.vo.Feed;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.vo.RssArticle;
import com.gartevia.onscreentranslator.vo.RssFeed;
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

public class FeedPresenter implements FeedContract.Presenter {

  private static final String TAG = "FeedPresenter";

  private FeedContract.View view;
  /**
   * Starts empty and receives the merged rows. On the billing path it is replaced by newsList
   * itself, so later translation edits that same list.
   */
  private List<Feed> feedList = new CopyOnWriteArrayList<>();
  /**
   * Stays null until the news stream delivers its single batch.
   */
  private List<Feed> newsList = null;
  /**
   * Holds only ads that actually loaded. It is created lazily in onNext, or in onComplete when no
   * ad was emitted.
   */
  private List<Feed> adsList = null;
  /**
   * Shared by both onComplete handlers. The value 2 means news and ads have both finished.
   */
  private final AtomicInteger completedStreams = new AtomicInteger();

  public FeedPresenter(FeedContract.View view) {
    this.view = view;
  }

  @Override
  public Context getContext() {
    return view.getContext();
  }

  @Override
  public void subscribe() {
    loadNews();
  }

  private void loadNews() {

    // Two streams run at once, news and ads, each on its own thread. Whichever completes second
    // does the merge, because each onComplete counts itself and returns early if it is the first.
    newsObservable.subscribeOn(Schedulers.io())
      .observeOn(Schedulers.newThread())
      .subscribe(new Observer<List<Feed>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<Feed> feeds) {
          if (newsList == null) {
            newsList = new CopyOnWriteArrayList<>();
          }
          newsList.addAll(feeds);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

          // Billing users get no ad rows, because needAds returns false for them. The parsed list
          // can therefore be shown as it is, without waiting for ads.
          if (GlobalSettings.isBilling(getContext())) {
            feedList = newsList;
            view.updateList(feedList);
            translate();

            return;
          }

          // Ads still loading leave the merge to the ads onComplete. With no ad slot configured
          // the list is empty and only the news is shown.
          if (completedStreams.incrementAndGet() < 2) return;

          //iterate ads and add it into news
          for (Feed ads : adsList) {
            // Each loaded ad fills the first ad row that is still empty, in list order. For
            // example, 2 ads and 3 ad rows leave the third row empty, and the filter below then
            // drops it.
            for (Feed feed : newsList) {
              if (feed.isAds && feed.nativeAd == null) {
                feed.nativeAd = ads.nativeAd;
                break;
              }
            }
          }

          for (Feed feed : newsList) {
            // A row with neither an ad nor an article is an ad slot that got no ad.
            if (feed.nativeAd == null
              && feed.article == null) continue;

            feedList.add(feed);
          }

          view.updateList(feedList);

          translate();
        }
      });

    // Billing users never request ads. Only the news onComplete runs, and it takes its early
    // branch.
    if (GlobalSettings.isBilling(getContext())) return;

    Observable.merge(getAdsObservableList())
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.newThread())
      .subscribe(new Observer<Feed>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Feed feed) {
          if (adsList == null) {
            adsList = new CopyOnWriteArrayList<>();
          }

          // A failed load still emits an empty Feed, and that Feed is discarded here.
          if (feed.nativeAd != null)
            adsList.add(feed);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
          // With zero slots the merge completes without any onNext. The list must be created here
          // so the loop below can run.
          if (adsList == null) {
            adsList = new CopyOnWriteArrayList<>();
          }

          // When news has not completed yet, the news onComplete will merge instead.
          if (completedStreams.incrementAndGet() < 2) return;

          //iterate ads and add it into news
          for (Feed ads : adsList) {
            for (Feed feed : newsList) {
              if (feed.isAds && feed.nativeAd == null) {
                feed.nativeAd = ads.nativeAd;
                break;
              }
            }
          }

          for (Feed feed : newsList) {
            if (feed.nativeAd == null
              && feed.article == null) continue;

            feedList.add(feed);
          }

          view.updateList(feedList);

          translate();
        }
      });
  }

  private void translate() {
    LanguageModel languageTo = GlobalSettings.getLanguageTo(view.getContext());
    // An English target skips translation. Rows keep the original title and description that
    // convert copied into the translate fields.
    if (languageTo.code.equals("en")) return;

    // Ad rows are skipped, so only articles are sent for translation.
    List<RssArticle> articleList = getArticleFromFeed(feedList);
    translateNews(articleList, languageTo.code);
  }

  private Observable<List<Feed>> newsObservable = Observable.create(new ObservableOnSubscribe<List<Feed>>() {
    @Override
    public void subscribe(final ObservableEmitter<List<Feed>> emitter) throws Exception {

      // This runs only on subscription, on the io scheduler. The emitter completes later, from the
      // parser's callback, after the feed has been fetched and parsed.
      final RssFeed rssFeed = view.getRssFeed();

      Parser parser = new Parser.Builder()
        .context(view.getContext())
        .build();

      parser.onFinish(new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(Channel channel) {

          // The parser's articles become Feed rows, with ad rows already placed between them.
          List<Feed> feedList = convert(channel.getArticles());

          emitter.onNext(feedList);
          emitter.onComplete();
        }

        @Override
        public void onError(Exception e) {
          Log.e(TAG, "load news error:" + e.getMessage());
        }
      });

      parser.execute(rssFeed.feedUrl);
    }
  });

  /**
   * Each observable emits exactly one Feed and then completes, whether or not the ad loaded. The
   * merge therefore completes once every requested slot has answered.
   */
  private Observable<Feed> getAdsObservable() {
    return Observable.create(new ObservableOnSubscribe<Feed>() {
      @Override
      public void subscribe(final ObservableEmitter<Feed> emitter) throws Exception {
        AdManager.loadAdOrigin(getContext(), AdType.FEED, new OnAdLoadListener() {
          @Override
          public void onLoad(UnifiedNativeAd nativeAd) {
            Feed feed = new Feed();
            feed.isAds = true;
            feed.nativeAd = nativeAd;

            emitter.onNext(feed);
            emitter.onComplete();
          }

          @Override
          public void onFailToLoad() {
            // This Feed has no nativeAd and isAds is false, so the ads onNext drops it.
            Feed feed = new Feed();
            emitter.onNext(feed);
            emitter.onComplete();
          }
        });
      }
    });
  }

  private List<Observable<Feed>> getAdsObservableList() {
    // One ad request per configured slot. A count of 0 gives an empty merge, which completes at
    // once with no ads.
    long count = RemoteConfig.getFeedAdsMaxCount();

    List<Observable<Feed>> observableList = new CopyOnWriteArrayList<>();

    for (int i = 0; i < count; i++) {
      Observable<Feed> observable = getAdsObservable();
      observableList.add(observable);
    }

    return observableList;
  }

  /**
   * Collects the article of each non-ad row, keeping feed order.
   */
  private List<RssArticle> getArticleFromFeed(List<Feed> feedList) {
    List<RssArticle> articleList = new CopyOnWriteArrayList<>();

    for (Feed feed : feedList) {
      if (feed.isAds) continue;

      articleList.add(feed.article);
    }

    return articleList;
  }

  private List<Feed> convert(List<Article> source) {
    List<Feed> des = new CopyOnWriteArrayList<>();

    for (int i = 0; i < source.size(); i++) {
      Article article = source.get(i);

      // Locale.ENGLISH lets English day and month names parse whatever the device locale is. The
      // pattern expects the weekday, day, month, year, time and numeric zone of RSS pubDate
      // strings.
      DateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

      RssArticle rssArticle = new RssArticle();
      rssArticle.title = (article.getTitle());
      rssArticle.coverUrl = (article.getImage());
      rssArticle.sourceUrl = (article.getLink());
      rssArticle.content = (article.getContent());
      rssArticle.categories = (article.getCategories());
      rssArticle.sourceName = (article.getSourceName());

      try {
        if (article.getPubDate() != null) {
          Date date = inputFormat.parse(article.getPubDate());
          if (date != null) {
            // Date.toString writes the parsed instant in the device's default time zone and
            // format.
            rssArticle.date = (date.toString());
          }
        }

      } catch (ParseException e) {
        // An unparseable date is logged, and date stays unset for that article.
        e.printStackTrace();
      }

      if (article.getDescription() != null) {
        // The lazy match removes each <img ...> tag up to its first closing bracket and leaves the
        // rest of the HTML.
        rssArticle.des = (article.getDescription().replaceAll("<img.+?>", ""));
      }

      // The translate fields start as the originals, so a row shows source text until translation
      // replaces it.
      rssArticle.translateTitle = rssArticle.title;
      rssArticle.translateDes = rssArticle.des;

      Feed feed = new Feed();
      feed.article = rssArticle;
      feed.isAds = false;

      des.add(feed);

      // i counts articles only, so the inserted ad rows do not shift the positions that needAds
      // checks.
      if (needAds(i)) {
        Feed feedAds = new Feed();
        feedAds.isAds = true;
        des.add(feedAds);
      }
    }

    return des;
  }

  private boolean needAds(int position) {
    if (GlobalSettings.isBilling(getContext())) return false;

    long gap = RemoteConfig.getFeedAdsGap();

    // Example: with a gap of 5, ad rows follow the articles at positions 0, 5, 10 and so on,
    // counted from zero.
    return (position == 0) || (position > 0 && position % gap == 0);
  }

  private void translateNews(List<RssArticle> articleList, String toCode) {
    RssUtils.translate(view.getContext(), articleList, toCode, new RssTranslateListener() {
      @Override
      public void onTranslate(List<RssArticle> rssArticles) {

        for (RssArticle article : rssArticles) {
          // Matching uses the original title. Every non-ad row with that title takes the
          // translated article.
          for (Feed feed : feedList) {
            if (feed.isAds) continue;
            if (feed.article.title.equals(article.title)) {
              feed.article = article;
            }
          }
        }

        // The whole list is redrawn once per batch callback.
        view.updateList(feedList);
      }

      @Override
      public void onTranslateSingle(RssArticle article) {
        // A single translated article goes straight to the view without updating feedList.
        view.updateItem(article);
      }
    });
  }
}
