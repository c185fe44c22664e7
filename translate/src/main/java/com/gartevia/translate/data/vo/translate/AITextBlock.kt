/*
 * Holds a block of text with its translation, bounding Rect, size limits, colour and line list,
 * and makes it Parcelable. The Parcel stores values by position with no names, so writeToParcel
 * and CREATOR.createFromParcel must list the fields in the same order.
 */
package com.gartevia.translate.data.vo.translate

import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class AITextBlock(
    var text: String,
    var translateText: String = "",
    var rect: Rect,
    var maxWidth: Int = 0,
    var maxHeight: Int = 0,
    var dropped: Boolean = false,
    var id: String = "",
    var lineHeight: Int = 0,
    var lineWidth: Int = 0,
    var backgroundColor: Int = Color.WHITE,
    var textLines: List<AITextLine> = listOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AITextBlock> {
            // Reads the fields in exactly the order writeToParcel writes them. Reordering either
            // side shifts every later value.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                AITextBlock(
                    readString()!!,
                    readString()!!,
                    readParcelable<Rect>(AITextBlock::class.java.classLoader)!!,
                    readInt(),
                    readInt(),
                    readInt() != 0,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt().let { size ->
                        ArrayList<AITextLine>(size).apply {
                            repeat(size) {
                                add(AITextLine.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AITextBlock>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            writeString(translateText)
            writeParcelable(rect, flags)
            writeInt(maxWidth)
            writeInt(maxHeight)
            // The Boolean is stored as an Int, 1 for true and 0 for false. On reading, any
            // non-zero value means true.
            writeInt(if (dropped) 1 else 0)
            writeString(id)
            writeInt(lineHeight)
            writeInt(lineWidth)
            writeInt(backgroundColor)
            // The count goes before the lines so the reader can size its ArrayList and loop that
            // many times. An empty list writes only 0.
            writeInt(textLines.size)
            textLines.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
