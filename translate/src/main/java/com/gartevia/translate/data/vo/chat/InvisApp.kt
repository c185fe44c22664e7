/*
 * Room table invis_app: one row per chat app, holding its name, package, icon path, message and
 * update times, and an unread deleted-message count starting at 0. InvisContact rows point at its
 * id through app_id, and HomeMessage loads those contacts alongside it.
 */
package com.gartevia.translate.data.vo.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 聊天应用
 */
@Entity(
    tableName = "invis_app"
)
data class InvisApp(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    // app 名字
    @ColumnInfo(name = "app_name")
    val appName: String,
    // 包名
    @ColumnInfo(name = "pkg")
    val pkg: String,
    // 头像
    @ColumnInfo(name = "icon_path")
    val iconPath: String,
    // 消息时间
    @ColumnInfo(name = "message_time")
    val messageTime: Long,
    // 更新时间
    @ColumnInfo(name = "update_time")
    val updateTime: Long,
    // 未读的已删除消息数量
    @ColumnInfo(name = "unread_deleted_message_count")
    val unreadDeletedMessageCount: Int = 0,
)
