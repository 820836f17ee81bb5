/*
 * Wraps a list of MeetingInfo and parcels it as a presence marker, an item count, then each item's
 * own record, which the Parcel constructor reads back through MeetingInfo.CREATOR.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MeetingListResponse(
    var meetingInfo: List<MeetingInfo>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The count drives the loop, so a list of two items reads marker 1, count 2, then two
            // MeetingInfo records, while an empty list is written as 1 and 0.
            val size = parcel.readInt()
            val list = ArrayList<MeetingInfo>(size)
            for (i in 0 until size) {
                list.add(MeetingInfo.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meetingInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(meetingInfo!!.size)
            meetingInfo!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingListResponse> {
        override fun createFromParcel(parcel: Parcel): MeetingListResponse {
            return MeetingListResponse(parcel)
        }

        override fun newArray(size: Int): Array<MeetingListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
