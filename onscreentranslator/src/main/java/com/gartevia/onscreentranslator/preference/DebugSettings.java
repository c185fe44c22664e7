/*
 * Reads debug overrides from the app's default SharedPreferences. The two boolean flags default to
 * false when unset. The OCR and translator types are stored as enum constant names and mapped back
 * by exact, case-sensitive string comparison, and a missing key falls back to each type's SYSTEM
 * name. Each getter reads preferences on every call, so changes take effect at once.
 */
package com.gartevia.onscreentranslator.preference;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.gartevia.onscreentranslator.vo.OCRType;
import com.gartevia.onscreentranslator.vo.TranslatorType;

public class DebugSettings {

    /**
     * Preference keys; they must match the keys the settings UI writes.
     */
    private static final String KEY_TRANSLATOR_TYPE = "translatorType";
    private static final String KEY_OCR_TYPE = "ocrType";
    private static final String KEY_PRO = "isPro";
    private static final String KEY_PRO_PLUS = "isProPlus";

    public static boolean isPRO(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PRO, false);
    }

    public static boolean isPROPlus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PRO_PLUS, false);
    }

    /**
     * A missing key gives SYSTEM. Any string not matched in the branches, such as "ML" or
     * "vision", falls through to VISION.
     */
    public static OCRType getOCRType(Context context) {
        String ocrTypeStr = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_OCR_TYPE, OCRType.SYSTEM.name());
        if (OCRType.BAIDU.name().equals(ocrTypeStr)) {
            return OCRType.BAIDU;
        } else if (OCRType.FIREBASE.name().equals(ocrTypeStr)) {
            return OCRType.FIREBASE;
        } else if (OCRType.SYSTEM.name().equals(ocrTypeStr)) {
            return OCRType.SYSTEM;
        } else if (OCRType.TESS.name().equals(ocrTypeStr)) {
            return OCRType.TESS;
        } else {
            return OCRType.VISION;
        }
    }

    public static TranslatorType getTranslatorType(Context context) {
        // The default is the name of TranslatorType.SYSTEM; any unmatched value gives ML.
        String translatorTypeStr = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TRANSLATOR_TYPE, TranslatorType.SYSTEM.name());
        // Matching is exact, so a stored "bing" in lower case does not match and yields ML.
        if (TranslatorType.BING.name().equals(translatorTypeStr)) {
            return TranslatorType.BING;
        } else if (TranslatorType.GOOGLE.name().equals(translatorTypeStr)) {
            return TranslatorType.GOOGLE;
        } else if (TranslatorType.SYSTEM.name().equals(translatorTypeStr)) {
            return TranslatorType.SYSTEM;
        } else {
            return TranslatorType.ML;
        }
    }

}
