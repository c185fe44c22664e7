// Stand-in for Play services Vision's Element: one tesseract word.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import com.gartevia.stubs.ocr.Tesseract;

import java.util.Collections;
import java.util.List;

/**
 * Lacks the Vision Element's language and corner points.
 */
public class Element implements Text {

    private final Tesseract.Node word;

    Element(Tesseract.Node word) {
        this.word = word;
    }

    @Override
    public String getValue() {
        return word.text();
    }

    @Override
    public Rect getBoundingBox() {
        return new Rect(word.box);
    }

    @Override
    public List<Text> getComponents() {
        return Collections.emptyList();
    }
}
