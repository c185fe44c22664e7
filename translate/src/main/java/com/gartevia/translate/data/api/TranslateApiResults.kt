package com.gartevia.translate.data.api

import com.google.gson.JsonArray
import com.google.gson.JsonParser

/**
 * A translation and the source language the server found ("" when it names none).
 */
data class ApiTranslation(val translation: String, val from: String)

/**
 * Reads the answer of TranslateApi.translate: the segments' translations joined in order.
 */
fun parseGoogleTranslation(json: String): ApiTranslation {
    val root = JsonParser.parseString(json).asJsonArray
    val text = StringBuilder()
    /**
     * root[0] is not an array when nothing was translated, and then the text stays empty.
     */
    val segments = root[0]
    if (segments is JsonArray) {
        for (segment in segments) {
            // Each segment's first element is its translation. [[["Hola ","Hello
            // "],["mundo","world"]],null,"en"] gives "Hola mundo" and "en".
            val first = segment.asJsonArray[0]
            if (!first.isJsonNull) text.append(first.asString)
        }
    }
    /**
     * Index 2 is read only when it exists and is a primitive; otherwise from is "".
     */
    val from = root.takeIf { it.size() > 2 }?.get(2)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    return ApiTranslation(text.toString(), from)
}

/**
 * Reads the answer of TranslateApi.translateText: the first string.
 */
fun parseGoogleTextTranslation(json: String): String =
    JsonParser.parseString(json).asJsonArray.firstOrNull()?.takeIf { it.isJsonPrimitive }?.asString ?: ""

/**
 * Reads the answer of BingTranslateApi.translate for one text: its first translation.
 */
fun parseBingTranslation(json: String): ApiTranslation {
    // Only the first result is read; an empty array throws.
    val result = JsonParser.parseString(json).asJsonArray[0].asJsonObject
    // A missing array, element or field gives "" instead of throwing.
    val text = result.getAsJsonArray("translations")?.firstOrNull()?.asJsonObject?.get("text")?.asString ?: ""
    val from = result.getAsJsonObject("detectedLanguage")?.get("language")?.asString ?: ""
    return ApiTranslation(text, from)
}
