/*
 * Plain holder for one notification's app, chat, sender, text and time.
 */
package com.gartevia.translate.data.vo.chat

data class InvisNotification(
    val appName: String,
    val packageName: String,
    val chatName: String,
    val contactName: String,
    val message: String,
    val time: Long
)
