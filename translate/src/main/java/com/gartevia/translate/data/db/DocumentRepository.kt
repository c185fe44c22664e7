/*
 * Wraps DocumentDao for coroutine callers. The blocking calls run on the IO dispatcher, while
 * getAll passes Room's Flow through unchanged.
 */
package com.gartevia.translate.data.db

import android.content.Context
import com.gartevia.translate.data.vo.DocumentVO
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Singleton
class DocumentRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private val dao = AppDatabase.get(context).documentDao()

    fun getAll(): Flow<List<DocumentVO>> = dao.getAll()

    /**
     * Null when no document has this id.
     */
    suspend fun getById(id: Long): DocumentVO? = withContext(Dispatchers.IO) { dao.getById(id) }

    /**
     * Returns the new row id; leave id at 0 so Room generates it.
     */
    suspend fun insert(document: DocumentVO): Long = withContext(Dispatchers.IO) { dao.insert(document) }

    suspend fun update(document: DocumentVO) = withContext(Dispatchers.IO) { dao.update(document) }

    suspend fun delete(id: Long) = withContext(Dispatchers.IO) { dao.delete(id) }
}
