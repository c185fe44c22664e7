package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.compat.Compatibility;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.activity.LanguageSelectActivity;
import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.service.FloatingViewService;
import com.gartevia.onscreentranslator.utils.FileUtil;
import com.gartevia.onscreentranslator.widget.DownloadDialog;
import com.gartevia.stubs.device.DeviceStandIns;
import com.gartevia.stubs.device.ShadowFakeScreenImageReader;
import com.gartevia.stubs.device.ShadowMediaProjection;
import com.gartevia.stubs.device.ShadowMediaProjectionManager;
import com.gartevia.stubs.server.StubServer;
import com.gartevia.stubs.server.WordList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** The bubble jobs from the home start card and the bubble service, over the stand-in screen and server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class, ShadowFakeScreenImageReader.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleFlowTest {
    private static final long MEDIA_PROJECTION_REQUIRES_CALLBACK = 269849258L;
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Remote config as fetched: the home feed on the stand-in server, plus the given lines. */
    static void remoteConfig(String... lines) throws IOException {
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        List<String> all = new ArrayList<>(List.of(lines));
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
                return changeId != MEDIA_PROJECTION_REQUIRES_CALLBACK || target >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
            }
        });
        BubbleApplication.data = null; // a new process holds no capture grant
        GlobalSettings.setLanguageTo(app, "es");
        remoteConfig();
    }

    @After
    public void tearDown() throws IOException {
        Compatibility.clearBehaviorChangeDelegate();
        System.clearProperty(ShadowMediaProjection.PNG_PROPERTY);
        remoteConfig(); // the remote values outlive the test in this JVM
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    HomeActivity launchHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Grants the overlay when asked for it, then runs the bubble service as the start card started it. */
    FloatingViewService bubbleService(HomeActivity home) {
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        Intent service = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(FloatingViewService.class, service).create().startCommand(0, 1).get();
    }

    static View bubble(FloatingViewService service) {
        return ReflectionHelpers.getField(service, "floatWindow");
    }

    /** The next activity started of that type (others, e.g. the tutorial, are skipped). */
    <T extends Activity> T next(Class<T> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, i).setup().get();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** Taps the bubble and lets the result screen capture (granting the capture when asked) until it shows bubbles or ends. */
    ResultActivity tapBubble(FloatingViewService service) throws InterruptedException {
        bubble(service).performClick();
        ResultActivity result = next(ResultActivity.class);
        waitFor(() -> DeviceStandIns.grantScreenCapture(result) || BubbleApplication.data != null || result.isFinishing());
        waitFor(() -> !bubbles(result).isEmpty() || result.isFinishing());
        return result;
    }

    static List<TextView> bubbles(Activity result) {
        ViewGroup content = result.findViewById(R.id.content_layout);
        List<TextView> list = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) list.add((TextView) content.getChildAt(i));
        return list;
    }

    static String ocrEngine() {
        String engine = null;
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getLoggedEvents()) {
            if (e.name.equals("OCR_WITH")) engine = e.params.getString("type");
        }
        return engine;
    }

    /** Each bubble shows the stand-in server's translation of the text tesseract read at its place. */
    static void assertTranslatedInPlace(ResultActivity result) {
        WordList words = new WordList(Paths.get(StubServer.wordList()));
        List<TextView> bubbles = bubbles(result);
        assertFalse(bubbles.isEmpty());
        String all = "";
        for (TextView bubble : bubbles) {
            String read = ((String) bubble.getTag()).trim();
            assertEquals(words.translate(read, "en", "es"), bubble.getText().toString().trim());
            all += read + " ";
        }
        assertTrue(all, all.contains("Hello world"));
    }

    static void drag(View view, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    @Test
    public void startCardDownloadsTessdataStartsTheBubbleWithItsNotificationAndTheTrashStopsIt() throws Exception {
        GlobalSettings.setOCRAvailable(app, false); // a device without Play services Vision: English needs Tesseract data
        // the downloader's service runs in its own process on a device; here it answers the bind in this one
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        HomeActivity home = launchHome();
        home.findViewById(R.id.start_card).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog);
        waitFor(() -> !download.isShowing());
        assertTrue(FileUtil.isTessDataExist(app, "en"));

        FloatingViewService service = bubbleService(home);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        View languages = notification.contentView.apply(app, null);
        assertEquals("English", ((TextView) languages.findViewById(R.id.translate_from)).getText().toString());
        assertTrue(((TextView) languages.findViewById(R.id.translate_to)).getText().toString().startsWith("Spanish"));
        languages.findViewById(R.id.translate_to).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent choice = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageSelectActivity.class.getName(), choice.getComponent().getClassName());
        assertFalse(choice.getBooleanExtra("translateFrom", true));

        ResultActivity result = tapBubble(service);
        assertEquals("tess", ocrEngine());
        assertTranslatedInPlace(result);

        View bubble = bubble(service);
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        drag(bubble, (width - at.width) / 2 - at.x, height - at.height - at.y);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
