package com.gartevia.translate.service.chat

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.inject.AppModule
import com.gartevia.translate.data.db.AppDatabase
import com.gartevia.translate.data.db.BulletRepository
import com.gartevia.translate.data.db.InvisRepository
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Suppress("DEPRECATION")
    private fun posted(text: String, group: Boolean): StatusBarNotification {
        val notification = Notification.Builder(app, "c").setContentTitle("Ann").setContentText(text).build()
        notification.extras.putBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, group)
        return StatusBarNotification("org.telegram.messenger", "org.telegram.messenger", 1, null, 0, 0, 0, notification, Process.myUserHandle(), 5L)
    }

    @Test
    fun watchedChatIsStoredTranslatedAndNotified() {
        StubServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppDatabase.get(app).openHelper.writableDatabase.execSQL(
            "INSERT INTO bullet_app (app_name, package_name, active_time) VALUES (?, ?, ?)", arrayOf("Telegram", "org.telegram.messenger", 1L))
        val service = Robolectric.buildService(ChatService::class.java).get()
        service.localConfig = LocalConfig(app).apply { chatLanguageTo = LanguageVO("Spanish", "es", "Español") }
        service.invisRepository = InvisRepository(app)
        service.bulletRepository = BulletRepository(app)
        service.translateUseCase = GetGoogleTranslateUseCase(AppModule.provideTranslateApi(AppModule.provideRetrofit(OkHttpClient())))

        service.onNotificationPosted(posted("a group message", true))
        service.onNotificationPosted(posted("good morning", false))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val notification = manager.allNotifications.single()
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        assertEquals("buenos días", style.messages.single().text.toString())
        // The database outlives a test, so the contact is found through the deep link.
        val link = shadowOf(notification.contentIntent).savedIntent.data!!
        assertEquals("bubble://message_list", "${link.scheme}://${link.host}")
        val contactId = link.getQueryParameter("contactId")!!.toLong()
        val messages = runBlocking { service.invisRepository.getMessageListByContactIdLimitSuspend(contactId) }
        assertEquals(listOf("good morning" to "buenos días"), messages.map { it.message to it.translation })
        assertTrue(messages.single().showTranslation)
    }
}
