package com.gartevia.translate.widget

import com.gartevia.translate.domain.usecase.speech.GetCurrentSpeechTypeUseCase
import com.gartevia.translate.domain.usecase.speech.GetSpeechStatusUseCase
import com.gartevia.translate.domain.usecase.speech.ReleaseSpeechUseCase
import com.gartevia.translate.domain.usecase.speech.StartSpeechUseCase
import com.gartevia.translate.domain.usecase.voice.GetVoiceByLanguageUseCase

/**
 * The speech use cases a floating result view needs, handed over by the service.
 */
data class SpeechUseCaseContainer(
    val startSpeechUseCase: StartSpeechUseCase,
    val getSpeechStatusUseCase: GetSpeechStatusUseCase,
    val releaseSpeechUseCase: ReleaseSpeechUseCase,
    val getVoiceByLanguageUseCase: GetVoiceByLanguageUseCase,
    val getCurrentSpeechTypeUseCase: GetCurrentSpeechTypeUseCase
)
