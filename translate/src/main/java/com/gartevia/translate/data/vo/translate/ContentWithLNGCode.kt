/*
 * Pairs a content string with a code string and has no behaviour.
 */
package com.gartevia.translate.data.vo.translate

data class ContentWithLNGCode(
    val content: String,
    val code: String
)
