package com.gartevia.translate.service.chat

import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Notification listener that hands each posted notification of the watched packages on to
 * [onNewNotification] as a [NotificationData].
 */
abstract class BaseNotificationService : NotificationListenerService() {

    /**
     * SupervisorJob means a failure while handling one notification does not cancel the others.
     */
    private val listenerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The packages whose notifications are handled; null handles every package.
     */
    abstract suspend fun pkgFilterList(): List<String>?

    abstract fun onNewNotification(notificationData: NotificationData)

    open fun onStart(intent: Intent?, flags: Int, startId: Int) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onStart runs first. The platform's own result is returned unchanged.
        onStart(intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        // Null notifications are ignored.
        sbn ?: return
        // pkgFilterList suspends, so the work runs on IO. onNewNotification is therefore called
        // off the main thread, and in no fixed order across notifications.
        listenerScope.launch {
            val filter = pkgFilterList()
            if (filter != null && sbn.packageName !in filter) {
                return@launch
            }
            onNewNotification(toNotificationData(sbn))
        }
    }

    private fun toNotificationData(sbn: StatusBarNotification): NotificationData {
        val notification = sbn.notification
        val extras = notification.extras
        val conversationTitle = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()
        // If the icon fails to load, only the bitmap is dropped. The notification is still handed
        // on.
        val bitmap = try {
            notification.getLargeIcon()?.loadDrawable(this)?.toBitmap()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        return NotificationData(
            packageName = sbn.packageName,
            title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString(),
            conversationTitle = conversationTitle,
            text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString(),
            time = sbn.postTime,
            isGroup = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION),
            groupChat = conversationTitle != null,
            bitmap = bitmap,
        )
    }

    override fun onDestroy() {
        // Cancelling the scope drops any notification still being filtered or handed on.
        listenerScope.cancel()
        super.onDestroy()
    }

    data class NotificationData(
        val packageName: String,
        val title: String?,
        val conversationTitle: String?,
        val text: String?,
        val time: Long,
        // A group conversation; these are not handled.
        val isGroup: Boolean,
        // The conversation carries a title of its own.
        val groupChat: Boolean,
        val bitmap: Bitmap?,
    )
}
