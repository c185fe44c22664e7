/*
 * Runs the floating-bubble translation end to end under Robolectric. The home screen's start card
 * asks for the overlay permission and starts FloatingViewService. Tapping the bubble opens
 * ResultActivity, which captures the screen through shadowed media projection, runs OCR and lays
 * out translated text views. Each component a test builds goes through start, so tearDown can
 * destroy them newest first. Remote config is read from a properties file named by a system
 * property, and waitFor moves the paused main looper forward until a condition holds.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.compat.Compatibility;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.activity.LanguageSelectActivity;
import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.fragment.ProPlusFragment;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.service.FloatingViewService;
import com.gartevia.onscreentranslator.utils.FileUtil;
import com.gartevia.onscreentranslator.widget.DownloadDialog;
import com.gartevia.onscreentranslator.widget.LandScapeTranslateDialog;
import com.gartevia.onscreentranslator.widget.PortraitTranslateDialog;
import com.gartevia.stubs.device.DeviceStandIns;
import com.gartevia.stubs.device.ShadowFakeScreenImageReader;
import com.gartevia.stubs.device.ShadowMediaProjection;
import com.gartevia.stubs.device.ShadowMediaProjectionManager;
import com.gartevia.stubs.mlkit.WordList;
import com.gartevia.stubs.server.StubServer;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.StandInAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ComponentController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The bubble jobs from the home start card and the bubble service, over the stand-in screen and server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class, ShadowFakeScreenImageReader.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleFlowTest {
    // Compat change id that setUp enables only for apps targeting API 34 or later.
    private static final long MEDIA_PROJECTION_REQUIRES_CALLBACK = 269849258L;
    private final Application app = ApplicationProvider.getApplicationContext();
    // Every controller registered through start, newest first, so tearDown destroys later
    // components before the ones that launched them.
    private final List<ComponentController<?, ?>> started = new ArrayList<>();

    // Runs once before any test in the class, so every test shares the same StubServer.
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Remote config as fetched: the home feed on the stand-in server, plus the given lines. */
    static void remoteConfig(String... lines) throws IOException {
        // The temporary file is deleted when the JVM exits, not after each test.
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        // List.of is immutable, so the lines are copied into an ArrayList before the home_rss line
        // is appended.
        List<String> all = new ArrayList<>(List.of(lines));
        // Every config gets this home feed entry, with its URL taken from a system property, so
        // the home screen always has a feed to load.
        all.add("home_rss={\"name\":\"Tech\",\"feedUrl\":\"" + System.getProperty("gartevia.rss.home.url") + "\"}");
        Files.write(file.toPath(), all);
        System.setProperty(FirebaseRemoteConfig.OVERRIDES_PROPERTY, file.getPath());
    }

    /** A device turns a target-SDK-gated change on only from that target up; the host turns every change on. */
    @Before
    public void setUp() throws IOException {
        int target = app.getApplicationInfo().targetSdkVersion;
        Compatibility.setBehaviorChangeDelegate(new Compatibility.BehaviorChangeDelegate() {
            @Override
            public boolean isChangeEnabled(long changeId) {
                // Every change id except MEDIA_PROJECTION_REQUIRES_CALLBACK is enabled; that one
                // is on only when targetSdkVersion is at least UPSIDE_DOWN_CAKE (API 34). For
                // example, a target of 33 leaves it off and a target of 34 turns it on.
                return changeId != MEDIA_PROJECTION_REQUIRES_CALLBACK || target >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
            }
        });
        // frames at a screen's rate, and only as the clock moves (the scan line repeats until the results show)
        ShadowChoreographer.setPaused(true);
        // 16 ms per frame is about 60 frames a second; because the choreographer is paused, frames
        // only come as the looper clock advances.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        BubbleApplication.data = null; // a new process holds no capture grant
        // Spanish is the target that assertTranslatedInPlace translates into and that the
        // notification test expects.
        GlobalSettings.setLanguageTo(app, "es");
        // Resets the config to the home feed line alone, in case an earlier test added lines.
        remoteConfig();
    }

    @After
    public void tearDown() throws IOException {
        for (ComponentController<?, ?> component : started) component.destroy(); // off the event bus
        // Removes the delegate so later test classes in this JVM get the default behaviour for
        // every change.
        Compatibility.clearBehaviorChangeDelegate();
        // Without this, the next test would still capture the image a previous test chose.
        System.clearProperty(ShadowMediaProjection.PNG_PROPERTY);
        remoteConfig(); // the overrides property outlives the test in this JVM
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks done first, then fails with "timed out" once 30 seconds of wall time pass.
        // Otherwise it advances the main looper by 50 ms of virtual time and sleeps 20 ms of real
        // time, so work posted from other threads can arrive.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    HomeActivity launchHome() {
        // setup() takes the activity through create, start and resume; start registers it for
        // teardown.
        HomeActivity home = start(Robolectric.buildActivity(HomeActivity.class).setup()).get();
        // Gives work posted during startup 100 ms of looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    /** Grants the overlay when asked for it, then runs the bubble service as the start card started it. */
    FloatingViewService bubbleService(HomeActivity home) {
        // Fails unless the next activity the home screen started for a result is the overlay
        // permission screen.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // The permission is granted before the result comes back, so the home screen sees overlays
        // as allowed when it handles the result.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        Intent service = shadowOf(app).getNextStartedService();
        // Builds the service from the intent the home screen started, then runs onCreate and
        // onStartCommand with flags 0 and startId 1.
        return start(Robolectric.buildService(FloatingViewService.class, service).create().startCommand(0, 1)).get();
    }

    <C extends ComponentController<?, ?>> C start(C component) {
        // Inserted at the front so that the tearDown loop destroys the newest component first.
        started.add(0, component);
        return component;
    }

    static View bubble(FloatingViewService service) {
        // Reads the service's private floatWindow field by reflection.
        return ReflectionHelpers.getField(service, "floatWindow");
    }

    /** The next activity started of that type (others, e.g. the tutorial, are skipped). */
    <T extends Activity> T next(Class<T> type) {
        // Consumes started intents from the queue, dropping those for other activities, so they
        // cannot be fetched later.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                // Built from the started intent so that its extras reach the activity.
                return start(Robolectric.buildActivity(type, i).setup()).get();
            }
        }
        // The queue ran out without an activity of that type.
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** Taps the bubble and lets the result screen capture (granting the capture when asked) until it shows bubbles or ends. */
    ResultActivity tapBubble(FloatingViewService service) throws InterruptedException {
        bubble(service).performClick();
        ResultActivity result = next(ResultActivity.class);
        // Waits until grantScreenCapture returns true, BubbleApplication.data already holds a
        // grant from an earlier tap, or the activity finishes.
        waitFor(() -> DeviceStandIns.grantScreenCapture(result) || BubbleApplication.data != null || result.isFinishing());
        // Returns either way, so callers have to check whether bubbles appeared or the screen
        // finished.
        waitFor(() -> !bubbles(result).isEmpty() || result.isFinishing());
        return result;
    }

    static List<TextView> bubbles(Activity result) {
        ViewGroup content = result.findViewById(R.id.content_layout);
        List<TextView> list = new ArrayList<>();
        // Every child of content_layout is cast to TextView, so a child of any other type throws
        // ClassCastException.
        for (int i = 0; i < content.getChildCount(); i++) list.add((TextView) content.getChildAt(i));
        return list;
    }

    static String ocrEngine() {
        String engine = null;
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getLoggedEvents()) {
            // A later OCR_WITH event overwrites an earlier one, so the engine returned is the
            // latest; null if none was logged.
            if (e.name.equals("OCR_WITH")) engine = e.params.getString("type");
        }
        return engine;
    }

    /** Each bubble shows the stand-in server's translation of the text tesseract read at its place. */
    static void assertTranslatedInPlace(ResultActivity result) throws InterruptedException {
        WordList words = new WordList(Paths.get(StubServer.wordList()));
        // Waits until some bubble's tag (the text it was read from) contains "Hello world", which
        // means the OCR result has been laid out.
        waitFor(() -> bubbles(result).stream().anyMatch(b -> ((String) b.getTag()).contains("Hello world")));
        for (TextView bubble : bubbles(result)) {
            // The tag holds the source text. The expected value is the word list's en-to-es
            // translation of it, and both sides are trimmed.
            assertEquals(words.translate(((String) bubble.getTag()).trim(), "en", "es"), bubble.getText().toString().trim());
        }
    }

    static void drag(View view, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // DOWN at (0,0), then MOVE after 50 ms and UP after 100 ms at (dx,dy). All three events
        // share the down time t, so the view sees them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    @Test
    public void startCardDownloadsTessdataStartsTheBubbleWithItsNotificationAndTheTrashStopsIt() throws Exception {
        GlobalSettings.setOCRAvailable(app, false); // a device without Play services Vision: English needs Tesseract data
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20); // with room for it
        // the downloader's service runs in its own process on a device; here it answers the bind in this one
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        HomeActivity home = launchHome();
        // With no English Tesseract data on the device, the start card opens the download dialog
        // before the bubble starts.
        home.findViewById(R.id.start_card).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog);
        TextRoundCornerProgressBar progress = download.findViewById(R.id.progress);
        List<String> shown = new ArrayList<>();
        // add always returns true, so each poll records the progress text and the wait ends only
        // when the dialog closes.
        waitFor(() -> shown.add(progress.getProgressText()) && !download.isShowing());
        // Any text ending in % must be 0% to 99% (one or two digits) or 100%; for example 101% or
        // 250% fails, and texts without a % sign are ignored.
        assertTrue(shown.toString(), shown.stream().allMatch(t -> !t.endsWith("%") || t.matches("(100|\\d?\\d)%")));
        // The file exists and is not empty after the download.
        assertTrue(FileUtil.isTessDataExist(app, "en"));

        FloatingViewService service = bubbleService(home);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's RemoteViews into a real view so their texts can be read.
        View languages = notification.contentView.apply(app, null);
        assertEquals("English", ((TextView) languages.findViewById(R.id.translate_from)).getText().toString());
        // startsWith allows more text after the language name.
        assertTrue(((TextView) languages.findViewById(R.id.translate_to)).getText().toString().startsWith("Spanish"));
        languages.findViewById(R.id.translate_to).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent choice = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageSelectActivity.class.getName(), choice.getComponent().getClassName());
        // The default passed is true, so the test also fails if the extra is missing.
        assertFalse(choice.getBooleanExtra("translateFrom", true));

        ResultActivity result = tapBubble(service);
        // Vision OCR was turned off above, so Tesseract has to be the engine used.
        assertEquals("tess", ocrEngine());
        assertTranslatedInPlace(result);

        View bubble = bubble(service);
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // Moves the bubble from (at.x, at.y) to the bottom centre: dx = (width - at.width)/2 -
        // at.x and dy = height - at.height - at.y. For example, width 320, bubble width 60 and x 0
        // give dx 130. The assertion below checks that dropping it there makes the service stop
        // itself.
        drag(bubble, (width - at.width) / 2 - at.x, height - at.height - at.y);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void bubbleTapAsksForCaptureOnceReadsWithVisionAndTranslatesInPlace() throws Exception {
        HomeActivity home = launchHome();
        home.findViewById(R.id.start_card).performClick();
        FloatingViewService service = bubbleService(home);
        ResultActivity result = tapBubble(service);
        // Uses the next service intent in the queue, with startId 2, which comes after the startId
        // 1 from bubbleService.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2); // after the grant: the bubble stays hidden
        assertEquals(View.INVISIBLE, bubble(service).getVisibility());
        // Vision OCR is available by default, so it reports "google".
        assertEquals("google", ocrEngine());
        assertTranslatedInPlace(result);

        File black = File.createTempFile("black", ".png");
        black.deleteOnExit();
        // A new TYPE_INT_RGB image starts all zero, so the 320x480 PNG is entirely black.
        ImageIO.write(new BufferedImage(320, 480, BufferedImage.TYPE_INT_RGB), "png", black);
        // Later captures read this file; tearDown clears the property.
        System.setProperty(ShadowMediaProjection.PNG_PROPERTY, black.getPath());
        // BubbleApplication.data is already set from the first tap, so this tap captures without
        // asking again.
        ResultActivity again = tapBubble(service);
        assertTrue(again.isFinishing());
        assertEquals(app.getString(R.string.error_hint_capture_not_allowed), ShadowToast.getTextOfLatestToast());
        // No new capture request was started, so the earlier grant was reused.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    static boolean showsAd(View view) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // the headline.
        if (view instanceof TextView && StandInAds.HEADLINE.contentEquals(((TextView) view).getText())) return true;
        // Searches child views depth-first and returns true on the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAd(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    static View proPlusPage(HomeActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            // Returns the root view of the first ProPlusFragment in the home screen's fragment
            // manager.
            if (page instanceof ProPlusFragment) return page.getView();
        }
        throw new AssertionError("no Pro+ page");
    }

    // The usual path: home screen, start card, overlay grant, running bubble service.
    FloatingViewService bubbleFromHome() {
        HomeActivity home = launchHome();
        home.findViewById(R.id.start_card).performClick();
        return bubbleService(home);
    }

    @Test
    public void tappedTranslationOpensTheDialogThatTranslatesEditedTextAndCopiesBoth() throws Exception {
        ResultActivity result = tapBubble(bubbleFromHome());
        TextView bubble = bubbles(result).get(0);
        bubble.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PortraitTranslateDialog);
        EditText origin = dialog.findViewById(R.id.edit_origin);
        TextView translated = dialog.findViewById(R.id.text_translated);
        // The dialog opens with the bubble's trimmed source text in the editable field and its
        // translation below it.
        assertEquals(((String) bubble.getTag()).trim(), origin.getText().toString());
        assertEquals(bubble.getText().toString().trim(), translated.getText().toString());

        // Runs pending main-thread work before the text is edited.
        shadowOf(Looper.getMainLooper()).idle();
        origin.setText("good night");
        dialog.findViewById(R.id.btn_translate).performClick();
        String expected = new WordList(Paths.get(StubServer.wordList())).translate("good night", "en", "es");
        // Translation is asynchronous, so the test waits until the shown text equals the word
        // list's translation of the edited text.
        waitFor(() -> translated.getText().toString().equals(expected));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Each copy button puts its own text into the clipboard's primary clip, replacing what was
        // there.
        dialog.findViewById(R.id.btn_copy_origin).performClick();
        assertEquals("good night", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.btn_copy_translate).performClick();
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void freeUsersGetNativeAndInterstitialAdsOnTheResultAndInTheDialogBillingUsersNone() throws Exception {
        FloatingViewService service = bubbleFromHome();
        ResultActivity result = tapBubble(service);
        // Ads load asynchronously, so the test waits until the native ad headline shows in the
        // bottom container.
        waitFor(() -> showsAd(result.findViewById(R.id.bottom_ad_container)));
        bubbles(result).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> showsAd(dialog.findViewById(R.id.ad_container)));
        dialog.dismiss();
        // The interstitial is read from the activity's private field.
        InterstitialAd full = ReflectionHelpers.getField(result, "mInterstitialAd");
        waitFor(full::isLoaded);
        result.onBackPressed();
        // isLoaded turns false after the back press, which shows that the ad was used.
        assertFalse(full.isLoaded()); // shown

        GlobalSettings.addSku(app, "sku_pro_low"); // as after a verified Pro purchase (verification always refuses here)
        // Reuses the same service, so this tap captures with the grant already stored.
        ResultActivity paid = tapBubble(service);
        bubbles(paid).get(0).performClick();
        Dialog paidDialog = ShadowDialog.getLatestDialog();
        // A full second of looper time gives any ad load a chance to finish, so the checks for
        // missing ads that follow mean something.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(showsAd(paid.findViewById(R.id.bottom_ad_container)));
        assertFalse(showsAd(paidDialog.findViewById(R.id.ad_container)));
        // No interstitial object is created for a user with the Pro sku.
        assertNull(ReflectionHelpers.getField(paid, "mInterstitialAd"));
    }

    @Test
    public void proPlusDemoRunsCloudOcrOnTheSampleImageWithoutAdsOrTrialCount() throws Exception {
        HomeActivity home = launchHome();
        // The hint2 view on the Pro+ page opens the demo result screen.
        proPlusPage(home).findViewById(R.id.hint2).performClick();
        ResultActivity demo = next(ResultActivity.class);
        assertEquals(View.VISIBLE, demo.findViewById(R.id.trail_img).getVisibility());
        waitFor(demo::isFinishing); // the placeholder sample shows no text
        // The demo logs "firebase" as its OCR engine.
        assertEquals("firebase", ocrEngine());
        assertEquals(app.getString(R.string.error_hint_no_character), ShadowToast.getTextOfLatestToast());
        assertFalse(showsAd(demo.findViewById(R.id.bottom_ad_container)));
        // The demo does not use up the Pro+ trial: the count stays 0.
        assertEquals(0, GlobalSettings.getPlusTrailCount(app));
    }

    @Test
    public void proPlusTrialTranslatesEachBlockCountsTheCaptureAndSaysWhenUsedUp() throws Exception {
        // The trial allowance of 1 is set before launchHome, so the home screen reads it.
        remoteConfig("plus_trail_count=1");
        HomeActivity home = launchHome();
        View trial = proPlusPage(home).findViewById(R.id.btn_trail);
        assertEquals(View.VISIBLE, trial.getVisibility());
        trial.performClick();
        // Gives the trial click 100 ms of looper time to take effect before the bubble starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ResultActivity result = tapBubble(bubbleService(home));
        assertTrue(FirebaseAnalytics.getLoggedEvents().stream().anyMatch(e -> e.name.equals("AOcrWithFirebase")));
        assertTranslatedInPlace(result);
        // One capture is counted, which reaches the configured allowance of 1.
        assertEquals(1, GlobalSettings.getPlusTrailCount(app));
        // The snackbar is searched for in the whole window, since it may be attached outside
        // content_layout.
        waitFor(() -> result.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Trail for Pro+ is finished.", ((TextView) result.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeATappedTranslationOpensTheLandscapeDialog() throws Exception {
        ResultActivity result = tapBubble(bubbleFromHome());
        TextView bubble = bubbles(result).get(0);
        bubble.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LandScapeTranslateDialog);
        assertEquals(((String) bubble.getTag()).trim(), ((EditText) dialog.findViewById(R.id.edit_origin)).getText().toString());
    }
}
