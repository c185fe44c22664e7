/*
 * Runs the Play Services Vision text recognizer on a captured bitmap, on the caller's thread. It
 * builds a recognizer, checks that it is operational and runs detect on one frame, releasing the
 * recognizer on both paths. Each detected block whose language is not undetermined becomes a
 * BubbleTextBlock, with one BubbleLine for each component line. The list then goes through
 * reformat to the listener, and each outcome is logged as a FireBaseStatics event.
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.ocr.vo.BubbleLine;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;

import java.util.ArrayList;
import java.util.List;

public class VisionTextRecognizeStrategy extends BaseTextRecognizeStrategy {

    @Override
    public void recognize(Context context, Bitmap capture, RecognizeListener listener) {
        if(capture == null){
            listener.onFail(RecognizedFailReason.CAPTURE_FAILED);
            return;
        }
        // A new recognizer is built for each call and released before results are processed, so no
        // recognizer outlives the call.
        TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();

        // isOperational is false when the native detector is not ready on the device, and that
        // case is reported as OCR_NOT_AVAILABLE.
        if (!textRecognizer.isOperational()) {
            listener.onFail(RecognizedFailReason.OCR_NOT_AVAILABLE);
            FireBaseStatics.onEvent("VisionOcrFailed");
            textRecognizer.release();
        } else {

            Frame frame = new Frame.Builder().setBitmap(capture).build();
            SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
            textRecognizer.release();
            // The empty check happens before the language filter, so if every block is skipped as
            // "und", onSuccess still gets an empty list.
            if(textBlocks.size() == 0){
                FireBaseStatics.onEvent("noCharterDetected");
                listener.onFail(RecognizedFailReason.NO_CHARACTER_DETECTED);
                return;
            }

            List<BubbleTextBlock> tempList = new ArrayList<>();
            for (int i = 0; i < textBlocks.size(); i++) {
                TextBlock oneBlock = textBlocks.valueAt(i);
                // Blocks whose language comes back as "und" (undetermined) are skipped.
                if(oneBlock.getLanguage().equals("und")){
                    continue;
                }

                BubbleTextBlock bubbleTextBlock = new BubbleTextBlock();
                bubbleTextBlock.rect = oneBlock.getBoundingBox();
                // Joins the block's lines into one string; for example, "Hello\nworld " becomes
                // "Hello world".
                bubbleTextBlock.text = oneBlock.getValue().trim().replaceAll("\n", " ");

                List<BubbleLine> bubbleLineList = new ArrayList<>();
                // Components of a TextBlock are its lines, and each keeps its own text and box.
                for(Text line : oneBlock.getComponents()){
                    BubbleLine bubbleLine = new BubbleLine();
                    bubbleLine.text = line.getValue();
                    bubbleLine.rect = line.getBoundingBox();
                    bubbleLineList.add(bubbleLine);
                }

                bubbleTextBlock.lines = bubbleLineList;
                tempList.add(bubbleTextBlock);
            }

            listener.onSuccess(reformat(tempList));
            FireBaseStatics.onEvent("AOcrWithGoogle");
        }
    }

}
