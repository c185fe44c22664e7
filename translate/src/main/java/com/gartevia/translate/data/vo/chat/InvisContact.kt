/*
 * Room table invis_contact: each row is one chat contact under an InvisApp, linked through app_id.
 * The foreign key cascades on delete, so removing an app row also removes its contacts.
 * ContactMessage loads the InvisMessage rows whose contact_id matches this id.
 */
package com.gartevia.translate.data.vo.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * 聊天联系人
 */
@Entity(
    tableName = "invis_contact",
    foreignKeys = [
        ForeignKey(
            entity = InvisApp::class,
            parentColumns = ["id"],
            childColumns = ["app_id"],
            onDelete = ForeignKey.CASCADE // 外键约束
        )]
)
/**
 * app_id is indexed so that lookups and cascading deletes by parent app avoid a full table scan. A
 * contact built without those arguments starts with unreadMessageCount 1, groupChat 0 and
 * unreadDeletedMessageCount 0; groupChat is stored as an Int.
 */
data class InvisContact(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "app_id", index = true)
    val appId: Long,
    // 联系人显示名称
    @ColumnInfo(name = "contact_name")
    val name: String,
    // 联系人头像
    @ColumnInfo(name = "avatar_path")
    val avatarPath: String,
    // 未读消息数
    @ColumnInfo(name = "unread_message_count")
    val unreadMessageCount: Int = 1,
    // 消息时间
    @ColumnInfo(name = "message_time")
    val messageTime: Long,
    // 更新时间
    @ColumnInfo(name = "update_time")
    val updateTime: Long,
    // 是否是群聊
    @ColumnInfo(name = "is_group_chat")
    val groupChat: Int = 0,
    // 未读的已删除消息数量
    @ColumnInfo(name = "unread_deleted_message_count")
    val unreadDeletedMessageCount: Int = 0,
)
