/*
 * Declares the Room database over seven tables: chat apps, contacts and messages, bullet apps,
 * voices, documents and scan modes. It hands out one shared instance, built lazily on the first
 * get and kept for the process. DAOs come from the abstract accessors, which Room implements.
 */
package com.gartevia.translate.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.gartevia.translate.data.vo.DocumentVO;
import com.gartevia.translate.data.vo.ScanMode;
import com.gartevia.translate.data.vo.Voice;
import com.gartevia.translate.data.vo.chat.BulletApp;
import com.gartevia.translate.data.vo.chat.InvisApp;
import com.gartevia.translate.data.vo.chat.InvisContact;
import com.gartevia.translate.data.vo.chat.InvisMessage;

/**
 * The app's one Room database; each repository reaches it through get(context).
 */
@Database(entities = {InvisApp.class, InvisContact.class, InvisMessage.class, BulletApp.class,
        Voice.class, DocumentVO.class, ScanMode.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String NAME = "bubble.db";
    // volatile so a thread that skips the lock still sees a fully built instance.
    private static volatile AppDatabase instance;

    public abstract InvisDao invisDao();

    public abstract BulletDao bulletDao();

    public abstract VoiceDao voiceDao();

    public abstract DocumentDao documentDao();

    public abstract ScanModeDao scanModeDao();

    // Double-checked locking: the second null check inside the lock stops two threads that both
    // saw null from building two databases.
    public static AppDatabase get(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the shared instance never holds on to an
                    // activity or service.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}
