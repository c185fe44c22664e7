// Stands in for the device's ImageReader buffer queue behind a projected screen: each frame is handed out once.
package com.gartevia.stubs.device;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host ImageReader always has a buffer, so the real acquireLatestImage() loops forever. Here acquireNextImage()
 * gives each frame ShadowMediaProjection posted once, else null; acquireLatestImage() gives the newest posted frame,
 * or a freshly drawn one while a display still renders to the reader (a device screen keeps refreshing).
 * Needs graphicsMode NATIVE; in LEGACY the picker keeps Robolectric's own shadow.
 */
@Implements(value = ImageReader.class, isInAndroidSdk = false, callNativeMethodsByDefault = true,
        shadowPicker = ShadowFakeScreenImageReader.Picker.class)
public class ShadowFakeScreenImageReader extends ShadowNativeImageReader {
    @RealObject private ImageReader reader;
    private int framesSeen;

    @Implementation
    protected Image acquireNextImage() {
        int posted = ShadowMediaProjection.framesPosted(reader.getSurface());
        if (posted == framesSeen) return null;
        framesSeen++;
        return reflector(Real.class, reader).acquireNextImage();
    }

    @Implementation
    protected Image acquireLatestImage() {
        if (ShadowMediaProjection.framesPosted(reader.getSurface()) == framesSeen
                && !ShadowMediaProjection.refresh(reader.getSurface())) {
            return null;
        }
        // Takes one buffer only, where the real call drains the queue and closes all but the
        // newest.
        framesSeen = ShadowMediaProjection.framesPosted(reader.getSurface());
        return reflector(Real.class, reader).acquireNextImage();
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowImageReader.class, ShadowFakeScreenImageReader.class);
        }

        @Override
        protected int getMinApiLevel() {
            return Build.VERSION_CODES.P;
        }
    }

    @ForType(ImageReader.class)
    interface Real {
        @Direct
        Image acquireNextImage();
    }
}
