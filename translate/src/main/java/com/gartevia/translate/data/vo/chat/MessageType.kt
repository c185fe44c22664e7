/*
 * Lint annotation limiting an Int to the InvisMessageType codes.
 */
package com.gartevia.translate.data.vo.chat

import androidx.annotation.IntDef

@IntDef(
    InvisMessageType.TYPE_TEXT,
    InvisMessageType.TYPE_IMAGE,
    InvisMessageType.TYPE_VIDEO,
    InvisMessageType.TYPE_AUDIO,
    InvisMessageType.TYPE_VOICE_NOTE,
    InvisMessageType.TYPE_STICKER,
    InvisMessageType.TYPE_GIF,
    )
/**
 * SOURCE retention means the check is compile-time only; stored values are never validated at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MessageType()
