/*
 * Content groups an optional attendee count, an optional nested MeetingContentInfo and a plan
 * string, and parcels them in that order. The nested info is written inline by its own
 * writeToParcel and read back through MeetingContentInfo.CREATOR, so that class's read and write
 * must also stay in step.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class Content (
    var totalAttendee:Int?=null, var meetingInfo: MeetingContentInfo?=null, var userPlan:String?=null): Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val total = totalAttendee
        if (total == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(total)
        }
        val info = meetingInfo
        if (info == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object gets no length prefix; the reader relies on MeetingContentInfo
            // consuming exactly what it wrote.
            info.writeToParcel(this, flags)
        }
        writeString(userPlan)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Content> {
        override fun createFromParcel(source: Parcel): Content = Content(
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() != 0) MeetingContentInfo.CREATOR.createFromParcel(source) else null,
            source.readString()
        )

        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = Creator()
    }
}
