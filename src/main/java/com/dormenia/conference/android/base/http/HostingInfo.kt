/*
 * Holds a start time and a duration as two longs and passes them through a Parcel in that fixed
 * order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class HostingInfo(
    // 托管开始时间
    var startTime : Long = 0,
    // 托管时长
    var duration : Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(duration)
    }

    companion object CREATOR : Parcelable.Creator<HostingInfo> {
        override fun createFromParcel(parcel: Parcel): HostingInfo {
            // The two reads follow the order writeToParcel wrote them, startTime then duration;
            // swapping either side would exchange the two values.
            return HostingInfo(parcel.readLong(),parcel.readLong())
        }

        override fun newArray(size: Int): Array<HostingInfo?> {
            return arrayOfNulls(size)
        }
    }


}
