/*
 * Room queries for saved documents: a live list with the newest first, lookup and delete by id,
 * and an insert that returns the generated row id.
 */
package com.gartevia.translate.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.gartevia.translate.data.vo.DocumentVO;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface DocumentDao {
    /**
     * The Flow emits again whenever the document table changes.
     */
    @Query("SELECT * FROM document ORDER BY create_time DESC")
    Flow<List<DocumentVO>> getAll();

    @Query("SELECT * FROM document WHERE id = :id")
    DocumentVO getById(long id);

    @Insert
    long insert(DocumentVO document);

    @Update
    void update(DocumentVO document);

    @Query("DELETE FROM document WHERE id = :id")
    void delete(long id);
}
