// Stand-in for Play services Vision's Line: a tesseract line with its words.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import com.gartevia.stubs.ocr.Tesseract;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Vision Line, this one offers no language or corner points.
 */
public class Line implements Text {

    private final Tesseract.Node line;

    Line(Tesseract.Node line) {
        this.line = line;
    }

    @Override
    public String getValue() {
        return line.text();
    }

    @Override
    public Rect getBoundingBox() {
        return new Rect(line.box);
    }

    @Override
    public List<Element> getComponents() {
        List<Element> words = new ArrayList<>();
        for (Tesseract.Node word : line.children) {
            words.add(new Element(word));
        }
        return words;
    }
}
