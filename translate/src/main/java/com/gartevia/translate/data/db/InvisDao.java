/*
 * Room access to the three chat tables: apps, the contacts of each app, and the messages of each
 * contact. InvisRepository combines these calls in transactions, for example to store a message
 * and move its app and contact, or to clear unread state at all three levels. Queries that return
 * a Flow emit again when their tables change.
 */
package com.gartevia.translate.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.gartevia.translate.data.vo.chat.HomeMessage;
import com.gartevia.translate.data.vo.chat.InvisApp;
import com.gartevia.translate.data.vo.chat.InvisContact;
import com.gartevia.translate.data.vo.chat.InvisMessage;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface InvisDao {
    @Query("SELECT * FROM invis_app WHERE id = :id")
    InvisApp getAppById(long id);

    @Query("SELECT * FROM invis_app WHERE id = :id")
    Flow<InvisApp> getAppByIdFlow(long id);

    @Transaction
    @Query("SELECT * FROM invis_app ORDER BY update_time DESC")
    Flow<List<HomeMessage>> getHomeMessageList();

    @Query("SELECT * FROM invis_app WHERE pkg = :pkg LIMIT 1")
    InvisApp getAppByPkg(String pkg);

    @Insert
    long insertApp(InvisApp app);

    @Update
    void updateApp(InvisApp app);

    @Query("SELECT * FROM invis_contact WHERE id = :id")
    InvisContact getContactById(long id);

    /**
     * Contacts are matched by name within one app, so two apps can each have a contact with the
     * same name.
     */
    @Query("SELECT * FROM invis_contact WHERE app_id = :appId AND contact_name = :name LIMIT 1")
    InvisContact getContact(long appId, String name);

    @Query("SELECT * FROM invis_contact WHERE app_id = :appId ORDER BY update_time DESC")
    Flow<List<InvisContact>> getContactListByUpdateTime(long appId);

    @Insert
    long insertContact(InvisContact contact);

    @Update
    void updateContact(InvisContact contact);

    @Query("DELETE FROM invis_contact WHERE id IN (:ids)")
    void deleteContacts(List<Long> ids);

    @Query("SELECT * FROM invis_message WHERE id = :id")
    InvisMessage getMessageById(long id);

    /**
     * Newest first, with id DESC breaking ties between messages of the same time so pages keep a
     * stable order. limit 1 and offset 0 give the latest message.
     */
    @Query("SELECT * FROM invis_message WHERE contact_id = :contactId ORDER BY time DESC, id DESC LIMIT :limit OFFSET :offset")
    List<InvisMessage> getMessageList(long contactId, int limit, int offset);

    @Insert
    long insertMessage(InvisMessage message);

    @Update
    void updateMessage(InvisMessage message);

    @Query("DELETE FROM invis_message WHERE id IN (:ids)")
    void deleteMessages(List<Long> ids);

    @Query("DELETE FROM invis_message WHERE contact_id IN (:contactIds)")
    void deleteMessagesOfContacts(List<Long> contactIds);

    /**
     * The language detected most often in the contact's received messages. Messages with no code
     * are skipped, and null comes back when no such message exists.
     */
    @Query("SELECT lngCode FROM invis_message WHERE contact_id = :contactId AND lngCode != '' AND fromMe = 0 "
            + "GROUP BY lngCode ORDER BY COUNT(*) DESC LIMIT 1")
    String getMostFrequentLngCode(long contactId);

    /**
     * These three clear unread state at message, contact and app level;
     * InvisRepository.updateReadStatus runs them in one transaction.
     */
    @Query("UPDATE invis_message SET unread = 0 WHERE contact_id = :contactId")
    void readMessages(long contactId);

    @Query("UPDATE invis_contact SET unread_message_count = 0, unread_deleted_message_count = 0 WHERE id = :contactId")
    void readContact(long contactId);

    @Query("UPDATE invis_app SET unread_deleted_message_count = 0 WHERE id = :appId")
    void readApp(long appId);
}
