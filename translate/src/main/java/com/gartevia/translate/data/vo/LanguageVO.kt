package com.gartevia.translate.data.vo

/**
 * nameInCurrentRegion is a var defaulting to empty, so it can be filled after construction.
 */
data class LanguageVO(
    val name: String,
    val code: String,
    val nameInCountry: String,
    val offlineAvailable: Boolean = false,
    var nameInCurrentRegion: String = "",
    val experimental: Boolean = false
) {
    /**
     * The form the language lists in LanguageConstant are written in: targetName is the name in
     * the language itself, isSource marks languages with an offline model, isOcr those read by
     * the experimental (Tesseract) OCR.
     */
    constructor(name: String, code: String, targetName: String, isSource: Boolean = false, isOcr: Boolean = false) :
            this(name, code, targetName, offlineAvailable = isSource, experimental = isOcr)
}
