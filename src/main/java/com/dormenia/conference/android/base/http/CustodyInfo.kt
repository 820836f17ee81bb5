/*
 * Carries one custody record made of two integer times, a minutes string and an optional status,
 * and moves it through a Parcel and back using the CREATOR companion field. The Creator must read
 * values in exactly the order writeToParcel writes them, because Parcel values are stored without
 * names.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class CustodyInfo(
    var endTime: Int = 0,
    var minutes: String? = null,
    var startTime: Int = 0,
    var status: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(endTime)
        parcel.writeString(minutes)
        parcel.writeInt(startTime)
        // Nullable values are preceded by a presence flag
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustodyInfo> {
        override fun createFromParcel(parcel: Parcel): CustodyInfo {
            // Arguments are read by position, in write order: endTime, minutes, startTime, then
            // the flag that decides whether status is read.
            return CustodyInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustodyInfo?> {
            return arrayOfNulls<CustodyInfo>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustodyInfo> = Creator()
    }
}
