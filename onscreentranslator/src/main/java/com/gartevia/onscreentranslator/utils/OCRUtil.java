package com.gartevia.onscreentranslator.utils;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Which OCR engine a source language needs.
 */
public class OCRUtil {

    /**
     * Scripts the on-device Vision recognizer cannot read; they need Tesseract data (the short
     * OCR source list of LanguageConstant, without "auto").
     */
    private static final List<String> TESS_LANGUAGES = Arrays.asList("zh_cn", "zh_tw", "ja", "kr", "ru");

    /**
     * Keys are lowercase because both lookups lowercase the code. zh_cn and zh_tw share one type.
     */
    private static final Map<String, String> BAIDU_TYPES = ImmutableMap.<String, String>builder()
            .put("zh_cn", "CHN_ENG")
            .put("zh_tw", "CHN_ENG")
            .put("en", "ENG")
            .put("pt", "POR")
            .put("fr", "FRE")
            .put("de", "GER")
            .put("it", "ITA")
            .put("es", "SPA")
            .put("ru", "RUS")
            .put("ja", "JAP")
            .put("kr", "KOR")
            .build();

    public static boolean needTessData(String code) {
        // The match ignores case; null and codes outside the list need no Tesseract data.
        return code != null && TESS_LANGUAGES.contains(code.toLowerCase());
    }

    /**
     * Baidu general OCR language type for a source code; CHN_ENG for codes it has no type for.
     */
    public static String getLanguageTypeForBaiduOCR(String code) {
        // Null and unmapped codes both fall through to CHN_ENG, so the result is never null.
        String type = code == null ? null : BAIDU_TYPES.get(code.toLowerCase());
        return type != null ? type : "CHN_ENG";
    }
}
