/*
 * Feeds ChatService three posted notifications and checks that only the one from an activated app,
 * which is not a group conversation, is stored, translated and shown again. The translated
 * notification must use MessagingStyle and carry a link with a contactId. That id resolves through
 * InvisRepository to the sender and the watched app. The link is then delivered as a new intent,
 * and the restarted activity is checked to show the original and translated message.
 */
package com.gartevia.translate.service.chat

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.gartevia.stubs.server.StubServer
import com.gartevia.translate.MainActivity
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.db.BulletRepository
import com.gartevia.translate.data.db.InvisRepository
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.chat.BulletApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A watched app's chat notification is stored, translated and notified again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ChatServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a StatusBarNotification with the title "Ann", the given text and the group
     * conversation flag in its extras, with the package used as both package and op package. It
     * uses a deprecated constructor, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun posted(pkg: String, text: String, group: Boolean): StatusBarNotification {
        val notification = Notification.Builder(app, "c").setContentTitle("Ann").setContentText(text).build()
        notification.extras.putBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, group)
        return StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), 5L)
    }

    /**
     * Each poll advances the main looper by 100 ms before searching, so work posted to the main
     * thread can run while compose is waiting.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun watchedChatIsStoredTranslatedAndNotifiedWithALinkToTheMessageList() {
        StubServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        LocalConfig(app).chatLanguageTo = LanguageVO("Spanish", "es", "Español")
        // Only this app is activated, so the notification from "com.other" should be ignored.
        runBlocking { BulletRepository(app).updateActivatedApps(listOf(BulletApp(appName = "Telegram", packageName = "org.telegram.messenger"))) }
        val service = Robolectric.buildService(ChatService::class.java).create().get()

        service.onNotificationPosted(posted("com.other", "good morning", false))
        // Same watched app, but flagged as a group conversation, so it should be skipped as well.
        service.onNotificationPosted(posted("org.telegram.messenger", "a group message", true))
        service.onNotificationPosted(posted("org.telegram.messenger", "good morning", false))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms until the first notification appears or 10 seconds
        // pass, since translation and posting run asynchronously.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Waits a little longer and idles once more, so that a late second notification would show
        // up and fail single().
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        val notification = manager.allNotifications.single()
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        assertEquals("buenos días", style.messages.single().text.toString())
        val link = shadowOf(notification.contentIntent).savedIntent
        // The link's contactId query parameter must point to a stored contact named after the
        // notification title and linked to the watched package.
        val contact = runBlocking { InvisRepository(app).getContactByIdSuspend(link.data!!.getQueryParameter("contactId")!!.toLong()) }
        assertEquals("Ann", contact.name)
        assertEquals("org.telegram.messenger", runBlocking { InvisRepository(app).getAppByIdSuspend(contact.appId) }.pkg)

        // tapped while the app runs, the link comes to the singleTask activity as a new intent, flagged
        // NEW_TASK as a start from a notification is; the navigation starts the task anew on the link
        ActivityScenario.launch(MainActivity::class.java).use { home ->
            waitForText("Start")
            home.onActivity { getInstrumentation().callActivityOnNewIntent(it, Intent(link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
        // The new intent should make the activity start again with the same link data. The next
        // started activity is captured for relaunch.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(link.data, restart.data)

        // the link opens the contact's message list, with the message and its translation
        ActivityScenario.launch<MainActivity>(restart.setClass(app, MainActivity::class.java)).use {
            waitForText("buenos días")
            compose.onNodeWithText("good morning").assertExists()
            compose.onNodeWithText("Ann").assertExists()
        }
    }
}
