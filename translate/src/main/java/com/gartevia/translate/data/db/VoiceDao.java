package com.gartevia.translate.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.gartevia.translate.data.vo.Voice;

import java.util.List;

@Dao
public abstract class VoiceDao {
    @Query("SELECT * FROM voice")
    public abstract List<Voice> getAll();

    /** language is a code such as "en" or "zh-TW"; it matches the locales it begins. */
    @Query("SELECT * FROM voice WHERE locale = :language OR locale LIKE :language || '-%'")
    public abstract List<Voice> getByLanguage(String language);

    @Query("DELETE FROM voice")
    abstract void deleteAll();

    /**
     * Aborts on a repeated short name, which is the primary key.
     */
    @Insert
    abstract void insertAll(List<Voice> list);

    @Transaction
    public void replaceAll(List<Voice> list) {
        deleteAll();
        insertAll(list);
    }
}
