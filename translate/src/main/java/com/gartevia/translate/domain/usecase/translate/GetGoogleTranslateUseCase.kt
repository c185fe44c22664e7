package com.gartevia.translate.domain.usecase.translate

import com.gartevia.translate.data.api.ApiTranslation
import com.gartevia.translate.data.api.TranslateApi
import com.gartevia.translate.data.api.parseGoogleTextTranslation
import com.gartevia.translate.data.api.parseGoogleTranslation
import com.gartevia.translate.data.vo.chat.TranslationResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Google translation from a detected source language. useSource asks for the answer that also
 * names the source language; without it the plain text answer is used.
 */
class GetGoogleTranslateUseCase @Inject constructor(private val translateApi: TranslateApi) {

    /** The translation, or null when it failed. */
    suspend fun translate(text: String, useSource: Boolean, toCode: String): String? =
        request(text, useSource, toCode)?.translation

    /** The translation with its source language ("" when not named), or null when it failed. */
    suspend fun translateWithCode(text: String, useSource: Boolean, toCode: String): TranslationResult? =
        request(text, useSource, toCode)?.let {
            // original and to come from the caller's arguments; only translation and from come
            // from the answer.
            TranslationResult(original = text, translation = it.translation, from = it.from, to = toCode)
        }

    private suspend fun request(text: String, useSource: Boolean, toCode: String): ApiTranslation? =
        withContext(Dispatchers.IO) {
            // Any exception from the request or the parsing is logged and becomes null, never
            // rethrown.
            try {
                if (useSource) {
                    // This request's answer is parsed with its source language, which fills from.
                    parseGoogleTranslation(translateApi.translate("gtx", "auto", toCode, "t", text).string())
                } else {
                    // The text-only answer names no source language, so from is left empty.
                    ApiTranslation(parseGoogleTextTranslation(translateApi.translateText("gtx", "auto", toCode, text).string()), "")
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
}
