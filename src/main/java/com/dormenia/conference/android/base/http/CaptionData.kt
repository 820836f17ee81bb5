/*
 * Holds one caption sentence with its text split into first and second display lines, plus a flag
 * marking that measuring is done. writeToParcel emits fields in a fixed order and createFromParcel
 * reads them back in that same order, so the two must change together.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 用于测量单行及双行数据
 *
 */
data class CaptionData(
    var isEndSentence: Boolean? = null,
    var conferenceid: String? = null,
    var uid: String? = null,
    var message: String? = null,
    var allEndSentenceMessage: String? = null,
    var firstLine: String? = null,
    var secondLine: String? = null,
    var sn: Int? = null,
    var time: Long? = System.currentTimeMillis(),
    // 是否不需要再测量
    var measurementDone: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CaptionData> {
        override fun createFromParcel(parcel: Parcel): CaptionData {
            // Kotlin evaluates these arguments left to right, so each read takes the next value in
            // the parcel. For example, isEndSentence=true was written as 1,1: the first readInt
            // gives 1 and the second gives 1, yielding true. A null was written as a lone 0, so
            // the second read is skipped.
            return CaptionData(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CaptionData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        isEndSentence?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(conferenceid)
        parcel.writeString(uid)
        parcel.writeString(message)
        parcel.writeString(allEndSentenceMessage)
        parcel.writeString(firstLine)
        parcel.writeString(secondLine)
        sn?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // A null time writes only the flag 0 and is restored as null, not as a new timestamp.
        time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (measurementDone) 1 else 0)
    }
}
