/*
 * Holds one transcribed message with its conference, sender, language, timestamp and sentence-end
 * flag, and flattens it into a Parcel field by field. createFromParcel rebuilds it by reading the
 * same fields in the same order, so any added or reordered field must change both methods
 * together.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class TranscriptionData(
    var conferenceid: String? = null,
    var message: String? = null,
    var uid: String? = null,
    var timestamp: Long = System.currentTimeMillis(),
    var userName: String? = null,
    var userIcon: String? = null,
    var lang: String? = null,
    var isEndSentence: Boolean = false, //是否是个段落结束
    var type: Int = 0 //消息类型
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conferenceid)
        parcel.writeString(message)
        parcel.writeString(uid)
        parcel.writeLong(timestamp)
        parcel.writeString(userName)
        parcel.writeString(userIcon)
        parcel.writeString(lang)
        // The boolean is stored as an int, 1 or 0, and read back as true for any nonzero value.
        parcel.writeInt(if(isEndSentence)1 else 0)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranscriptionData> {
        override fun createFromParcel(parcel: Parcel): TranscriptionData {
            return TranscriptionData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TranscriptionData?> {
            return arrayOfNulls(size)
        }
    }


}
