package com.gartevia.translate.data.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * One entry of the read-aloud voice list, in the list's own field names.
 */
@Entity(tableName = "voice")
data class Voice(
    @PrimaryKey
    @ColumnInfo(name = "short_name")
    @Json(name = "ShortName")
    val shortName: String,
    @Json(name = "Name")
    val name: String = "",
    @Json(name = "Gender")
    val gender: String = "",
    @Json(name = "Locale")
    val locale: String = "",
)
