package com.gartevia.onscreentranslator.translator;

import android.content.Context;

/**
 * One link in a fallback chain. useBackup, true unless passed otherwise, decides whether failures
 * go to next().
 */
public abstract class BubbleTranslator {
    protected Context context;
    protected boolean useBackup = true;

    public BubbleTranslator(Context context) {
        this.context = context;
    }

    public BubbleTranslator(Context context, boolean useBackup) {
        this.context = context;
        this.useBackup = useBackup;
    }

    // Fallback translator used when this one fails, or null if there is none.
    abstract BubbleTranslator next();

    public abstract void translate(String to, String text, TranslateCallback callback);

}
