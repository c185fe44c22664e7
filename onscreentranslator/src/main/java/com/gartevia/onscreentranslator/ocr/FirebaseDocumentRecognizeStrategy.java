/*
 * Recognizes text with the Firebase ML Vision cloud document recognizer and converts its blocks
 * into bubble blocks, with one line per paragraph. Results arrive later through task listeners. An
 * empty result is reported as NO_CHARACTER_DETECTED and any task failure as OTHER. Converted
 * blocks go to the listener without reformat, and no usage count or analytics event is recorded.
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.document.FirebaseVisionDocumentText;
import com.google.firebase.ml.vision.document.FirebaseVisionDocumentTextRecognizer;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.gartevia.onscreentranslator.ocr.vo.BubbleLine;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDocumentRecognizeStrategy extends BaseTextRecognizeStrategy {

    @Override
    public void recognize(final Context context, Bitmap bitmap, final RecognizeListener listener) {
        if (bitmap == null) {
            listener.onFail(RecognizedFailReason.CAPTURE_FAILED);
            return;
        }

        FirebaseVisionCloudTextRecognizerOptions options =
                new FirebaseVisionCloudTextRecognizerOptions.Builder()
                        .setModelType(FirebaseVisionCloudTextRecognizerOptions.DENSE_MODEL)
                        .build();

        // The bitmap is wrapped for the vision API, and recognition calls back asynchronously, so
        // recognize returns before the listener hears anything.
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVisionDocumentTextRecognizer detector = FirebaseVision.getInstance()
                .getCloudDocumentTextRecognizer();

        detector.processImage(image)
                .addOnSuccessListener(
                        firebaseVisionDocumentText -> {
                            List<FirebaseVisionDocumentText.Block> blockList = firebaseVisionDocumentText.getBlocks();

                            // Zero blocks ends the request as a failure, so a success never
                            // carries an empty list.
                            if (blockList.size() == 0) {
                                listener.onFail(RecognizedFailReason.NO_CHARACTER_DETECTED);
                                return;
                            }

                            List<BubbleTextBlock> list = convert(blockList);
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        })
                .addOnFailureListener(
                        e -> {
                            listener.onFail(RecognizedFailReason.OTHER);
                        });
    }

    /**
     * Keeps the recognizer's block order and uses its bounding boxes as given.
     */
    private List<BubbleTextBlock> convert(List<FirebaseVisionDocumentText.Block> blockList) {
        List<BubbleTextBlock> textList = new ArrayList<BubbleTextBlock>();
        for (int i = 0; i < blockList.size(); i++) {
            FirebaseVisionDocumentText.Block block = blockList.get(i);
            final BubbleTextBlock element = new BubbleTextBlock();
            element.rect = block.getBoundingBox();
            // Block text is trimmed and its newlines become spaces so the block reads as one
            // string; the paragraph texts stored in lines keep their raw form.
            element.text = block.getText().trim().replaceAll("\n", " ");

            List<BubbleLine> lines = new ArrayList<BubbleLine>();
            // Each paragraph, not each visual line, becomes one BubbleLine, so these lines hold
            // paragraph text and paragraph bounds.
            for (FirebaseVisionDocumentText.Paragraph para : block.getParagraphs()) {
                BubbleLine line = new BubbleLine();
                line.text = para.getText();
                line.rect = para.getBoundingBox();

                lines.add(line);
            }

            element.lines = lines;

            textList.add(element);
        }
        return textList;
    }
}
