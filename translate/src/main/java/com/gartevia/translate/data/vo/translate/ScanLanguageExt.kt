/*
 * A language code resolves to a ScanLanguage, and any code not listed falls back to LATIN. That
 * script then decides whether Tesseract reads the text and which Tesseract data file it loads.
 * Both Chinese codes share one script, so zh-TW is read with chi_sim.
 */
package com.gartevia.translate.data.vo.translate

/**
 * The OCR script for a language code of LanguageConstant.ocrLanguage.
 */
fun getScanLanguageByCode(code: String): ScanLanguage = when (code) {
    "zh", "zh-TW" -> ScanLanguage.CHINESE
    "ja" -> ScanLanguage.JAPANESE
    "ko" -> ScanLanguage.KOREAN
    "ar" -> ScanLanguage.ARABIC
    "el" -> ScanLanguage.GREEK
    "he" -> ScanLanguage.HEBREW
    "hi" -> ScanLanguage.HINDI
    "fa" -> ScanLanguage.PERSIAN
    "ru" -> ScanLanguage.RUSSIAN
    "th" -> ScanLanguage.THAI
    "uk" -> ScanLanguage.UKRAINIAN
    else -> ScanLanguage.LATIN
}

/**
 * The Tesseract traineddata name for the script.
 */
fun getCodeForScanLanguage(scanLanguage: ScanLanguage): String = when (scanLanguage) {
    // Latin scripts load the English data; for example, code "fr" resolves to LATIN and so to
    // "eng".
    ScanLanguage.LATIN -> "eng"
    ScanLanguage.CHINESE -> "chi_sim"
    ScanLanguage.JAPANESE -> "jpn"
    ScanLanguage.KOREAN -> "kor"
    ScanLanguage.ARABIC -> "ara"
    ScanLanguage.GREEK -> "ell"
    ScanLanguage.HEBREW -> "heb"
    ScanLanguage.HINDI -> "hin"
    ScanLanguage.PERSIAN -> "fas"
    ScanLanguage.RUSSIAN -> "rus"
    ScanLanguage.THAI -> "tha"
    ScanLanguage.UKRAINIAN -> "ukr"
}

/**
 * The scripts marked isOcr in LanguageConstant.ocrLanguage are read by Tesseract.
 */
fun ScanLanguage.shouldUseTess(): Boolean = when (this) {
    // LATIN, CHINESE, JAPANESE and KOREAN are the scripts that Tesseract does not read.
    ScanLanguage.ARABIC, ScanLanguage.GREEK, ScanLanguage.HEBREW, ScanLanguage.HINDI,
    ScanLanguage.PERSIAN, ScanLanguage.RUSSIAN, ScanLanguage.THAI, ScanLanguage.UKRAINIAN -> true
    else -> false
}
