/*
 * Chooses the recognition strategy. It returns the cloud text strategy when forcePlus is set or
 * settings say to use plus. Otherwise, when OCR is available, it returns the Tess strategy for
 * languages that need its data and the Vision strategy for the rest, and it returns the Tess
 * strategy when OCR is unavailable.
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;

import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.utils.OCRUtil;
import com.gartevia.onscreentranslator.vo.LanguageModel;

public class OCRSelector {

    public static TextRecognizeStrategy select(Context context, boolean forcePlus) {

        if (forcePlus) {
            return new FirebaseTextRecognizeStrategy();
        }

        LanguageModel model = GlobalSettings.getLanguageFrom(context);

        boolean ocrAvailable = GlobalSettings.isOCRAvailable(context);
        if (GlobalSettings.shouldUsePlus(context)) {
            return new FirebaseTextRecognizeStrategy();
        }

        return ocrAvailable ? OCRUtil.needTessData(model.code) ? new TessTextRecognizeStrategy() : new VisionTextRecognizeStrategy() : new TessTextRecognizeStrategy();
    }
}
