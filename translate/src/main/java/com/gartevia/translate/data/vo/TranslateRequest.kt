/*
 * Holds the language codes and text for one translation call; nothing here checks them.
 */
package com.gartevia.translate.data.vo

data class TranslateRequest(
    val from:String,
    val to:String,
    val text:String
)
