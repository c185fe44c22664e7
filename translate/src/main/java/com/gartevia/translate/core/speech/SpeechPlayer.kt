/*
 * Plays synthesized speech for one request at a time and publishes what is playing and its loading
 * state. speech tears down the current player and cancels the previous job. Then, on an IO
 * coroutine, it renders audio to a file through EdgeTtsRender and builds and starts a MediaPlayer
 * on the main thread. playStatus moves through LOADING, PLAYING and IDLE, while currentPlayingType
 * returns to NONE on completion, failure or release.
 */
package com.gartevia.translate.core.speech

import android.content.Context
import android.media.MediaPlayer
import android.os.Build

import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.core.tts.EdgeTtsRender
import com.gartevia.translate.data.vo.SpeechPlayStatus
import com.gartevia.translate.data.vo.SpeechPlayingSource

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@Singleton
class SpeechPlayer @Inject constructor(
        @ApplicationContext
        private val context: Context,

        private val localConfig: LocalConfig) {

    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * A new renderer is assigned on every speech call, before the coroutine that reads it through
     * getAudio starts.
     */
    private lateinit var edgeTtsRender: EdgeTtsRender

    private var mediaPlayer: MediaPlayer? = null

    private var speechJob: Job? = null

    var currentPlayingType: MutableProducer<SpeechPlayingSource> = MutableProducer(SpeechPlayingSource.NONE)

    var playStatus: MutableProducer<SpeechPlayStatus> = MutableProducer(SpeechPlayStatus.IDLE)

    private suspend fun getAudio(text: String, voiceId: String): String = edgeTtsRender.getAudio(text, voiceId)

    /**
     * Only the playing source is reset here. release does not change playStatus.
     */
    fun release() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        currentPlayingType.update(SpeechPlayingSource.NONE)
    }

    fun speech(text: String, voice: String, speechPlayingSource: SpeechPlayingSource) {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null
        edgeTtsRender = EdgeTtsRender(context)
        currentPlayingType.update(speechPlayingSource)

        // Cancelling the earlier job stops it at its next suspension point, so a slow earlier
        // render cannot start its audio after this one.
        speechJob?.cancel()
        speechJob = scope.launch(Dispatchers.IO) {
            try {
                playStatus.update(SpeechPlayStatus.LOADING)
                val fileName = getAudio(text, voice)
                Timber.d("fileName = $fileName")
                withContext(Dispatchers.Main) {
                    // Any player left from an earlier request is released before a new one is created.
                    mediaPlayer?.release()
                    mediaPlayer = MediaPlayer()
                    mediaPlayer?.apply {
                        setDataSource(fileName)


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// playback speed is only adjustable from API 23
                            // Speed is stored as a percentage. An unset value means 100, which
                            // gives 1.0x, while 150 becomes 1.5f.
                            val speed = localConfig.speechVoiceOption.speed ?: 100
                            playbackParams = playbackParams.setSpeed((speed / 100f))
                        }

                        setOnCompletionListener {
                            currentPlayingType.update(SpeechPlayingSource.NONE)
                            playStatus.update(SpeechPlayStatus.IDLE)
                        }
                        // prepare blocks the main thread until the file is ready, and start is
                        // only valid after it.
                        prepare()
                        start()
                        playStatus.update(SpeechPlayStatus.PLAYING)
                    }
                }
            } catch (e: CancellationException) {
                // The exception is rethrown so a superseded request skips the failure path, which
                // would release the newer request's player and reset its status.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "speech playback failed")
                withContext(Dispatchers.Main) {
                    release()
                }
                playStatus.update(SpeechPlayStatus.IDLE)
            }
        }
    }
}
