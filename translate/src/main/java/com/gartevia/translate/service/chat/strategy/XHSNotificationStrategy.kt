package com.gartevia.translate.service.chat.strategy

import android.content.Context
import com.gartevia.translate.data.vo.chat.InvisNotification

/**
 * XHS may repeat the sender before the text ("Name: Hello" or "Name：Hello"); it is dropped from
 * the message.
 */
class XHSNotificationStrategy : NotificationStrategy {
    override fun recompose(
        context: Context,
        packageName: String?,
        title: String?,
        conversationTitle: String?,
        text: String?,
        time: Long,
    ): InvisNotification {
        val notification = CommonNotificationStrategy().recompose(context, packageName, title, conversationTitle, text, time)
        val sender = notification.contactName
        // With an empty sender, any message starting with a bare separator would match, so nothing
        // is stripped.
        if (sender.isEmpty()) return notification
        // Checks both ": " and the full-width "：". Only the first matching prefix is removed; for
        // example, "Ann: Hi" becomes "Hi".
        for (separator in listOf(": ", "：")) {
            if (notification.message.startsWith(sender + separator)) {
                return notification.copy(message = notification.message.removePrefix(sender + separator))
            }
        }
        return notification
    }
}
