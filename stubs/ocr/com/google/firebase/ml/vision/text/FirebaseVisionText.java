// Stand-in for Firebase ML Vision's FirebaseVisionText: tesseract's blocks and lines.
package com.google.firebase.ml.vision.text;

import android.graphics.Rect;

import com.gartevia.stubs.ocr.Tesseract;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents a tesseract page tree in Firebase's text result shape: blocks are the page's block
 * nodes, lines the line nodes inside each block, and every getter builds new wrappers.
 */
public class FirebaseVisionText {

    private final Tesseract.Node page;

    FirebaseVisionText(Tesseract.Node page) {
        this.page = page;
    }

    public List<TextBlock> getTextBlocks() {
        List<TextBlock> blocks = new ArrayList<>();
        for (Tesseract.Node block : page.find(Tesseract.BLOCK)) {
            blocks.add(new TextBlock(block));
        }
        return blocks;
    }

    public static class TextBlock {

        private final Tesseract.Node block;

        TextBlock(Tesseract.Node block) {
            this.block = block;
        }

        public String getText() {
            return block.text();
        }

        public Rect getBoundingBox() {
            return new Rect(block.box);
        }

        public List<Line> getLines() {
            List<Line> lines = new ArrayList<>();
            for (Tesseract.Node line : block.find(Tesseract.LINE)) {
                lines.add(new Line(line));
            }
            return lines;
        }
    }

    public static class Line {

        private final Tesseract.Node line;

        Line(Tesseract.Node line) {
            this.line = line;
        }

        public String getText() {
            return line.text();
        }

        public Rect getBoundingBox() {
            return new Rect(line.box);
        }
    }
}
