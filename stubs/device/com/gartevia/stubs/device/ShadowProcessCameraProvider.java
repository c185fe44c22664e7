// Stands in for the device camera service behind CameraX: the provider is ready at once and binds use cases to no hardware.
package com.gartevia.stubs.device;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Register with {@link Companion} and {@link ShadowImageCapture}: the real provider waits for Camera2 to list the
 * device's cameras, which never happens on the host. Bound use cases are kept, so a test can see what is bound.
 */
@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class ShadowProcessCameraProvider {
    private static final List<UseCase> BOUND = new ArrayList<>();

    @Implementation
    protected void unbindAll() {
        BOUND.clear();
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        BOUND.addAll(Arrays.asList(useCases));
        // Null here, unlike CameraX, which returns the Camera the use cases were bound to.
        return null;
    }

    @Resetter
    public static void reset() {
        BOUND.clear();
    }

    /** The use cases bound now. */
    public static List<UseCase> bound() {
        return new ArrayList<>(BOUND);
    }

    /** ProcessCameraProvider.getInstance(context) from Kotlin callers goes through the companion object. */
    @Implements(value = ProcessCameraProvider.Companion.class, isInAndroidSdk = false)
    public static class Companion {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                    ClassParameter.from(LifecycleCameraProviderImpl.class, new LifecycleCameraProviderImpl())));
        }
    }
}
