// Stand-in for tess-two's ResultIterator: walks tesseract's words and reads the block, paragraph, line or word around each.
package com.googlecode.tesseract.android;

import android.graphics.Rect;

import com.gartevia.stubs.ocr.Tesseract;

import java.util.ArrayList;
import java.util.List;

public class ResultIterator {

    /** For each word in reading order: its block, paragraph, line and the word (indexed by level). */
    private final List<Tesseract.Node[]> words = new ArrayList<>();
    private int position;

    ResultIterator(Tesseract.Node page) {
        for (Tesseract.Node block : page.children) {
            for (Tesseract.Node paragraph : block.children) {
                for (Tesseract.Node line : paragraph.children) {
                    for (Tesseract.Node word : line.children) {
                        words.add(new Tesseract.Node[]{block, paragraph, line, word});
                    }
                }
            }
        }
    }

    public void begin() {
        position = 0;
    }

    /** Moves to the start of the next element of the level; false at the end. */
    public boolean next(int level) {
        for (int i = position + 1; i < words.size(); i++) {
            if (words.get(i)[level] != words.get(position)[level]) {
                position = i;
                return true;
            }
        }
        return false;
    }

    /** Null when the page holds no text. */
    public String getUTF8Text(int level) {
        return words.isEmpty() ? null : words.get(position)[level].text();
    }

    public Rect getBoundingRect(int level) {
        return words.isEmpty() ? new Rect() : new Rect(words.get(position)[level].box);
    }

    /** Mean word confidence, 0 to 100. */
    public float confidence(int level) {
        return words.isEmpty() ? 0 : words.get(position)[level].confidence();
    }

    /**
     * Frees nothing here; tess-two releases the native iterator.
     */
    public void delete() {
    }
}
