/*
 * Holds a list of language codes as plain strings rather than LanguageVO objects.
 */
package com.gartevia.translate.data.vo

data class RecentLanguages(
    val languageCodeList: List<String>
)
