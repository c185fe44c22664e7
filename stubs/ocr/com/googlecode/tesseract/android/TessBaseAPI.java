// Stand-in for tess-two's TessBaseAPI: hands the image to the tesseract command with the app's own traineddata.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import com.gartevia.stubs.ocr.Tesseract;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the data folder, languages, segmentation mode, variables and image, then on the first
 * text or iterator request runs the tesseract command once and keeps the page tree until init,
 * setPageSegMode, setVariable, setImage, clear or end drops it.
 */
public class TessBaseAPI {

    public static final int OEM_TESSERACT_ONLY = 0;
    public static final int OEM_LSTM_ONLY = 1;
    public static final int OEM_TESSERACT_LSTM_COMBINED = 2;
    public static final int OEM_DEFAULT = 3;

    /** Tesseract's page segmentation modes. */
    public static final class PageSegMode {
        public static final int PSM_OSD_ONLY = 0;
        public static final int PSM_AUTO_OSD = 1;
        public static final int PSM_AUTO_ONLY = 2;
        public static final int PSM_AUTO = 3;
        public static final int PSM_SINGLE_COLUMN = 4;
        public static final int PSM_SINGLE_BLOCK_VERT_TEXT = 5;
        public static final int PSM_SINGLE_BLOCK = 6;
        public static final int PSM_SINGLE_LINE = 7;
        public static final int PSM_SINGLE_WORD = 8;
        public static final int PSM_CIRCLE_WORD = 9;
        public static final int PSM_SINGLE_CHAR = 10;
        public static final int PSM_SPARSE_TEXT = 11;
        public static final int PSM_SPARSE_TEXT_OSD = 12;
        public static final int PSM_RAW_LINE = 13;
    }

    /** Layout levels of the result iterator. */
    public static final class PageIteratorLevel {
        public static final int RIL_BLOCK = 0;
        public static final int RIL_PARA = 1;
        public static final int RIL_TEXTLINE = 2;
        public static final int RIL_WORD = 3;
    }

    private String tessdataDir;
    private String language;
    private int pageSegMode = PageSegMode.PSM_SINGLE_BLOCK;
    private final Map<String, String> variables = new LinkedHashMap<>();
    private Bitmap image;
    private Tesseract.Node page;

    public boolean init(String datapath, String language) {
        return init(datapath, language, OEM_DEFAULT);
    }

    /** Needs <datapath>/tessdata/<code>.traineddata for each '+'-joined code; false when one is missing. */
    public boolean init(String datapath, String language, int ocrEngineMode) {
        File tessdata = new File(datapath, "tessdata");
        for (String code : language.split("\\+")) {
            if (!new File(tessdata, code + ".traineddata").isFile()) {
                // A missing data file gives false here, whereas tess-two's init throws
                // IllegalArgumentException for it.
                return false;
            }
        }
        if (!Tesseract.isAvailable()) {
            return false;
        }
        variables.remove("tessedit_ocr_engine_mode");
        if (ocrEngineMode != OEM_DEFAULT) {
            variables.put("tessedit_ocr_engine_mode", String.valueOf(ocrEngineMode));
        }
        this.tessdataDir = tessdata.getPath();
        this.language = language;
        page = null;
        return true;
    }

    public void setPageSegMode(int mode) {
        pageSegMode = mode;
        page = null;
    }

    /**
     * Every name is accepted and true returned, whereas tess-two's setVariable gives false for a
     * variable tesseract does not know.
     */
    public boolean setVariable(String var, String value) {
        variables.put(var, value);
        page = null;
        return true;
    }

    public void setImage(Bitmap bmp) {
        image = bmp;
        page = null;
    }

    /** Recognizes the image, once per image. */
    public String getUTF8Text() {
        return page().text();
    }

    public ResultIterator getResultIterator() {
        return new ResultIterator(page());
    }

    /** Drops the image and the results. */
    public void clear() {
        image = null;
        page = null;
    }

    /** Frees the engine: init is needed again before the next image. */
    public void end() {
        clear();
        tessdataDir = null;
    }

    private Tesseract.Node page() {
        if (tessdataDir == null) {
            throw new IllegalStateException("init has not succeeded");
        }
        if (image == null) {
            throw new IllegalStateException("no image set");
        }
        if (page == null) {
            try {
                page = Tesseract.recognize(image, language, tessdataDir, pageSegMode, variables);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return page;
    }
}
