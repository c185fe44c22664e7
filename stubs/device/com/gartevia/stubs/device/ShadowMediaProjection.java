// Stands in for the projected device screen: every virtual display of a MediaProjection shows the PNG named by -Dscreen.png.
package com.gartevia.stubs.device;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A virtual display gets its first frame asynchronously on the main looper, as on a device; later frames come with
 * {@link #postFrame()} or when a reader asks for the latest image (the screen keeps refreshing).
 * {@link MediaProjection#stop()} ends the displays' frames and calls the registered callbacks' onStop.
 */
@Implements(MediaProjection.class)
public class ShadowMediaProjection {
    /** Path of the PNG the screen shows; default stubs/device/screen.png found from the working directory. */
    public static final String PNG_PROPERTY = "screen.png";
    private static final Map<VirtualDisplay, MediaProjection> DISPLAYS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Surface, Integer> FRAMES = Collections.synchronizedMap(new WeakHashMap<>());
    @RealObject private MediaProjection real;
    private final Map<MediaProjection.Callback, Handler> callbacks = new LinkedHashMap<>();

    @Implementation // the real one checks registerCallback() where the target SDK asks for it, then creates the display
    protected VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder builder, VirtualDisplay.Callback callback, Handler handler) {
        VirtualDisplay display = reflector(Real.class, real).createVirtualDisplay(builder, callback, handler);
        if (display != null) {
            DISPLAYS.put(display, real);
            // Posted, not drawn inline, so tests must idle the main looper before a reader gets a
            // first image.
            new Handler(Looper.getMainLooper()).post(() -> drawFrame(display));
        }
        return display;
    }

    @Implementation
    protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        reflector(Real.class, real).registerCallback(callback, handler);
        callbacks.put(callback, handler);
    }

    @Implementation
    protected void unregisterCallback(MediaProjection.Callback callback) {
        reflector(Real.class, real).unregisterCallback(callback);
        callbacks.remove(callback);
    }

    @Implementation
    protected void stop() {
        reflector(Real.class, real).stop();
        synchronized (DISPLAYS) {
            // Displays of a stopped projection get no more frames, since drawFrame draws only
            // those still in this map.
            DISPLAYS.values().removeIf(p -> p == real);
        }
        for (Map.Entry<MediaProjection.Callback, Handler> e : new ArrayList<>(callbacks.entrySet())) {
            Handler h = e.getValue() != null ? e.getValue() : new Handler(Looper.getMainLooper());
            // Each callback still registered gets onStop posted to its handler, or to the main
            // looper when it had none.
            h.post(e.getKey()::onStop);
        }
    }

    @Resetter
    public static void reset() {
        DISPLAYS.clear();
        FRAMES.clear();
    }

    /** Redraws every live display now (e.g. after changing -Dscreen.png). */
    public static void postFrame() {
        List<VirtualDisplay> displays;
        synchronized (DISPLAYS) {
            displays = new ArrayList<>(DISPLAYS.keySet());
        }
        displays.forEach(ShadowMediaProjection::drawFrame);
    }

    static int framesPosted(Surface surface) {
        return FRAMES.getOrDefault(surface, 0);
    }

    /** Draws a fresh frame into the live display that renders to this surface; false when there is none. */
    static boolean refresh(Surface surface) {
        List<VirtualDisplay> displays;
        synchronized (DISPLAYS) {
            displays = new ArrayList<>(DISPLAYS.keySet());
        }
        for (VirtualDisplay display : displays) {
            if (display.getSurface() == surface) return drawFrame(display);
        }
        return false;
    }

    private static synchronized boolean drawFrame(VirtualDisplay display) {
        Surface surface = display.getSurface();
        if (!DISPLAYS.containsKey(display) || surface == null || !surface.isValid() || display.getDisplay() == null
                || !display.getDisplay().isValid()) {
            return false;
        }
        Bitmap png = readPng(pngPath());
        Canvas canvas = surface.lockHardwareCanvas(); // lockCanvas() is a 0x0 canvas on the host
        canvas.drawBitmap(png, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        // Counted before the post, so a listener that runs on the post already sees the new count.
        FRAMES.merge(surface, 1, Integer::sum);
        surface.unlockCanvasAndPost(canvas); // fires the reader's listener
        return true;
    }

    /** The PNG the screen shows: -Dscreen.png, else stubs/device/screen.png from the working directory or a parent. */
    public static String pngPath() {
        String set = System.getProperty(PNG_PROPERTY);
        if (set != null) return set;
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path png = dir.resolve("stubs/device/screen.png");
            if (Files.isRegularFile(png)) return png.toString();
        }
        throw new IllegalStateException("no screen PNG: set -D" + PNG_PROPERTY);
    }

    /** Decodes a PNG file (not with decodeFile(), which needs --add-opens java.base/java.io on the host). */
    public static Bitmap readPng(String path) {
        try {
            byte[] b = Files.readAllBytes(Paths.get(path));
            return Objects.requireNonNull(BitmapFactory.decodeByteArray(b, 0, b.length), path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @ForType(MediaProjection.class)
    interface Real {
        @Direct
        VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder builder, VirtualDisplay.Callback callback, Handler handler);

        @Direct
        void registerCallback(MediaProjection.Callback callback, Handler handler);

        @Direct
        void unregisterCallback(MediaProjection.Callback callback);

        @Direct
        void stop();
    }
}
