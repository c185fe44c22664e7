/*
 * Checks that WechatNotificationStrategy takes the sender as the chat name and strips the
 * bracketed prefix from the WeChat notification text, leaving only the message.
 */
package com.gartevia.translate.service.chat

import com.gartevia.translate.service.chat.strategy.WechatNotificationStrategy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WechatNotificationStrategyTest {
    @Test
    fun wechatUnreadCountIsNotPartOfTheMessage() {
        val n = WechatNotificationStrategy().recompose(RuntimeEnvironment.getApplication(), "com.tencent.mm", "Ann", null, "[2条]good morning", 3L)
        assertEquals(listOf("Ann", "good morning"), listOf(n.chatName, n.message))
    }
}
