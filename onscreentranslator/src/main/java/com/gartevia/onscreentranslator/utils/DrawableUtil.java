package com.gartevia.onscreentranslator.utils;

import android.content.Context;

/**
 * Flag drawables of the OCR source languages, named ic_flag_<code> ("zh_cn" gives ic_flag_zh_cn).
 */
public class DrawableUtil {

    /**
     * Returns 0 when there is no flag for the code.
     */
    public static int getFlagRes(Context context, String code) {
        // Lowercased because resource names are lowercase; getIdentifier gives 0 when no drawable
        // has that name, and a null code throws.
        return context.getResources().getIdentifier("ic_flag_" + code.toLowerCase(), "drawable", context.getPackageName());
    }
}
