/*
 * Pairs a LanguageVO with two flags, recent title and all title, both false by default.
 */
package com.gartevia.translate.data.vo

data class LanguageVOWrapper(
    val languageVO: LanguageVO,
    val isRecentTitle: Boolean = false,
    val isAllTitle: Boolean = false
)
