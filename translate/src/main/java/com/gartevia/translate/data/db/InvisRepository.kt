/*
 * Repository over InvisDao for chat apps, contacts and messages. Suspend reads and writes run on
 * the IO dispatcher or inside a Room transaction. Lists come either as Room Flows or from a pager
 * over a custom PagingSource. insertMessageAndUpdateTime is the write path: in one transaction it
 * upserts the app by package, then the contact by name within that app, and then adds the message.
 * updateReadStatus and deleteContactsAndMessages group several DAO calls so that all of them
 * succeed or fail together.
 */
package com.gartevia.translate.data.db

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.withTransaction
import com.gartevia.translate.data.vo.chat.HomeMessage
import com.gartevia.translate.data.vo.chat.InvisApp
import com.gartevia.translate.data.vo.chat.InvisContact
import com.gartevia.translate.data.vo.chat.InvisMessage
import com.gartevia.translate.ext.inSameMinute
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Chat apps, their contacts and the messages read from notifications.
 */
class InvisRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private val db = AppDatabase.get(context)
    private val dao = db.invisDao()

    suspend fun getMessageByIdSuspend(id: Long): InvisMessage = withContext(Dispatchers.IO) { dao.getMessageById(id) }

    suspend fun getContactByIdSuspend(id: Long): InvisContact = withContext(Dispatchers.IO) { dao.getContactById(id) }

    suspend fun getAppByIdSuspend(id: Long): InvisApp = withContext(Dispatchers.IO) { dao.getAppById(id) }

    fun getHomeMessageList(): Flow<List<HomeMessage>> = dao.getHomeMessageList()

    fun getAppById(appId: Long): Flow<InvisApp?> = dao.getAppByIdFlow(appId)

    fun getContactListByUpdateTime(appId: Long): Flow<List<InvisContact>> = dao.getContactListByUpdateTime(appId)

    /**
     * The contact's latest three messages, newest first, for previews.
     */
    suspend fun getMessageListByContactIdLimitSuspend(contactId: Long): List<InvisMessage> =
        withContext(Dispatchers.IO) { dao.getMessageList(contactId, CONTACT_PREVIEW_SIZE, 0) }

    /** Newest message first. */
    fun getMessageListByContactIdPaged(contactId: Long): Flow<PagingData<InvisMessage>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { MessagePagingSource(contactId) }.flow

    suspend fun getMostFrequentLngCode(contactId: Long): String? =
        withContext(Dispatchers.IO) { dao.getMostFrequentLngCode(contactId) }

    suspend fun updateMessage(message: InvisMessage) = withContext(Dispatchers.IO) { dao.updateMessage(message) }

    suspend fun deleteMessages(ids: List<Long>) = withContext(Dispatchers.IO) { dao.deleteMessages(ids) }

    /**
     * Both deletes run in one transaction, so a contact is never removed while its messages stay
     * behind.
     */
    suspend fun deleteContactsAndMessages(contactIds: List<Long>) = db.withTransaction {
        dao.deleteMessagesOfContacts(contactIds)
        dao.deleteContacts(contactIds)
    }

    suspend fun updateReadStatus(contactId: Long, appId: Long) = db.withTransaction {
        dao.readMessages(contactId)
        dao.readContact(contactId)
        dao.readApp(appId)
    }

    /**
     * Stores a message under its app and contact, creating either when it is new, and moves both
     * to the message's time. A message is unread unless it is from me; its time is shown when it
     * falls in another minute than the contact's last message. Returns the message id.
     */
    suspend fun insertMessageAndUpdateTime(
        appName: String,
        appPkgName: String,
        appIconPath: String,
        contactName: String,
        contactAvatarPath: String,
        message: String,
        messageTime: Long,
        isGroupChat: Boolean,
        fromMe: Boolean = false
    ): Long = db.withTransaction {
        val now = System.currentTimeMillis()
        // unread is added to the contact's counter. For example, a contact at 2 goes to 3 for a
        // received message and stays at 2 for one of mine.
        val unread = if (fromMe) 0 else 1
        // Apps are keyed by package name, and their name and icon are refreshed from every
        // message.
        val app = dao.getAppByPkg(appPkgName)
        val appId = if (app == null) {
            dao.insertApp(InvisApp(appName = appName, pkg = appPkgName, iconPath = appIconPath,
                messageTime = messageTime, updateTime = now))
        } else {
            dao.updateApp(app.copy(appName = appName, iconPath = appIconPath, messageTime = messageTime, updateTime = now))
            app.id
        }
        val contact = dao.getContact(appId, contactName)
        val contactId = if (contact == null) {
            dao.insertContact(InvisContact(appId = appId, name = contactName, avatarPath = contactAvatarPath,
                unreadMessageCount = unread, messageTime = messageTime, updateTime = now,
                groupChat = if (isGroupChat) 1 else 0))
        } else {
            // An empty avatar path keeps the stored avatar instead of clearing it.
            dao.updateContact(contact.copy(avatarPath = contactAvatarPath.ifEmpty { contact.avatarPath },
                unreadMessageCount = contact.unreadMessageCount + unread,
                messageTime = messageTime, updateTime = now))
            contact.id
        }
        val last = dao.getMessageList(contactId, 1, 0).firstOrNull()
        // A contact's first message always has showTime set, because last is null. The row id
        // returned by insertMessage becomes the result of the transaction.
        dao.insertMessage(InvisMessage(contactId = contactId, message = message, unread = unread,
            time = messageTime, showTime = last == null || !last.time.inSameMinute(messageTime),
            groupChat = if (isGroupChat) 1 else 0, avatarPath = contactAvatarPath, fromMe = fromMe))
    }

    /** Invalidated when the message table changes, so the pager loads the list again. */
    private inner class MessagePagingSource(private val contactId: Long) : PagingSource<Int, InvisMessage>() {
        /**
         * Watches the message table through Room's invalidation tracker. Any change invalidates
         * this source, so the pager creates a new one and loads again.
         */
        private val observer = object : InvalidationTracker.Observer("invis_message") {
            override fun onInvalidated(tables: Set<String>) = invalidate()
        }
        /**
         * Makes sure the observer is added only once, on the first load, even when loads run
         * concurrently.
         */
        private val observing = AtomicBoolean(false)

        init {
            // Removes the observer once this source is invalidated, so discarded sources don't
            // stay registered.
            registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InvisMessage> {
            // Keys are row offsets into the newest-first list; the first load has no key and
            // starts at 0.
            val offset = params.key ?: 0
            val list = withContext(Dispatchers.IO) {
                if (observing.compareAndSet(false, true)) db.invalidationTracker.addObserver(observer)
                dao.getMessageList(contactId, params.loadSize, offset)
            }
            // With loadSize 30, offset 45 gives prevKey 15, and offset 20 is coerced to 0. nextKey
            // stops once a page comes back short, for example with 12 rows of 30.
            return LoadResult.Page(
                data = list,
                prevKey = if (offset == 0) null else (offset - params.loadSize).coerceAtLeast(0),
                nextKey = if (list.size < params.loadSize) null else offset + list.size
            )
        }

        /**
         * No refresh key, so every reload after an invalidation starts again at offset 0, with the
         * newest messages.
         */
        override fun getRefreshKey(state: PagingState<Int, InvisMessage>): Int? = null
    }

    companion object {
        private const val PAGE_SIZE = 30
        private const val CONTACT_PREVIEW_SIZE = 3
    }
}
