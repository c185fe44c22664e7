// Stand-in for ML Kit's Text: the recognized text of an image as blocks, lines and elements from tesseract.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.gartevia.stubs.ocr.Tesseract;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents a tesseract page tree in ML Kit's result shape: blocks and lines come from searching
 * the tree for block and line nodes, elements are a line's direct child nodes, and each getter
 * builds new wrappers over the shared nodes.
 */
public class Text {

    private final Tesseract.Node page;

    Text(Tesseract.Node page) {
        this.page = page;
    }

    public String getText() {
        return page.text();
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

        public Point[] getCornerPoints() {
            return block.cornerPoints();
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

        public Point[] getCornerPoints() {
            return line.cornerPoints();
        }

        public List<Element> getElements() {
            List<Element> elements = new ArrayList<>();
            for (Tesseract.Node word : line.children) {
                elements.add(new Element(word));
            }
            return elements;
        }
    }

    public static class Element {

        private final Tesseract.Node word;

        Element(Tesseract.Node word) {
            this.word = word;
        }

        public String getText() {
            return word.text();
        }

        public Rect getBoundingBox() {
            return new Rect(word.box);
        }

        public Point[] getCornerPoints() {
            return word.cornerPoints();
        }
    }
}
