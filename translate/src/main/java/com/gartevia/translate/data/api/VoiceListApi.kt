package com.gartevia.translate.data.api

import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * The read-aloud voice list: [{"Name", "ShortName", "Gender", "Locale", ...}].
 */
interface VoiceListApi {
    /**
     * Relative to the Retrofit base URL; the raw body is returned for the caller to parse.
     */
    @GET("voices/list")
    suspend fun getVoiceList(): ResponseBody
}
