// Stands in for the device camera's still capture: a picture is the PNG named by -Dcamera.png (default: the screen PNG).
package com.gartevia.stubs.device;

import android.net.Uri;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** takePicture writes the picture to the output options' file and reports it saved on the caller's executor. */
@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class ShadowImageCapture {
    public static final String PNG_PROPERTY = "camera.png";

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
            ImageCapture.OnImageSavedCallback callback) {
        // Handles file options only; the real one also saves to MediaStore or a stream.
        File file = options.getFile();
        try {
            Files.copy(Paths.get(System.getProperty(PNG_PROPERTY, ShadowMediaProjection.pngPath())), file.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
        }
    }
}
