/*
 * Holds a source string, its result and two failure flags. They are parcelled in declaration
 * order, which writeToParcel and createFromParcel must share.
 */
package com.gartevia.translate.data.vo.translate

import android.os.Parcel
import android.os.Parcelable

data class AITranslation(
    val origin: String = "",
    val result: String = "",
    val failed: Boolean = false,
    val jsonError: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AITranslation> {
            // The order here must match writeToParcel. The two Int reads become failed and then
            // jsonError, with any non-zero value meaning true.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                AITranslation(
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AITranslation>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(origin)
            writeString(result)
            writeInt(if (failed) 1 else 0)
            writeInt(if (jsonError) 1 else 0)
        }
    }
}
