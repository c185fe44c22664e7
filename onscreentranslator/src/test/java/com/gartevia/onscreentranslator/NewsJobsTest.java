/*
 * Covers the news lists on home, the feed tabs and the article screen under Robolectric. Calling
 * JobsTest's static method runs JobsTest's class initialiser, which starts StubServer, and writes
 * the Remote Config overrides. Each test sets the target language, a SKU or a setting through
 * GlobalSettings and then launches home from the package's launch intent. Rows are read by
 * creating and binding one holder per adapter position, so rows that are off screen are included.
 * idle advances the main looper and sleeps so that background results reach the UI. One test
 * instead replaces the RxJava io scheduler with a queue to force a fixed order of news and ad
 * callbacks.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.gartevia.onscreentranslator.activity.DetailActivity;
import com.gartevia.onscreentranslator.activity.FeedActivity;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.adapter.FeedFragmentAdapter;
import com.gartevia.onscreentranslator.fragment.FeedFragment;
import com.gartevia.onscreentranslator.preference.GlobalSettings;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home news, feed reader and translated articles, from the launcher on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * The Robolectric application, used for settings and for the launch intent.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Controllers of the started activities, newest at index 0.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void close() {
        // Activities are torn down newest first, and the list is cleared so nothing carries over
        // into the next test.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        controllers.clear();
        // the billing stand-in hands added purchases to every client not yet collected
        System.gc();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle itself,
     * for example by pausing and resuming home.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(0, controller);
        idle();
        return controller;
    }

    static void idle() throws InterruptedException {
        // Twenty rounds of 100 ms of looper time plus 50 ms of real sleep give two seconds of
        // looper time and about one second of wall time for background threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Each row of the list as the adapter binds it: the headline, or "ad". */
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of its own view type and is bound directly, without
            // layout or scrolling.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.title);
            // View type 2 is reported as "ad". Every other type must contain a title view, or
            // reading its text throws.
            rows.add(holder.getItemViewType() == 2 ? "ad" : title.getText().toString());
        }
        return rows;
    }

    private ActivityController<HomeActivity> launchHome() throws Exception {
        // The package's launch intent reaches home the same way the launcher does.
        return start(HomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void homeShowsTranslatedHeadlinesWithAdSlotsAndRetranslates() throws Exception {
        // A gap of 1 places an ad slot after every headline, so two headlines give headline, ad,
        // headline, ad.
        JobsTest.pointRemoteConfigAtStubServer("home_list_ads_gap=1");
        // The target language is set before launch, so the headlines arrive translated into
        // Spanish.
        GlobalSettings.setLanguageTo(app, "es");
        ActivityController<HomeActivity> home = launchHome();
        RecyclerView list = home.get().findViewById(R.id.info_List);
        assertEquals("Tech News", ((TextView) home.get().findViewById(R.id.info_hint)).getText().toString());
        // an ad slot after the first headline and after every home_list_ads_gap-th one
        assertEquals(Arrays.asList("La pantalla nueva es bien", "ad", "Hola Mundo del laboratorio", "ad"), rows(list));

        // After the switch to French, pausing and resuming home translates the same headlines
        // again. The ad slots stay in the same positions.
        GlobalSettings.setLanguageTo(app, "fr");
        home.pause().resume();
        idle();
        assertEquals(Arrays.asList("Le new écran est bon", "ad", "Bonjour monde from le lab", "ad"), rows(list));
    }

    @Test
    public void homeListsEachRowOnceWhenTheNewsCompleteBetweenTwoAds() throws Exception {
        JobsTest.pointRemoteConfigAtStubServer();
        // io work waits here until the test runs it; the ad stand-in delivers on the main looper
        LinkedBlockingQueue<Runnable> io = new LinkedBlockingQueue<>();
        // Every io scheduler becomes an executor that only enqueues, so io work runs only when the
        // test takes a task and runs it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        try {
            RecyclerView list = launchHome().get().findViewById(R.id.info_List);
            // The first queued task is the news request. Draining the main looper then lets the
            // three ad requests be queued.
            io.take().run(); // the news request starts
            shadowOf(Looper.getMainLooper()).idle();
            io.take().run(); // the three ad requests
            // runOneTask delivers just one ad on the main looper before the news stream completes.
            shadowOf(Looper.getMainLooper()).runOneTask(); // one ad arrives
            for (int i = 0; i < 40; i++) { // the news stream completes
                // The 50 ms poll waits for tasks queued by the task just run, for up to forty
                // rounds.
                Runnable task = io.poll(50, TimeUnit.MILLISECONDS);
                if (task != null) task.run();
            }
            for (int i = 0; i < 20; i++) { // then the other two ads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (Runnable task = io.poll(); task != null; task = io.poll()) task.run();
            }
            // With the default config one ad slot sits between the two headlines, and each
            // headline appears once even though the news completed between ad deliveries.
            assertEquals(Arrays.asList("The new screen is good", "ad", "Hello world from the lab"), rows(list));
        } finally {
            // Restores the default schedulers so that later tests use real io threads.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void withNoAdConfiguredTheHomeListAndTheFeedShowTheNews() throws Exception {
        // With a maximum ad count of 0 for home and for the feed, both lists hold only headlines.
        JobsTest.pointRemoteConfigAtStubServer("home_list_max_ads_count=0", "feed_max_ads_count=0");
        HomeActivity home = launchHome().get();
        assertEquals(Arrays.asList("The new screen is good", "Hello world from the lab"),
                rows(home.findViewById(R.id.info_List)));
        home.findViewById(R.id.btn_more).performClick();
        // The first tab's fragment is taken from the pager's adapter, and its feed_list is read
        // from the fragment's view.
        ViewPager pager = start(FeedActivity.class, shadowOf(home).getNextStartedActivity()).get().findViewById(R.id.view_pager);
        FeedFragment tab = (FeedFragment) ((FeedFragmentAdapter) pager.getAdapter()).getItem(0);
        assertEquals(Arrays.asList("A new phone screen", "The book reader app"), rows(tab.getView().findViewById(R.id.feed_list)));
    }

    @Test
    public void billingUsersGetNoAdSlotsAndHiddenNewsLoadsNothing() throws Exception {
        JobsTest.pointRemoteConfigAtStubServer();
        // A pro SKU removes every ad slot from the home list.
        GlobalSettings.addSku(app, "sku_pro_low");
        assertEquals(Arrays.asList("The new screen is good", "Hello world from the lab"),
                rows(launchHome().get().findViewById(R.id.info_List)));
        // With news hidden, a new home launch lists nothing and the more button is gone.
        GlobalSettings.setHideNews(app, true);
        HomeActivity hidden = launchHome().get();
        assertEquals(0, rows(hidden.findViewById(R.id.info_List)).size());
        assertEquals(View.GONE, hidden.findViewById(R.id.btn_more).getVisibility());
    }

    @Test
    public void moreOpensOneTabPerFeedAndARowOpensTheTranslatedArticle() throws Exception {
        JobsTest.pointRemoteConfigAtStubServer();
        GlobalSettings.setLanguageTo(app, "es");
        HomeActivity home = launchHome().get();
        home.findViewById(R.id.btn_more).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        FeedActivity feed = start(FeedActivity.class, intent).get();
        ViewPager pager = feed.findViewById(R.id.view_pager);
        // Seven tabs, one per feed_rss entry that JobsTest writes. The first tab reads the Tech
        // feed's URL.
        assertEquals(7, pager.getAdapter().getCount());
        FeedFragment tab = (FeedFragment) ((FeedFragmentAdapter) pager.getAdapter()).getItem(0);
        assertEquals(System.getProperty("gartevia.rss.tech.url"), tab.getRssFeed().feedUrl);
        RecyclerView list = tab.getView().findViewById(R.id.feed_list);
        // The feed list shows Spanish headlines with one ad row after the first.
        assertEquals(Arrays.asList("Una pantalla de teléfono nueva", "ad", "La aplicación de lector del libro"), rows(list));

        DetailActivity detail = openFirstArticle(feed, list);
        // each paragraph of the page with its translation below it, around the detail ad
        String append = ((TextView) detail.findViewById(R.id.content_append)).getText().toString();
        // The article text starts with the original paragraph, and the Spanish translation follows
        // on the next line.
        assertTrue(append.startsWith("Good morning to every reader."));
        assertTrue(append.contains("\nBuenos días A cada lector. Hoy la biblioteca de ciudad"));
        // Exactly one ad view is placed in the article's ad container.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ad_container)).getChildCount());
        // Visit site opens the article's source URL.
        detail.findViewById(R.id.visit_site).performClick();
        assertEquals(detail.getFeed().sourceUrl, shadowOf(detail).getNextStartedActivity().getDataString());
    }

    private DetailActivity openFirstArticle(Activity from, RecyclerView list) throws Exception {
        // Builds a holder of view type 1 and binds position 0, so the list's first row must be a
        // headline. The row's click fires the intent that DetailActivity is then started from.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        return start(DetailActivity.class, shadowOf(from).getNextStartedActivity()).get();
    }

    @Test
    public void withoutTheBatchRequestTheArticleShowsOnceEveryParagraphIsTranslated() throws Exception {
        JobsTest.pointRemoteConfigAtStubServer();
        GlobalSettings.setLanguageTo(app, "es");
        HomeActivity home = launchHome().get();
        // offline mode skips the batch request: each paragraph goes to ML Kit on its own
        GlobalSettings.setOfflineMode(app, true);
        DetailActivity detail = openFirstArticle(home, home.findViewById(R.id.info_List));
        String append = ((TextView) detail.findViewById(R.id.content_append)).getText().toString();
        // The same Spanish paragraph still appears when each paragraph is translated on its own.
        assertTrue(append.contains("\nBuenos días A cada lector."));
    }
}
