/*
 * Returns SpeechPlayer's currentPlayingType producer, which carries the same SpeechPlayingSource
 * type that StartSpeechUseCase passes to speechPlayer.speech.
 */
package com.gartevia.translate.domain.usecase.speech

import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.core.speech.SpeechPlayer
import com.gartevia.translate.data.vo.SpeechPlayingSource
import javax.inject.Inject

class GetCurrentSpeechTypeUseCase @Inject constructor(private val speechPlayer: SpeechPlayer) {
    operator fun invoke(): MutableProducer<SpeechPlayingSource> = speechPlayer.currentPlayingType
}
