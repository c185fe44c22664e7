/*
 * Room access to stored scan modes: a live list of all of them, an insert that replaces any row
 * with the same primary key, and delete by id.
 */
package com.gartevia.translate.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.gartevia.translate.data.vo.ScanMode;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ScanModeDao {
    @Query("SELECT * FROM scan_mode")
    Flow<List<ScanMode>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ScanMode> list);

    @Query("DELETE FROM scan_mode WHERE id = :id")
    void delete(int id);
}
