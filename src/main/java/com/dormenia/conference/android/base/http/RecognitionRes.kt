/*
 * Holds a user's id, name and position as a Parcelable, so it can be passed between Android
 * components. writeToParcel writes the three strings, and Creator reads them back in the same
 * order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class RecognitionRes(
    var userId: String? = null,
    var userName: String? = null,
    var position: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(position)
    }

    class Creator : Parcelable.Creator<RecognitionRes> {
        override fun createFromParcel(parcel: Parcel): RecognitionRes {
            // Reads must follow writeToParcel's order of userId, userName, position. Reordering
            // either side would put values into the wrong fields.
            return RecognitionRes(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RecognitionRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecognitionRes> = Creator()
    }

}
