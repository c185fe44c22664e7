/*
 * Holds a translation outcome; alternatives default to empty and both unsupported-language flags
 * default to false.
 */
package com.gartevia.translate.data.vo

data class TranslateResult(
    val content:String,
    val alternatives:List<String> = listOf(),
    val error:Boolean,
    val fromNotSupported:Boolean = false,
    val toNotSupported:Boolean = false
)
