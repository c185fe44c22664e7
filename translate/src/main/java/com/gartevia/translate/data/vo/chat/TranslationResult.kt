/*
 * Pairs a text with its translation and the from and to language values.
 */
package com.gartevia.translate.data.vo.chat

data class TranslationResult(
    val original : String,
    val translation : String,
    val from : String,
    val to : String
)
