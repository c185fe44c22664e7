package com.gartevia.translate.core.voice

import com.gartevia.translate.domain.usecase.voice.LoadVoiceListUseCase
import com.gartevia.translate.domain.usecase.voice.UpdateVoiceUseCase
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Keeps the stored voice list up to date with the server's.
 */
@Singleton
class VoiceManager @Inject constructor(
    private val updateVoiceUseCase: UpdateVoiceUseCase,
    private val loadVoiceListUseCase: LoadVoiceListUseCase
) {
    /** An empty or failed answer leaves the stored list as it is. */
    suspend fun fetch() {
        // Any failure of the load is only logged.
        val list = try {
            loadVoiceListUseCase()
        } catch (e: Exception) {
            Timber.e(e)
            // This leaves fetch itself, not just the try, so nothing is written.
            return
        }
        // Keeps an empty answer from replacing the stored voices.
        if (list.isNotEmpty()) {
            updateVoiceUseCase(list)
        }
    }
}
