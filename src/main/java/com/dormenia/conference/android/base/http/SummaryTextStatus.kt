/*
 * Lets a nullable minutes status and minutes text pass through an Android Parcel. createFromParcel
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class SummaryTextStatus(
    var minutesStatus: Int?=null,
    var minutes: String? =null): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = minutesStatus
        // An int flag lets null survive the round trip: null is written as a single 0, and a
        // status of 5 is written as 1 then 5.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(minutes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryTextStatus> {
        override fun createFromParcel(parcel: Parcel): SummaryTextStatus {
            return SummaryTextStatus(
                parcel.readInt().let { if(it==0) null else  parcel.readInt()},
                parcel.readString())
        }

        override fun newArray(size: Int): Array<SummaryTextStatus?> {
            return arrayOfNulls(size)
        }
    }

}
