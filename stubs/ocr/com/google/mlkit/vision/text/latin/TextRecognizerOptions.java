// Stand-in for ML Kit's Latin text recognizer options: the tesseract languages for that script.
package com.google.mlkit.vision.text.latin;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class TextRecognizerOptions implements TextRecognizerOptionsInterface {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new Builder().build();

    private TextRecognizerOptions() {
    }

    @Override
    public String[] getTesseractLanguages() {
        return new String[]{"eng"};
    }

    public static class Builder {

        public TextRecognizerOptions build() {
            return new TextRecognizerOptions();
        }
    }
}
