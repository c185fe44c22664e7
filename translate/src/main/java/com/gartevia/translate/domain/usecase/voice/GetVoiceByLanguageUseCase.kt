package com.gartevia.translate.domain.usecase.voice

import com.gartevia.translate.data.db.VoiceRepository
import com.gartevia.translate.data.vo.Voice
import javax.inject.Inject

class GetVoiceByLanguageUseCase @Inject constructor(private val voiceRepository: VoiceRepository) {
    /** language: a language code such as "en" or "zh-TW". */
    suspend operator fun invoke(language: String): List<Voice> = voiceRepository.getByLanguage(language)
}
