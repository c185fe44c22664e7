// Stands in for the device-side parts tests and start commands need: the consent dialog's answer and media playback.
package com.gartevia.stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import java.io.IOException;
import java.io.RandomAccessFile;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Register the shadows with {@code @Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class,
 * ShadowFakeScreenImageReader.class})} (or the same names in robolectric.properties) and run with
 * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}.
 */
public final class DeviceStandIns {
    public static final Class<?>[] SHADOWS = {
        ShadowMediaProjectionManager.class, ShadowMediaProjection.class, ShadowFakeScreenImageReader.class
    };

    private DeviceStandIns() {}

    /**
     * Answers the activity's pending screen-capture consent request (MediaProjectionManager.createScreenCaptureIntent())
     * with RESULT_OK, as the user tapping "Start now"; false when none is pending.
     */
    public static boolean grantScreenCapture(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent consent = activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
        ComponentName dialog = consent.getComponent();
        for (ShadowActivity.IntentForResult request; (request = shadow.getNextStartedActivityForResult()) != null; ) {
            if (dialog != null && dialog.equals(request.intent.getComponent())) {
                shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
                return true;
            }
        }
        return false;
    }

    /** Lets MediaPlayer play any local file: a WAV's length comes from its header, anything else lasts one second. */
    public static void installMediaPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(DeviceStandIns::mediaInfo);
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        return new ShadowMediaPlayer.MediaInfo(wavMillis(ReflectionHelpers.getField(source, "dataSource")), 0);
    }

    private static int wavMillis(String path) {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            byte[] h = new byte[44];
            f.readFully(h);
            if (h[0] != 'R' || h[8] != 'W') return 1000;
            int byteRate = (h[28] & 0xff) | (h[29] & 0xff) << 8 | (h[30] & 0xff) << 16 | (h[31] & 0xff) << 24;
            // Assumes data right after a 44-byte header, where a real player parses the file; e.g.
            // 88200 bytes after it at 44100 bytes/s give 2000 ms.
            return (int) ((f.length() - 44) * 1000 / Math.max(1, byteRate));
        } catch (IOException | RuntimeException e) {
            return 1000;
        }
    }
}
