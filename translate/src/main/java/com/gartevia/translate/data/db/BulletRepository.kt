package com.gartevia.translate.data.db

import android.content.Context
import androidx.room.withTransaction
import com.gartevia.translate.data.vo.chat.BulletApp
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat apps whose notifications are translated.
 */
class BulletRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private val db = AppDatabase.get(context)
    private val dao = db.bulletDao()

    suspend fun getAllActivatedSuspend(): List<BulletApp> = withContext(Dispatchers.IO) { dao.getAllActivated() }

    /** Replaces the activated set; each app is stored with its activation time, in list order. */
    suspend fun updateActivatedApps(apps: List<BulletApp>) = db.withTransaction {
        // One timestamp for the whole batch. Adding the index keeps the times distinct and in list
        // order: now 1000 and three apps give 1000, 1001, 1002.
        val now = System.currentTimeMillis()
        // Delete and insert run in one transaction, so readers never see the set half replaced.
        dao.deleteAll()
        // id is reset to 0 on every row, whatever the passed app carried.
        dao.insertAll(apps.mapIndexed { index, app -> app.copy(id = 0L, activeTime = now + index) })
    }
}
