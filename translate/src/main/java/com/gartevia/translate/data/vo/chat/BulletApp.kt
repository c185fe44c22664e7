/*
 * Room table bullet_app, one row per app name and package name; activeTime defaults to -1 when not
 * given, and id 0 lets Room assign the key.
 */
package com.gartevia.translate.data.vo.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "bullet_app"
)
data class BulletApp(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "app_name")
    val appName: String,
    @ColumnInfo(name = "package_name")
    val packageName: String,
    @ColumnInfo(name = "active_time")
    val activeTime: Long = -1,
)
