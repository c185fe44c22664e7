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
)
