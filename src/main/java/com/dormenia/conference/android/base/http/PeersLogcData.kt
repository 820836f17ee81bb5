/*
 * Pairs a peer id with an optional NetLevelInfo and writes both to a Parcel for Android IPC. The
 * nested info is preceded by an int flag, 0 for null and 1 for present, which the parcel
 * constructor checks before asking NetLevelInfo.CREATOR to read.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class PeersLogcData(
        var peerId: String? = null,
        var netQosInfo: NetLevelInfo? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a leading 0 marks a missing net info
        if (parcel.readInt() == 0) null else NetLevelInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(peerId)
        // Copied to a local so the null check and the write see the same value although the
        // property is mutable.
        val netQosInfo = this.netQosInfo
        if (netQosInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            netQosInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PeersLogcData> {
        override fun createFromParcel(parcel: Parcel): PeersLogcData {
            return PeersLogcData(parcel)
        }

        override fun newArray(size: Int): Array<PeersLogcData?> {
            return arrayOfNulls(size)
        }
    }
}
