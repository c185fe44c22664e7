/*
 * Resolves the Tesseract data folder and the per-language trained data file under the app's
 * external files directory, and checks whether a language's file is there.
 */
package com.gartevia.onscreentranslator.utils;

import android.content.Context;

import java.io.File;

/**
 * Locations of the Tesseract data: getExternalFilesDir("")/tessdata/<code>.traineddata.
 */
public class FileUtil {

    private static final String TESS_FOLDER = "tessdata";

    public static File getTessFolderFile(Context context) {
        return new File(context.getExternalFilesDir(""), TESS_FOLDER);
    }

    public static File getTessDataFile(Context context, String code) {
        return new File(getTessFolderFile(context), code + ".traineddata");
    }

    public static boolean isTessDataExist(Context context, String code) {
        File file = getTessDataFile(context, code);
        // A zero-length file counts as missing, so an empty leftover makes this false.
        return file.exists() && file.length() > 0;
    }
}
