// Stand-in for Firebase ML Vision's cloud document text recognizer: tesseract's automatic page layout, all installed languages.
package com.google.firebase.ml.vision.document;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.gartevia.stubs.ocr.Tesseract;

public class FirebaseVisionDocumentTextRecognizer {

    public Task<FirebaseVisionDocumentText> processImage(FirebaseVisionImage image) {
        return Tesseract.inBackground(() -> new FirebaseVisionDocumentText(
                Tesseract.recognize(image.getBitmap(), Tesseract.allInstalled(), null, -1, null)));
    }
}
