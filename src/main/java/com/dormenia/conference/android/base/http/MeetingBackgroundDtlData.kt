/*
 * Describes one meeting background file by its download URL and file name, and parcels both as
 * strings, written and read in the same order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MeetingBackgroundDtlData(
        var fileDownUrl: String? = null, //会议背景文件下载地址
        var fileName: String? = null //文件名称
) : Parcelable {
    /**
     * Strings are read in write order, URL then name; readString can yield null, which fits the
     * nullable fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileDownUrl)
        parcel.writeString(fileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingBackgroundDtlData> {
        override fun createFromParcel(parcel: Parcel): MeetingBackgroundDtlData {
            return MeetingBackgroundDtlData(parcel)
        }

        override fun newArray(size: Int): Array<MeetingBackgroundDtlData?> {
            return arrayOfNulls(size)
        }
    }


}
