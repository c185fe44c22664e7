/*
 * Drives whole user journeys of the home screen under Robolectric, each starting from the
 * manifest's launcher activity, with Remote Config pointed at feeds served by StubServer.
 * Activities are built through start, which records their controllers newest first and drains the
 * main looper. Each step clicks a view, drains the looper, pops the started intent from the shadow
 * of the activity that fired it, and starts the next activity from that intent. Remote Config
 * content goes into a temporary properties file named by a system property. Each launch rewrites
 * that file, and the teardown resets it to the feeds alone.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.gartevia.onscreentranslator.activity.DebugSettingsActivity;
import com.gartevia.onscreentranslator.activity.FTUEActivity;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.activity.LanguageSelectActivity;
import com.gartevia.onscreentranslator.activity.SettingsActivity;
import com.gartevia.onscreentranslator.event.PurchaseEvent;
import com.gartevia.onscreentranslator.event.ScanEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.service.FloatingViewService;
import com.gartevia.stubs.server.StubServer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The jobs of the home screen, each from the launcher on, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static {
        // Starts the server once, when the class loads, before any test or launch reaches it. The
        // same initialiser runs when another test class calls pointRemoteConfigAtStubServer.
        StubServer.start();
    }

    /**
     * The Robolectric application, used both to read settings and as the source of the launcher
     * intent.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Controllers of the activities started in this test, newest at index 0.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Remote config fetches the stand-in server's feeds, plus the given "key=value" lines. */
    static void pointRemoteConfigAtStubServer(String... lines) {
        // Writes home_rss as one feed object and feed_rss as an array of seven feeds. Each feedUrl
        // is read from a system property named after the lowercased feed name, so "Tech" reads the
        // property ending in "rss.tech.url". The caller's "key=value" lines are appended after
        // these two keys.
        try {
            File file = File.createTempFile("remote-config", ".properties");
            // The file is kept until the JVM exits, because the system property set below keeps
            // pointing at it after this method returns.
            file.deleteOnExit();
            try (FileWriter out = new FileWriter(file)) {
                out.write("home_rss={\"name\":\"Tech News\",\"feedUrl\":\"" + System.getProperty("gartevia.rss.home.url") + "\"}\n");
                out.write("feed_rss={\"rssFeedList\":[");
                String[] feeds = {"Tech", "Game", "News", "Entertainment", "Phone", "Sports", "Fashion"};
                for (int i = 0; i < feeds.length; i++) {
                    // A comma precedes every entry except the first, which keeps the JSON array
                    // valid. For example, the second entry starts with ",{".
                    out.write((i > 0 ? "," : "") + "{\"name\":\"" + feeds[i] + "\",\"feedUrl\":\""
                            + System.getProperty("gartevia.rss." + feeds[i].toLowerCase() + ".url") + "\"}");
                }
                out.write("]}\n");
                for (String line : lines) {
                    out.write(line + "\n");
                }
            }
            // Every call replaces the path, so only the lines from the latest call apply to Remote
            // Config.
            System.setProperty(FirebaseRemoteConfig.OVERRIDES_PROPERTY, file.getAbsolutePath());
        } catch (IOException e) {
            // Rethrows unchecked so that callers, including static initialisers, need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            // Activities are paused, stopped and destroyed newest first, so an activity opened
            // from home ends before home does.
            controller.pause().stop().destroy();
        }
        // the overrides property outlives the test in this JVM: back to the plain file
        pointRemoteConfigAtStubServer();
    }

    /**
     * setup moves the activity through create, start, resume and visible. The controller goes to
     * the front of the list, and the looper is drained so that work posted during startup has run
     * before the activity is returned.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(0, controller);
        idle();
        return controller.get();
    }

    /**
     * Rewrites Remote Config with the given extra lines, then resolves the launcher activity
     * through the package manager. It asserts that the first match is HomeActivity before starting
     * it with that same launcher intent.
     */
    private HomeActivity launchHome(String... remoteConfig) {
        pointRemoteConfigAtStubServer(remoteConfig);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        assertEquals(HomeActivity.class.getName(), launcher.name);
        return start(HomeActivity.class, main.setClassName(app, launcher.name));
    }

    /** Runs the main looper (menu animations, bus deliveries) and gives background threads time. */
    private static void idle() {
        // Ten steps of 100 ms advance the main-looper clock by one second in total, and each step
        // runs the tasks that have become due.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or the view is not a TextView, so a failure here points at
        // the layout rather than at the text.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextActivity(Activity from, Class<?> expected) {
        // Started intents are consumed one by one, so checks must follow the order in which
        // activities were started. A missing intent fails with the expected class name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " not started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherOpensHomeWithLanguagesStartCardAndProPager() {
        // BubbleApplication.onCreate ran against the stand-ins
        assertTrue(GlobalSettings.ocrChecked(app));
        assertTrue(GlobalSettings.isOCRAvailable(app));
        // lastIAPCheckTime above zero shows that the startup purchase check ran. The second flag
        // is read with a default of true, so false proves onCreate wrote it.
        SharedPreferences prefs = app.getSharedPreferences("global_settings", Context.MODE_PRIVATE);
        assertTrue(prefs.getLong("lastIAPCheckTime", 0) > 0);
        assertFalse(prefs.getBoolean("baiduOCRAvailable", true));

        // With the default languages, both sides show English. The target label shows the name and
        // the native name on two lines.
        HomeActivity home = launchHome();
        assertEquals("English", text(home, R.id.translate_from_label));
        assertEquals("English\nEnglish", text(home, R.id.translate_to_label));
        assertTrue(home.findViewById(R.id.start_card).isShown());
        // With no SKU the pro badge is gone and the pager has two pages, Pro+ first, then Pro.
        assertEquals(View.GONE, home.findViewById(R.id.pro_sign).getVisibility());
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertTrue(pager.isShown());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Pro+", pager.getAdapter().getPageTitle(0));
        assertEquals("Pro", pager.getAdapter().getPageTitle(1));
    }

    private void pickLanguage(HomeActivity home, int icon, String row) {
        // Opens the picker from the given icon and scrolls to each adapter position in turn,
        // draining the looper so the holder gets laid out. It clicks the first row whose label
        // equals row exactly. The picker must finish on the pick, and a label that is never found
        // fails the test.
        home.findViewById(icon).performClick();
        LanguageSelectActivity select = start(LanguageSelectActivity.class, nextActivity(home, LanguageSelectActivity.class));
        RecyclerView list = select.findViewById(R.id.language_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            // The holder is null for a position that is not laid out, which the null check covers.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && row.equals(((TextView) holder.itemView.findViewById(R.id.selected_language)).getText().toString())) {
                holder.itemView.performClick();
                assertTrue(select.isFinishing());
                return;
            }
        }
        throw new AssertionError(row + " not listed");
    }

    @Test
    public void pickedLanguagesAreStoredAndShownOnHome() {
        HomeActivity home = launchHome();
        pickLanguage(home, R.id.translate_from, "French");
        // Target rows carry both the English and the native name, so the Spanish row is matched as
        // "Spanish\nEspañol".
        pickLanguage(home, R.id.translate_to, "Spanish\nEspañol");
        assertEquals("fr", GlobalSettings.getLanguageFrom(app).code);
        assertEquals("es", GlobalSettings.getLanguageTo(app).code);

        // The last entry is home, because the list keeps the newest first. Pausing and resuming
        // home makes it show the stored languages again.
        controllers.get(controllers.size() - 1).pause().resume();
        idle();
        assertEquals("French", text(home, R.id.translate_from_label));
        assertEquals("Spanish\nEspañol", text(home, R.id.translate_to_label));
    }

    private SettingsActivity openSettings(HomeActivity home) {
        // The looper is drained after the click so that anything the settings button posted runs
        // before the SettingsActivity intent is read.
        home.findViewById(R.id.settings).performClick();
        idle();
        return start(SettingsActivity.class, nextActivity(home, SettingsActivity.class));
    }

    @Test
    public void settingsAreWrittenAndOfflineModeOnlyForBillingUsers() {
        HomeActivity home = launchHome();
        SettingsActivity settings = openSettings(home);
        // Each click toggles one setting. The offline switch is clicked as well, but it must stay
        // off while no SKU is held.
        settings.findViewById(R.id.radio_dark).performClick();
        settings.findViewById(R.id.switch_animation).performClick();
        settings.findViewById(R.id.switch_news).performClick();
        settings.findViewById(R.id.switch_offline).performClick();
        assertTrue(GlobalSettings.isDarkMode(app));
        assertFalse(GlobalSettings.isScanAnimationEnable(app));
        assertTrue(GlobalSettings.isHideNews(app));
        assertFalse(GlobalSettings.isOfflineMode(app));

        // The privacy row opens an https page through ACTION_VIEW.
        settings.findViewById(R.id.privacy_layout).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        // After a pro SKU is added, a newly opened settings screen lets offline mode turn on.
        GlobalSettings.addSku(app, "sku_pro_low");
        openSettings(home).findViewById(R.id.switch_offline).performClick();
        assertTrue(GlobalSettings.isOfflineMode(app));
    }

    @Test
    public void sideMenuRatesMailsSharesUpgradesAndLongPressOpensDebugSettings() {
        // A mail-composing activity is described with made-up package and class names. It is then
        // registered for both the SENDTO intent and ACTION_SEND.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // a mail app answers the mailto selector (Robolectric resolves the intent itself)
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), mailApp);
        // Clears earlier analytics records so that the search below sees only events from this
        // test.
        FirebaseAnalytics.clearRecorded();
        HomeActivity home = launchHome();

        home.findViewById(R.id.rate_us).performClick();
        idle();
        // Rating is checked through the logged analytics event, not through a started activity.
        assertTrue(FirebaseAnalytics.getLoggedEvents().toString().contains("reviewComplete"));

        home.findViewById(R.id.feedback).performClick();
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        // Feedback sends text that contains the app version.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("App version"));

        home.findViewById(R.id.share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        // Before any purchase the version label reads "Ver 1.0" and the upgrade entry is hidden.
        assertEquals("Ver 1.0", text(home, R.id.version));
        assertEquals(View.GONE, home.findViewById(R.id.upgrade).getVisibility());
        GlobalSettings.addSku(app, "sku_pro_low");
        // Posting PurchaseEvent on the bus makes the running home screen show the Pro badge and
        // the upgrade entry for the SKU just added.
        RxBus.get().post(new PurchaseEvent());
        idle();
        assertEquals("Pro", text(home, R.id.pro_sign));
        assertEquals(View.VISIBLE, home.findViewById(R.id.upgrade).getVisibility());
        // Upgrade shows a fragment tagged "Upgrade" rather than starting an activity.
        home.findViewById(R.id.upgrade).performClick();
        idle();
        assertNotNull(((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Upgrade"));

        // performLongClick returns true only when a long-click listener consumed the event.
        assertTrue(home.findViewById(R.id.version).performLongClick());
        idle();
        nextActivity(home, DebugSettingsActivity.class);
    }

    @Test
    public void remoteForceUpdateShowsADialogThatCannotBeDismissed() {
        // Remote Config asks for version 1000, and the launch must then show a dialog straight
        // away.
        HomeActivity home = launchHome("force_update_version=1000");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back must leave the dialog open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens a market: URI and finishes home.
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
        assertTrue(home.isFinishing());
    }

    /**
     * Counts ScanEvent deliveries. RxBus calls onScan once per event posted while the listener is
     * registered.
     */
    public static class ScanListener {
        int scans;

        @Subscribe
        public void onScan(ScanEvent event) {
            scans++;
        }
    }

    @Test
    public void tutorialOpensTheFirstTimeTheBubbleIsShownAndItsButtonScans() {
        // Robolectric is told the app may draw overlays before the start card is tapped.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = launchHome();
        // The first tap starts FloatingViewService, finishes home and opens the tutorial.
        home.findViewById(R.id.start_card).performClick();
        assertEquals(FloatingViewService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertTrue(home.isFinishing());
        FTUEActivity ftue = start(FTUEActivity.class, nextActivity(home, FTUEActivity.class));

        // The listener is registered only around the button click, so exactly that click's scans
        // are counted, and exactly one is expected.
        ScanListener listener = new ScanListener();
        RxBus.get().register(listener);
        ftue.findViewById(R.id.btn_floating).performClick();
        idle();
        RxBus.get().unregister(listener);
        assertEquals(1, listener.scans);

        // Taking the tutorial's controller out of the list keeps closeActivities from destroying
        // it a second time. Once it is closed, ftueShowed must be true.
        controllers.remove(0).pause().stop().destroy();
        assertTrue(GlobalSettings.ftueShowed(app));
        // On a second launch the start card still starts the service but opens no tutorial.
        HomeActivity again = launchHome();
        again.findViewById(R.id.start_card).performClick();
        assertNotNull(shadowOf(again).getNextStartedService());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
