package com.gartevia.translate.core.translate

import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.inject.AppModule
import kotlinx.coroutines.tasks.await
import com.gartevia.translate.data.api.TranslateApi
import com.gartevia.translate.data.api.parseGoogleTranslation
import com.gartevia.translate.data.vo.translate.AITranslation
import com.gartevia.translate.data.vo.translate.ContentWithLNGCode
import com.gartevia.translate.ext.splitResult
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Translates the texts of one language into localConfig.languageTo: online through Google, or with
 * the downloaded models in offline mode. The texts come joined with the separator line (see
 * separatorFor); the translation is split at the same line and paired with them in order.
 */
class TranslateService(private val localConfig: LocalConfig) {
    /**
     * Built on first use, from the client shared by every instance.
     */
    private val api: TranslateApi by lazy { AppModule.provideTranslateApi(AppModule.provideRetrofit(client)) }

    /**
     * One AITranslation per text; a text with no counterpart in the answer is marked failed. An
     * empty list when the translation itself failed.
     */
    suspend fun translate(content: ContentWithLNGCode): List<AITranslation> = withContext(Dispatchers.IO) {
        val to = localConfig.languageTo.code
        // Must be the same separator that joined the texts, or the texts and their translations
        // won't line up.
        val separator = separatorFor(to)
        // One origin per text, in the order they were joined.
        val origins = content.content.split(separator)
        // Any failure, online or offline, is logged and becomes null, so the caller gets an empty
        // list rather than an exception.
        val translated = try {
            if (localConfig.isOfflineMode) offline(content, to) else online(content, to)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        if (translated.isNullOrEmpty()) {
            return@withContext emptyList()
        }
        val results = translated.splitResult(separator)
        // Pieces are paired with texts by index. With 3 texts and 2 pieces, the third text gets
        // result "" and failed = true.
        origins.mapIndexed { index, origin ->
            val result = results.getOrNull(index)
            AITranslation(origin = origin, result = result?.trim() ?: "", failed = result == null)
        }
    }

    private suspend fun online(content: ContentWithLNGCode, to: String): String {
        // The server detects the source itself when sent "auto".
        val from = if (content.code == LanguageIdentifier.UNDETERMINED) "auto" else content.code
        val body = api.translate("gtx", from, to, "t", content.content).string()
        return parseGoogleTranslation(body).translation
    }

    private suspend fun offline(content: ContentWithLNGCode, to: String): String? {
        // The offline models need a known source language, so an undetermined one yields null and
        // then an empty list.
        if (content.code == LanguageIdentifier.UNDETERMINED) return null
        // The models are named by the bare language ("zh" for both Chinese scripts).
        val source = content.code.substringBefore("-")
        val target = to.substringBefore("-")
        val translator = Translation.getClient(
            TranslatorOptions.Builder().setSourceLanguage(source).setTargetLanguage(target).build())
        // The translator is closed even when translate throws or the coroutine is cancelled.
        try {
            return translator.translate(content.content).await()
        } finally {
            translator.close()
        }
    }

    companion object {
        private val client = OkHttpClient()

        /**
         * The line that joins the texts of one request; it must come back unchanged, which a number
         * does except in Latin.
         */
        fun separatorFor(toCode: String): String = if (toCode == "la") "\nQWERTY\n" else "\n723416\n"
    }
}
