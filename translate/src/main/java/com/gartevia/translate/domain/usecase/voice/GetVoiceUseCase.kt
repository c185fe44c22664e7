/*
 * Reads the Voice list from VoiceRepository.getAll in a single suspending call rather than a Flow,
 * so it gives no later updates.
 */
package com.gartevia.translate.domain.usecase.voice

import com.gartevia.translate.data.db.VoiceRepository
import com.gartevia.translate.data.vo.Voice
import javax.inject.Inject

class GetVoiceUseCase @Inject constructor(private val voiceRepository: VoiceRepository) {
    suspend operator fun invoke(): List<Voice> = voiceRepository.getAll()
}
