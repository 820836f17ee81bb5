/*
 * Holds one nullable meeting id and carries it between Android components through a Parcel,
 * reading and writing that single string in the same order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class OrderMeetingRes(
    var meetingId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meetingId)
    }

    /**
     * Returns 0 because only a string is written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderMeetingRes> {
        override fun createFromParcel(parcel: Parcel): OrderMeetingRes {
            return OrderMeetingRes(parcel)
        }

        override fun newArray(size: Int): Array<OrderMeetingRes?> {
            return arrayOfNulls(size)
        }
    }
}
