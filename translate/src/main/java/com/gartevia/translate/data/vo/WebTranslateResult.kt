/*
 * The main text of a web translation plus alternatives, which default to empty.
 */
package com.gartevia.translate.data.vo

data class WebTranslateResult(
    val content: String,
    val alternatives: List<String> = emptyList()
)
