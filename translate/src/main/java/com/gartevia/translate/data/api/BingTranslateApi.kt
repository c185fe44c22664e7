package com.gartevia.translate.data.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Microsoft Translator v3: the body is [{"Text": ...}], the answer one result per text with
 * "translations": [{"text", "to"}] and, without a source language, "detectedLanguage".
 */
interface BingTranslateApi {
    /**
     * Relative path resolved against the Retrofit base URL. to is a single target language code.
     */
    @POST("translate")
    suspend fun translate(
        @Query("api-version") apiVersion: String,
        @Query("to") to: String,
        @Body body: RequestBody
    ): ResponseBody
}
