package com.gartevia.translate.service.chat

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.gartevia.translate.service.chat.strategy.WechatNotificationStrategy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseNotificationServiceTest {
    class Listener : BaseNotificationService() {
        val received = CopyOnWriteArrayList<NotificationData>()
        override suspend fun pkgFilterList(): List<String> = listOf("com.whatsapp")
        override fun onNewNotification(notificationData: NotificationData) {
            received += notificationData
        }
    }

    @Suppress("DEPRECATION")
    private fun posted(pkg: String, title: String, text: String, time: Long): StatusBarNotification {
        val notification = Notification.Builder(RuntimeEnvironment.getApplication(), "c")
            .setContentTitle(title).setContentText(text).build()
        return StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), time)
    }

    @Test
    fun onlyWatchedPackagesAreHandedOn() {
        val service = Robolectric.buildService(Listener::class.java).create().get()
        service.onNotificationPosted(posted("com.other", "Bob", "hi", 1L))
        service.onNotificationPosted(posted("com.whatsapp", "Ann", "good morning", 2L))
        val deadline = System.currentTimeMillis() + 5000
        while (service.received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(100)
        val data = service.received.single()
        assertEquals(listOf("com.whatsapp", "Ann", "good morning", 2L), listOf(data.packageName, data.title, data.text, data.time))
    }

    @Test
    fun wechatUnreadCountIsNotPartOfTheMessage() {
        val n = WechatNotificationStrategy().recompose(RuntimeEnvironment.getApplication(), "com.tencent.mm", "Ann", null, "[2条]good morning", 3L)
        assertEquals(listOf("Ann", "good morning"), listOf(n.chatName, n.message))
    }
}
