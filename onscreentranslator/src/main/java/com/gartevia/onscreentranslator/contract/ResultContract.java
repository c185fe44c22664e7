/*
 * Defines the OCR-result pair. Presenter.doOCR takes a captured Bitmap, and translate takes
 * recognised BubbleTextBlocks. The View shows all blocks or one, shows and dismisses a scan
 * indicator, shows an error for a RecognizedFailReason, shows a cover, and shows a trail count
 * with a pro-plus flag.
 */
package com.gartevia.onscreentranslator.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;

import java.util.List;

public interface ResultContract {
    interface View {
        void setupAllViews(List<BubbleTextBlock> allBlocks);

        void setupView(BubbleTextBlock block);

        void showScan();

        void dismissScan();

        void showErrorMessage(RecognizedFailReason reason);

        void showCover();

        /**
         * The count arrives already formatted as a String; the boolean picks between two display
         * variants.
         */
        void showTrailCount(String trailCount, boolean proPlus);

        boolean proPlusTrail();

        boolean proPlusHint();

        Activity getActivity();
    }

    interface Presenter {
        void subscribe();

        void doOCR(Bitmap bmp);

        void translate(List<BubbleTextBlock> blocks);
    }
}
