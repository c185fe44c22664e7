package com.gartevia.translate.service.chat.strategy

import android.content.Context
import com.gartevia.translate.data.vo.chat.InvisNotification

/**
 * WeChat puts an unread count before the text ("[2条]Hello"); it is dropped from the message.
 */
class WechatNotificationStrategy : NotificationStrategy {
    override fun recompose(
        context: Context,
        packageName: String?,
        title: String?,
        conversationTitle: String?,
        text: String?,
        time: Long,
    ): InvisNotification {
        // Reuses the common field mapping and changes only the message.
        val notification = CommonNotificationStrategy().recompose(context, packageName, title, conversationTitle, text, time)
        return notification.copy(message = notification.message.replaceFirst(UNREAD_COUNT, ""))
    }

    private companion object {
        /**
         * Anchored at the start, so only a leading count such as "[2条]" is removed. A bracketed
         * count later in the text stays.
         */
        val UNREAD_COUNT = Regex("^\\[\\d+条]")
    }
}
