/*
 * Serializes one transcript entry: two optional timestamps and four optional strings. Parcel has
 * no nullable long, so each Long is written as an int flag, followed by the value only when it is
 * present. Strings go through writeString, which carries null itself. createFromParcel reads
 * everything back in the same field order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MemoirText (
    var startTime: Long? = null,
    var endTime: Long? = null,
    var txtContent: String? = null,
    var iconUrl: String? = null,
    var userName: String? = null,
    var nickName: String? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = startTime
        // For example, startTime = 1500 writes 1 and then 1500, while null writes only 0, so the
        // reader must not consume a long in that case.
        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(start)
        }
        val end = endTime
        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(end)
        }
        parcel.writeString(txtContent)
        parcel.writeString(iconUrl)
        parcel.writeString(userName)
        parcel.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemoirText> {
        override fun createFromParcel(parcel: Parcel): MemoirText {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as the writes.
            return MemoirText(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MemoirText?> {
            return arrayOfNulls(size)
        }
    }
}
