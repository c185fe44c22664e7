// Stand-in for Firebase ML Vision's FirebaseVisionDocumentText: tesseract's blocks and paragraphs.
package com.google.firebase.ml.vision.document;

import android.graphics.Rect;

import com.gartevia.stubs.ocr.Tesseract;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Firebase's class, this one has no text for the whole page, and its paragraphs give no
 * words, confidence or languages.
 */
public class FirebaseVisionDocumentText {

    private final Tesseract.Node page;

    FirebaseVisionDocumentText(Tesseract.Node page) {
        this.page = page;
    }

    public List<Block> getBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (Tesseract.Node block : page.find(Tesseract.BLOCK)) {
            blocks.add(new Block(block));
        }
        return blocks;
    }

    public static class Block {

        private final Tesseract.Node block;

        Block(Tesseract.Node block) {
            this.block = block;
        }

        public String getText() {
            return block.text();
        }

        public Rect getBoundingBox() {
            return new Rect(block.box);
        }

        public List<Paragraph> getParagraphs() {
            List<Paragraph> paragraphs = new ArrayList<>();
            for (Tesseract.Node paragraph : block.children) {
                paragraphs.add(new Paragraph(paragraph));
            }
            return paragraphs;
        }
    }

    public static class Paragraph {

        private final Tesseract.Node paragraph;

        Paragraph(Tesseract.Node paragraph) {
            this.paragraph = paragraph;
        }

        public String getText() {
            return paragraph.text();
        }

        public Rect getBoundingBox() {
            return new Rect(paragraph.box);
        }
    }
}
