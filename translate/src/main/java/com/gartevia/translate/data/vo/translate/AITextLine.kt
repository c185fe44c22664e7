/*
 * Holds one line of text with an optional bounding Rect, parcelled as the string followed by the
 * Rect.
 */
package com.gartevia.translate.data.vo.translate

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class AITextLine(val text: String, val rect: Rect?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AITextLine> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                AITextLine(readString()!!, readParcelable<Rect>(AITextLine::class.java.classLoader))
            }

            override fun newArray(size: Int) = arrayOfNulls<AITextLine>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            // A null rect is written as a null marker, and readParcelable turns it back into null.
            writeParcelable(rect, flags)
        }
    }
}
