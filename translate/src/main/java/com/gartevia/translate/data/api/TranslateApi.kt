package com.gartevia.translate.data.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google's translate web endpoints. single answers [[[translation, original, ...], ...], null,
 * detected source]; t answers [translation].
 */
interface TranslateApi {
    /**
     * dt selects which parts the answer carries; TranslateService passes "t" for the translated
     * text.
     */
    @GET("translate_a/single")
    suspend fun translate(
        @Query("client") client: String,
        @Query("sl") from: String,
        @Query("tl") to: String,
        @Query("dt") dt: String,
        @Query("q") text: String
    ): ResponseBody

    /**
     * Answers a plain array, read by parseGoogleTextTranslation.
     */
    @GET("translate_a/t")
    suspend fun translateText(
        @Query("client") client: String,
        @Query("sl") from: String,
        @Query("tl") to: String,
        @Query("q") text: String
    ): ResponseBody
}
