/*
 * Room entity holding one chat message per row, linked to an InvisContact through contact_id.
 * Because of the cascading foreign key, deleting a contact also deletes its messages.
 */
package com.gartevia.translate.data.vo.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * contact_id is indexed so that cascade deletes and per-contact lookups on the child column avoid
 * a full table scan.
 */
@Entity(
    tableName = "invis_message",
    foreignKeys = [
        ForeignKey(
            entity = InvisContact::class,
            parentColumns = ["id"],
            childColumns = ["contact_id"],
            onDelete = ForeignKey.CASCADE
        )]
)
/**
 * id is 0 for new rows so that Room assigns the key. unread starts at 1, and type defaults to
 * TYPE_TEXT.
 */
data class InvisMessage(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "contact_id", index = true)
    val contactId: Long,
    val message: String,
    val unread: Int = 1,
    val time: Long,
    val showTime: Boolean,
    val edited: Boolean = false,
    @MessageType
    val type: Int = InvisMessageType.TYPE_TEXT,
    val mediaPath : String = "",
    val groupChat : Int = 0,
    val avatarPath : String,
    val translation : String = "",
    val lngCode : String = "",
    val showTranslation : Boolean = false,
    val fromMe : Boolean = false, // so we can know we are the one who sent the message or not
)
