/*
 * Runs ScanModeDao's writes on the IO dispatcher and passes its Flow through, so the list emits
 * again after each insert or delete.
 */
package com.gartevia.translate.data.db

import android.content.Context
import com.gartevia.translate.data.vo.ScanMode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The user's own scan modes; the four built-in ones are not stored.
 */
class ScanModeRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private val dao = AppDatabase.get(context).scanModeDao()

    fun getAll(): Flow<List<ScanMode>> = dao.getAll()

    /**
     * A mode whose primary key is already stored replaces that row.
     */
    suspend fun insert(list: List<ScanMode>) = withContext(Dispatchers.IO) { dao.insert(list) }

    suspend fun delete(id: Int) = withContext(Dispatchers.IO) { dao.delete(id) }
}
