package com.gartevia.translate.data.db

import android.content.Context
import com.gartevia.translate.data.vo.chat.BulletApp
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat apps whose notifications are translated.
 */
class BulletRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private val dao = AppDatabase.get(context).bulletDao()

    suspend fun getAllActivatedSuspend(): List<BulletApp> = withContext(Dispatchers.IO) { dao.getAllActivated() }
}
