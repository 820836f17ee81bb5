/*
 * Holds a set of custom scheduling values (flag, frequency, week and month string lists, end time,
 * tip, title, type, subtitle and two millisecond timestamps) and carries them across Android
 * Parcels. writeToParcel writes the fields in a fixed order and Creator.createFromParcel reads
 * them back in that same order, so adding or reordering a field means changing both together.
 */
package com.dormenia.conference.android.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * peroid and beginTime default to the clock at construction, so two instances built without them
 * usually compare unequal.
 */
data class Custom(
    var isCustom: Boolean = false,
    var frequency: Int = 1,
    var week: List<String>? = null,
    var month: List<String>? = null,
    var endTime: String? = null,
    var customTip: String? = null,
    var title: String? = null,
    var type: Int? = null,
    var subtitle: String? = null,
    var peroid: Long = System.currentTimeMillis(),
    var beginTime: Long = System.currentTimeMillis()
) : Parcelable {

    class Creator : Parcelable.Creator<Custom> {

        override fun createFromParcel(parcel: Parcel): Custom {
            // Arguments are read in exactly the write order; for type, a flag of 1 followed by 5
            // gives 5, while a flag of 0 gives null and consumes no second int.
            return Custom(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<Custom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Custom> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (isCustom) 1 else 0)
            writeInt(frequency)
            // A null list is written as a marker, and createStringArrayList turns it back into
            // null.
            writeStringList(week)
            writeStringList(month)
            writeString(endTime)
            writeString(customTip)
            writeString(title)
            // A leading flag tells whether the nullable value follows
            val type = this@Custom.type
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type)
            }
            writeString(subtitle)
            writeLong(peroid )
            writeLong(beginTime)
        }

    }
}
