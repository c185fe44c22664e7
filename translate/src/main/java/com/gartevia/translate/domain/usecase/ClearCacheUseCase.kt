package com.gartevia.translate.domain.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

/**
 * Removes the spoken audio files of earlier runs from the cache folder.
 */
class ClearCacheUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke() {
        // A missing folder is not an error. A failed delete is ignored, and the files that could
        // not be removed stay.
        File(context.cacheDir, "tts").deleteRecursively()
    }
}
