// Stand-in for Play services Vision's TextRecognizer: Latin-script OCR by the tesseract command.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.gartevia.stubs.ocr.Tesseract;

import java.io.IOException;
import java.util.List;

public class TextRecognizer {

    private static final String TAG = "TextRecognizer";

    private TextRecognizer() {
    }

    /** True when the tesseract command is there. */
    public boolean isOperational() {
        return Tesseract.isAvailable();
    }

    /** Runs on the caller's thread; a failed run gives no blocks. */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        try {
            List<Tesseract.Node> found = Tesseract.recognize(frame.getBitmap(), Tesseract.installed("eng"), null, -1, null)
                    .find(Tesseract.BLOCK);
            for (int i = 0; i < found.size(); i++) {
                blocks.append(i, new TextBlock(found.get(i)));
            }
        } catch (IOException e) {
            Log.w(TAG, "OCR failed", e);
        }
        return blocks;
    }

    /** Each run starts and ends its own tesseract process, so nothing is held between runs. */
    public void release() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
