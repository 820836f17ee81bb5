/*
 * Holds a title, an optional type, a check flag, a subtitle, an optional end time and a
 * millisecond timestamp, and carries them across Android Parcels. writeToParcel and Creator follow
 * one shared field sequence, and the nullable type and endTime are each preceded by an int
 * presence flag so the reader knows whether a value follows.
 */
package com.dormenia.conference.android.bean

import android.os.Parcel
import android.os.Parcelable

data class Frequency(
    var title: String? = null,
    var type: Int? = null,
    var isCheck: Boolean=false,
    var subtitle: String? = null,
    var endTime: Long? = null,
    var peroid: Long = System.currentTimeMillis()
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            // Nullable values are preceded by a presence flag
            val type = this@Frequency.type
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type)
            }
            // Stored as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (isCheck) 1 else 0)

            writeString(subtitle)
            // A null endTime writes only 0, while 42 writes 1 followed by the long 42.
            val endTime = this@Frequency.endTime
            if (endTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(endTime)
            }
            writeLong(peroid)
        }

    }

    class Creator : Parcelable.Creator<Frequency> {
        override fun createFromParcel(parcel: Parcel): Frequency {
            // Constructor arguments follow the write order, and a 0 flag yields null without
            // reading a value.
            return Frequency(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Frequency?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Frequency> = Creator()
    }
}
