// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the client; no Baidu service is reachable here, so the token and every recognition are refused.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        listener.onError(new OCRError("Access token refused: no OCR service here"));
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        listener.onError(noToken());
    }

    public void recognizeGeneralBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        listener.onError(noToken());
    }

    private static OCRError noToken() {
        return new OCRError("No access token");
    }
}
