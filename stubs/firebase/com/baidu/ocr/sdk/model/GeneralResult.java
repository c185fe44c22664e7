// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the JSON answer of a general recognition (never produced here).
package com.baidu.ocr.sdk.model;

public class GeneralResult {
    private final String jsonRes;

    GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
