// Stand-in for Play services Vision's TextBlock: a tesseract block with its lines and language.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import com.gartevia.stubs.mlkit.LanguageGuess;
import com.gartevia.stubs.ocr.Tesseract;

import java.util.ArrayList;
import java.util.List;

public class TextBlock implements Text {

    private final Tesseract.Node block;

    TextBlock(Tesseract.Node block) {
        this.block = block;
    }

    @Override
    public String getValue() {
        return block.text();
    }

    @Override
    public Rect getBoundingBox() {
        return new Rect(block.box);
    }

    @Override
    public List<Line> getComponents() {
        List<Line> lines = new ArrayList<>();
        for (Tesseract.Node line : block.find(Tesseract.LINE)) {
            lines.add(new Line(line));
        }
        return lines;
    }

    /** The block's language code, "und" when it can't be told. */
    public String getLanguage() {
        return LanguageGuess.identify(block.text());
    }
}
