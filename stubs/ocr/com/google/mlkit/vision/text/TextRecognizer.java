// Stand-in for ML Kit's TextRecognizer: runs the tesseract command for the options' script off the main thread.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.gartevia.stubs.ocr.Tesseract;

import java.io.Closeable;

public class TextRecognizer implements Closeable {

    private final TextRecognizerOptionsInterface options;

    TextRecognizer(TextRecognizerOptionsInterface options) {
        this.options = options;
    }

    /** Boxes are in the coordinates of the image turned upright. */
    public Task<Text> process(InputImage image) {
        return Tesseract.inBackground(() -> {
            Bitmap bitmap = image.getBitmap();
            if (image.getRotationDegrees() != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(image.getRotationDegrees());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            String languages = Tesseract.installed(options.getTesseractLanguages());
            return new Text(Tesseract.recognize(bitmap, languages, null, -1, null));
        });
    }

    /**
     * Does nothing here; ML Kit frees the recognizer's resources.
     */
    @Override
    public void close() {
    }
}
