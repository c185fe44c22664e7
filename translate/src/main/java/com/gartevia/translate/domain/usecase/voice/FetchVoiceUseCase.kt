/*
 * Suspends on VoiceManager.fetch and returns its result; no error handling is added here.
 */
package com.gartevia.translate.domain.usecase.voice

import com.gartevia.translate.core.voice.VoiceManager
import javax.inject.Inject

class FetchVoiceUseCase @Inject constructor(private val voiceManager: VoiceManager) {
    suspend operator fun invoke() = voiceManager.fetch()
}
