// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): parameters of a general recognition.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralParams {
    private boolean detectDirection;
    private String languageType;
    private File imageFile;

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
