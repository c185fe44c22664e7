package com.gartevia.translate.ext

/**
 * Converts half-width ASCII to full-width: a space becomes U+3000, and codes 33..126 shift by
 * 65248, so '!' (33) becomes U+FF01.
 */
fun String.dbc2sbc(): String {
    val c = toCharArray()
    for (i in c.indices) {
        if (c[i] == ' ') {
            c[i] = '\u3000'
        } else if (c[i].code in 33..126) {
            c[i] = (c[i].code + 65248).toChar()
        }
    }
    return String(c)
}

fun String.isMainlyNumber(): Boolean {
    var numberCount = 0
    for (i in indices) {
        if (this[i].isDigit()) {
            numberCount++
        }
    }
    // True only when digits are strictly more than half; "12ab" has 2 digits, not more than 4/2,
    // so it returns false; an empty string returns false.
    if (numberCount > length / 2) {
        return true
    }
    return false
}

/**
 * True when the text has letters and none of them is lower case.
 */
fun String.isAllUpperCase(): Boolean = any { it.isLetter() } && none { it.isLowerCase() }
