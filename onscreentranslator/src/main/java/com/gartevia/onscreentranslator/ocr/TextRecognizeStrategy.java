/*
 * Contract that every OCR back end implements: a bitmap goes in, and results or a failure come
 * back through a listener.
 */
package com.gartevia.onscreentranslator.ocr;

import android.content.Context;
import android.graphics.Bitmap;

public interface TextRecognizeStrategy {

    public void recognize(Context context, Bitmap capture, RecognizeListener listener);

}
