/*
 * Room row for a saved document. An id of 0 lets Room assign one on insert, and createTime
 * defaults to the moment the object is built, which sets the list order.
 */
package com.gartevia.translate.data.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "document")
data class DocumentVO(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "display_name")
    val displayName: String,
    val postfix: String,
    val path: String = "",
    @ColumnInfo(name = "create_time")
    val createTime: Long = System.currentTimeMillis(),
)
