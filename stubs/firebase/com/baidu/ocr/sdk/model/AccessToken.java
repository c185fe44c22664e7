// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): an access token (never granted here).
package com.baidu.ocr.sdk.model;

public class AccessToken {
    AccessToken() {
    }
}
