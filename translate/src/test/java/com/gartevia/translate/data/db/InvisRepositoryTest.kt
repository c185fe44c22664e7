/*
 * Tests InvisRepository against the app database. Each insert goes through
 * insertMessageAndUpdateTime with a fixed app name and package, which creates or updates the
 * contact and stores the message. The first test checks the contact's unread count, its avatar,
 * the showTime flags, message order, marking as read and deletion. The second test rewrites
 * language codes on stored messages and asks for the contact's most frequent one.
 */
package com.gartevia.translate.data.db

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Chat messages are stored under their app and contact, counted unread unless sent by me, and
 * their time shown only when the minute changes.
 */
@RunWith(RobolectricTestRunner::class)
class InvisRepositoryTest {
    private val repository = InvisRepository(ApplicationProvider.getApplicationContext())

    // The database outlives a test, so each test writes to its own contact.
    private suspend fun insert(contact: String, message: String, time: Long, fromMe: Boolean = false, avatar: String = "") =
        repository.insertMessageAndUpdateTime("Chat", "com.chat", "", contact, avatar, message, time, false, fromMe)

    @Test
    fun messagesShareTheirContactAndCountUnread() = runBlocking {
        // The times are in milliseconds: 60,000 and 61,000 fall in the same minute, and 180,000 is
        // two minutes later.
        val first = insert("Ann", "hello", 60_000L, avatar = "/ann.png")
        val second = insert("Ann", "world", 61_000L)
        val third = insert("Ann", "again", 180_000L, fromMe = true)

        val contact = repository.getContactByIdSuspend(repository.getMessageByIdSuspend(first).contactId)
        // All three messages resolve to one contact, because they share app and contact name.
        assertEquals(contact.id, repository.getMessageByIdSuspend(third).contactId)
        // Only the first two messages are unread; the third is from me and is not counted.
        assertEquals(2, contact.unreadMessageCount)
        // later notifications without a large icon keep the stored avatar
        assertEquals("/ann.png", contact.avatarPath)
        // The first message shows its time and the second, still in the same minute, does not.
        assertTrue(repository.getMessageByIdSuspend(first).showTime)
        assertFalse(repository.getMessageByIdSuspend(second).showTime)
        // Messages come back newest first: 180,000, then 61,000, then 60,000.
        assertEquals(listOf("again", "world", "hello"),
            repository.getMessageListByContactIdLimitSuspend(contact.id).map { it.message })

        repository.updateReadStatus(contact.id, contact.appId)
        assertEquals(0, repository.getContactByIdSuspend(contact.id).unreadMessageCount)
        // Deleting the contact also removes its messages, so the list lookup comes back empty.
        repository.deleteContactsAndMessages(listOf(contact.id))
        assertTrue(repository.getMessageListByContactIdLimitSuspend(contact.id).isEmpty())
    }

    @Test
    fun theMostFrequentLanguageOfAContactIsFound() = runBlocking {
        val ids = listOf(insert("Bob", "a", 1L), insert("Bob", "b", 2L), insert("Bob", "c", 3L))
        // Each stored message is copied with a new lngCode and written back, giving ja, en, ja.
        ids.zip(listOf("ja", "en", "ja")).forEach { (id, code) ->
            repository.updateMessage(repository.getMessageByIdSuspend(id).copy(lngCode = code))
        }
        val contactId = repository.getMessageByIdSuspend(ids[0]).contactId
        // "ja" appears twice and "en" once, so "ja" is the most frequent.
        assertEquals("ja", repository.getMostFrequentLngCode(contactId))
    }
}
