/*
 * Forwards to SpeechPlayer.release and returns its result unchanged; this class keeps no state.
 */
package com.gartevia.translate.domain.usecase.speech

import com.gartevia.translate.core.speech.SpeechPlayer
import javax.inject.Inject

class ReleaseSpeechUseCase @Inject constructor(private val speechPlayer: SpeechPlayer) {
    operator fun invoke() = speechPlayer.release()
}
