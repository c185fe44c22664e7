/*
 * Passes text, voice and a SpeechPlayingSource to SpeechPlayer.speech; that source type is what
 * GetCurrentSpeechTypeUseCase's producer carries.
 */
package com.gartevia.translate.domain.usecase.speech

import com.gartevia.translate.core.speech.SpeechPlayer
import com.gartevia.translate.data.vo.SpeechPlayingSource
import javax.inject.Inject

class StartSpeechUseCase @Inject constructor(private val speechPlayer: SpeechPlayer) {
    operator fun invoke(text: String, voice: String, source: SpeechPlayingSource) =
        speechPlayer.speech(text, voice, source)
}
