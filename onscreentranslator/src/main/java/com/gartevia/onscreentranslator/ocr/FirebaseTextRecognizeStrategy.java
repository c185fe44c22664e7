/*
 * Recognizes text with the Firebase ML Vision cloud text recognizer using the dense model, and
 * converts its text blocks into bubble blocks with one BubbleLine per recognized line. The call is
 * asynchronous. A success with at least one block delivers the converted list, adds one to today's
 * plus count in settings and logs an analytics event. Zero blocks reports NO_CHARACTER_DETECTED,
 * and a task failure reports OTHER. Blocks are not passed through reformat.
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.ocr.vo.BubbleLine;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;
import com.gartevia.onscreentranslator.preference.GlobalSettings;

import java.util.ArrayList;
import java.util.List;

public class FirebaseTextRecognizeStrategy extends BaseTextRecognizeStrategy {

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

        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        // The options are passed to getCloudTextRecognizer, so the request asks for the dense
        // model.
        FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance()
                .getCloudTextRecognizer(options);

        detector.processImage(image)
                .addOnSuccessListener(
                        firebaseVisionText -> {
                            final List<FirebaseVisionText.TextBlock> textBlocks = firebaseVisionText.getTextBlocks();

                            // An empty result ends as a failure, so a success never carries an
                            // empty list.
                            if (textBlocks.size() == 0) {
                                listener.onFail(RecognizedFailReason.NO_CHARACTER_DETECTED);
                                return;
                            }

                            List<BubbleTextBlock> list = convert(textBlocks);
                            if (listener != null) {
                                listener.onSuccess(list);
                                // The daily plus counter rises only after a non-empty success, so
                                // failed and empty requests are not counted.
                                GlobalSettings.addPlusCountToday(context);
                                FireBaseStatics.onEvent("AOcrWithFirebase");
                            }
                        })
                .addOnFailureListener(
                        e -> {
                            listener.onFail(RecognizedFailReason.OTHER);
                        });
    }

    /**
     * Keeps the recognizer's order and bounding boxes; block text is trimmed and newlines become
     * spaces, so "Hello\nworld " becomes "Hello world", while each line keeps its raw text.
     */
    private List<BubbleTextBlock> convert(List<FirebaseVisionText.TextBlock> blockList) {
        List<BubbleTextBlock> textList = new ArrayList<BubbleTextBlock>();
        for (int i = 0; i < blockList.size(); i++) {
            FirebaseVisionText.TextBlock block = blockList.get(i);
            final BubbleTextBlock element = new BubbleTextBlock();
            element.rect = block.getBoundingBox();
            element.text = block.getText().trim().replaceAll("\n", " ");

            List<BubbleLine> lines = new ArrayList<BubbleLine>();
            for (FirebaseVisionText.Line line : block.getLines()) {
                BubbleLine bLine = new BubbleLine();
                bLine.text = line.getText();
                bLine.rect = line.getBoundingBox();

                lines.add(bLine);
            }

            element.lines = lines;

            textList.add(element);
        }
        return textList;
    }
}
