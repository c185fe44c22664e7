package com.gartevia.translate.service.chat.strategy

import android.content.Context
import com.gartevia.translate.data.vo.chat.InvisNotification

/**
 * Title is the sender, text the message; a conversation title names the chat.
 */
class CommonNotificationStrategy : NotificationStrategy {
    override fun recompose(
        context: Context,
        packageName: String?,
        title: String?,
        conversationTitle: String?,
        text: String?,
        time: Long,
    ): InvisNotification {
        // Missing values become empty strings, so the result never holds null.
        val pkg = packageName ?: ""
        val contactName = title ?: ""
        // Without a conversation title, the chat is named after the sender.
        return InvisNotification(
            appName = appLabel(context, pkg),
            packageName = pkg,
            chatName = conversationTitle ?: contactName,
            contactName = contactName,
            message = text ?: "",
            time = time,
        )
    }
}
