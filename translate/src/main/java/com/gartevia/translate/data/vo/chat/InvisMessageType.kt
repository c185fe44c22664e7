/*
 * Int codes for message kinds, stored in InvisMessage.type and checked by MessageType.
 */
package com.gartevia.translate.data.vo.chat

object InvisMessageType {
    const val TYPE_TEXT = 1
    const val TYPE_IMAGE = 2
    const val TYPE_VIDEO = 3
    const val TYPE_AUDIO = 4
    const val TYPE_VOICE_NOTE = 5
    const val TYPE_STICKER = 6
    const val TYPE_GIF = 7
}
