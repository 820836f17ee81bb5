/*
 * Holds one meeting's details and flattens them into an Android Parcel. writeToParcel emits the
 * six strings first, then each nullable number, Setting and flag behind an int presence marker.
 * The Parcel constructor, reached through CREATOR, reads that same sequence back, so both sides
 * must change together: a Parcel carries no field names, and any mismatch shifts every later read.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MeetingInfo(
    var meetingId: String? = null,
    var ownerId: String? = null,
    var ownerOrgId: String? = null,
    var ownerName: String? = null,
    var title: String? = null,
    var location: String? = null,
    var beginTime: Long? = null,
    var endTime: Long? = null,
    var status: Int? = null,
    var setting: Setting? = null,
    var isRecord: Boolean? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a marker of 0 means null and no value
     * follows, so a null beginTime consumes only one int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Setting.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meetingId)
        parcel.writeString(ownerId)
        parcel.writeString(ownerOrgId)
        parcel.writeString(ownerName)
        parcel.writeString(title)
        parcel.writeString(location)
        if (beginTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(beginTime!!)
        }
        if (endTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(endTime!!)
        }
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (setting == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            setting!!.writeToParcel(parcel, flags)
        }
        if (isRecord == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The Boolean becomes an int, so true is stored as markers 1 then 1 and false as 1
            // then 0.
            parcel.writeInt(if (isRecord!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingInfo> {
        override fun createFromParcel(parcel: Parcel): MeetingInfo {
            return MeetingInfo(parcel)
        }

        override fun newArray(size: Int): Array<MeetingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
