/*
 * Lists twelve scan language values, with ordinals in declaration order.
 */
package com.gartevia.translate.data.vo.translate

enum class ScanLanguage {
    LATIN,
    CHINESE,
    JAPANESE,
    KOREAN,
    ARABIC,
    GREEK,
    HEBREW,
    HINDI,
    PERSIAN,
    RUSSIAN,
    THAI,
    UKRAINIAN,
}
