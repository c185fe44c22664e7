package com.gartevia.translate.data.vo.chat

import androidx.room.Embedded
import androidx.room.Relation

/**
 * 话框消息中间模型
 */
data class HomeMessage(
    @Embedded
    val invisApp: InvisApp,

    @Relation(
        parentColumn = "id",
        entityColumn = "app_id"
    )
    val contactList: List<InvisContact>
)
