/*
 * Pairs a peer id with an optional network level and moves them through an Android Parcel. The
 * level is stored as a presence flag and then the int, so a level of 0 (flag 1, value 0) stays
 * distinct from null (flag 0 only).
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class NetLevelInfo(
    var peerId: String? = null,
    var netLevel: Int? = null
) : Parcelable {
    // Parcelable implementation
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(peerId)
        if (netLevel != null) {
            parcel.writeInt(1) // writing a non-null flag
            parcel.writeInt(netLevel!!)
        } else {
            parcel.writeInt(0) // writing a null flag
        }
    }

    companion object CREATOR : Parcelable.Creator<NetLevelInfo> {
        override fun createFromParcel(parcel: Parcel): NetLevelInfo {
            // The reads follow the same order as writeToParcel: the string first, then the flag
            // and the optional level.
            return NetLevelInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NetLevelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
