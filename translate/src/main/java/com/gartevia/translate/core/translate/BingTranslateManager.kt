/*
 * Sends one text to Microsoft Translator through BingTranslateApi, wrapped as the JSON array
 * [{"Text": text}] with API version "3.0", and returns the translation parsed from the response
 * body.
 */
package com.gartevia.translate.core.translate

import com.gartevia.translate.data.api.BingTranslateApi
import com.gartevia.translate.data.api.parseBingTranslation
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

@Singleton
class BingTranslateManager @Inject constructor(private val bingTranslateApi: BingTranslateApi) {

    /**
     * The text in toCode (a Microsoft code such as "zh-Hans"), its source detected; "" on failure.
     */
    suspend fun translate(text: String, toCode: String): String = withContext(Dispatchers.IO) {
        // Any exception, network or parsing, is logged and turned into "", so an error and an
        // empty translation return the same value.
        try {
            val body = JsonArray().apply { add(JsonObject().apply { addProperty("Text", text) }) }
            val response = bingTranslateApi.translate("3.0", toCode,
                body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            parseBingTranslation(response.string()).translation
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }
}
