// Stand-in for Firebase ML Vision's cloud text recognizer options (model type).
package com.google.firebase.ml.vision.text;

public class FirebaseVisionCloudTextRecognizerOptions {

    public static final int DENSE_MODEL = 2;

    private FirebaseVisionCloudTextRecognizerOptions() {
    }

    public static class Builder {

        /** Only the dense model is asked for, which tesseract's automatic page layout serves. */
        public Builder setModelType(int modelType) {
            // Argument ignored here, unlike Firebase's sparse/dense choice.
            return this;
        }

        public FirebaseVisionCloudTextRecognizerOptions build() {
            return new FirebaseVisionCloudTextRecognizerOptions();
        }
    }
}
