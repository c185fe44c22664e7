// Stand-in for Firebase ML Vision's cloud text recognizer: tesseract's automatic page layout, all installed languages.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.gartevia.stubs.ocr.Tesseract;

public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tesseract.inBackground(() -> new FirebaseVisionText(
                Tesseract.recognize(image.getBitmap(), Tesseract.allInstalled(), null, -1, null)));
    }
}
