package com.gartevia.translate.data.vo.chat

import androidx.room.Embedded
import androidx.room.Relation

/**
 * 会话联系人消息中间模型
 */
data class ContactMessage(
    @Embedded
    val invisContact: InvisContact,

    @Relation(
        parentColumn = "id",
        entityColumn = "contact_id"
    )
    val messageList: List<InvisMessage>,
)
