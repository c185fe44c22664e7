package com.gartevia.translate.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.gartevia.translate.data.vo.chat.BulletApp;

import java.util.List;

@Dao
public interface BulletDao {
    /** An app is activated once it has an active time; -1 means not activated. */
    @Query("SELECT * FROM bullet_app WHERE active_time != -1 ORDER BY active_time")
    List<BulletApp> getAllActivated();

    /**
     * Used together with insertAll, inside one transaction, by BulletRepository.
     */
    @Query("DELETE FROM bullet_app")
    void deleteAll();

    /**
     * A plain insert aborts on a conflicting key; the repository passes id 0 for every row.
     */
    @Insert
    void insertAll(List<BulletApp> apps);
}
