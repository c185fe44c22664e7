/*
 * Turns the underscore language codes used by LanguageConstant's source tables into three-letter
 * Tesseract traineddata names, and from those builds download URLs for the best and fast model
 * sets. Lookups are case-insensitive and fall back to an empty name when no code matches.
 */
package com.gartevia.onscreentranslator;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class TessMapper {

    /**
     * The keys are the same codes that LanguageConstant.translateFromLanguage produces, so "zh_cn"
     * gives "chi_sim" and "kr" gives "kor".
     */
    public static Map<String, String> tess = ImmutableMap.<String, String>builder()
            .put("ca", "cat")
            .put("zh_cn", "chi_sim")
            .put("zh_tw", "chi_tra")
            .put("da", "dan")
            .put("nl", "nld")
            .put("en", "eng")
            .put("fi", "fin")
            .put("fr", "fra")
            .put("de", "deu")
            .put("hu", "hun")
            .put("it", "ita")
            .put("ja", "jpn")
            .put("kr", "kor")
            .put("no", "nor")
            .put("pl", "pol")
            .put("pt", "por")
            .put("ro", "ron")
            .put("ru", "rus")
            .put("es", "spa")
            .put("sv", "swe")
            .put("tl", "tgl")
            .put("tr", "tur")
            .build();

    /**
     * "ZH_CN" returns "chi_sim". An unknown code, including "auto", returns "".
     */
    public static String getTessCode(String language) {
        for (Map.Entry<String, String> entry : TessMapper.tess.entrySet()) {
            if (entry.getKey().toLowerCase().equals(language.toLowerCase())) {
                return entry.getValue();
            }
        }
        return "";
    }
    /**
     * The host is read from a system property once, when the class initialises. Because the
     * prefixes below are joined to it directly, an overriding value must end with "/".
     */
    private static final String TESSDATA_HOST = System.getProperty("gartevia.tessdata.url", "https://raw.githubusercontent.com/");
    private static final String BEST_PREFIX = TESSDATA_HOST + "tesseract-ocr/tessdata_best/master/";
    private static final String FAST_PREFIX = TESSDATA_HOST + "tesseract-ocr/tessdata_fast/master/";

    /**
     * An unmatched code leaves tessCode empty, so the result is the prefix followed only by
     * ".traineddata". getFastUrl builds its URL the same way from FAST_PREFIX.
     */
    public static String getBestUrl(String language) {
        String tessCode = "";
        for (Map.Entry<String, String> entry : TessMapper.tess.entrySet()) {
            if (entry.getKey().toLowerCase().equals(language.toLowerCase())) {
                tessCode = entry.getValue();
                break;
            }
        }
        return BEST_PREFIX + tessCode + ".traineddata";
    }

    public static String getFastUrl(String language) {
        String tessCode = "";
        for (Map.Entry<String, String> entry : TessMapper.tess.entrySet()) {
            if (entry.getKey().toLowerCase().equals(language.toLowerCase())) {
                tessCode = entry.getValue();
                break;
            }
        }
        return FAST_PREFIX + tessCode + ".traineddata";
    }
}
