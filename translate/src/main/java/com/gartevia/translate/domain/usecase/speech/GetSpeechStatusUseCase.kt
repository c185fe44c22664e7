/*
 * Returns SpeechPlayer's playStatus producer of SpeechPlayStatus directly, so callers observe
 * playback state without holding SpeechPlayer itself.
 */
package com.gartevia.translate.domain.usecase.speech

import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.core.speech.SpeechPlayer
import com.gartevia.translate.data.vo.SpeechPlayStatus
import javax.inject.Inject

class GetSpeechStatusUseCase @Inject constructor(private val speechPlayer: SpeechPlayer) {
    operator fun invoke(): MutableProducer<SpeechPlayStatus> = speechPlayer.playStatus
}
