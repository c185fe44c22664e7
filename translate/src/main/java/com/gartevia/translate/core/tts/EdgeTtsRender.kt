package com.gartevia.translate.core.tts

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the spoken audio of a text in a read-aloud voice and keeps it in the cache folder.
 */
class EdgeTtsRender @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * The path of the audio file; voiceId is the voice's short name. Throws IOException when the
     * audio can't be had.
     */
    suspend fun getAudio(text: String, voiceId: String): String = withContext(Dispatchers.IO) {
        // The base URL comes from the system property when it is set; HttpUrl encodes voice and
        // text as query values.
        val url = ttsUrl().toHttpUrl().newBuilder()
            .addQueryParameter("voice", voiceId)
            .addQueryParameter("text", text)
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            // Nothing is written unless the answer is a success with a body.
            if (!response.isSuccessful || body == null) {
                throw IOException("tts failed: ${response.code}")
            }
            val dir = File(context.cacheDir, "tts").apply { mkdirs() }
            // The same voice and text always map to the same file name, so the file is overwritten
            // on each call.
            val file = File(dir, "speech_${voiceId}_${text.hashCode()}")
            // Both streams are closed even when the copy fails.
            file.outputStream().use { body.byteStream().copyTo(it) }
            file.absolutePath
        }
    }

    companion object {
        const val TTS_URL_PROPERTY = "gartevia.tts.url"
        private val client = OkHttpClient()

        /**
         * The property is read on every call, so setting it takes effect on the next request.
         */
        fun ttsUrl(): String = System.getProperty(TTS_URL_PROPERTY,
            "https://speech.platform.bing.com/consumer/speech/synthesize/readaloud/edge/v1")
    }
}
