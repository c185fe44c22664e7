// Stand-in for ML Kit's recognizer options type: names the tesseract languages of one script's recognizer.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {

    /** Tesseract language codes, most wanted first. */
    String[] getTesseractLanguages();
}
