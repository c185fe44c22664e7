/*
 * Reads and replaces the stored read-aloud voices, running each blocking DAO call on the IO
 * dispatcher.
 */
package com.gartevia.translate.data.db

import android.content.Context
import com.gartevia.translate.data.vo.Voice
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class VoiceRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private val dao = AppDatabase.get(context).voiceDao()

    suspend fun getAll(): List<Voice> = withContext(Dispatchers.IO) { dao.getAll() }

    /**
     * For example, "zh" returns voices with locales zh-CN and zh-TW, while "zh-TW" returns only
     * the zh-TW ones.
     */
    suspend fun getByLanguage(language: String): List<Voice> = withContext(Dispatchers.IO) { dao.getByLanguage(language) }

    /** The stored list becomes exactly this list. */
    suspend fun update(list: List<Voice>) = withContext(Dispatchers.IO) { dao.replaceAll(list) }
}
