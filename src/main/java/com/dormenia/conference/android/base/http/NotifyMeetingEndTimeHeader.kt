/*
 * Holds the command and meeting id strings of a meeting-end notification and writes them to a
 * Parcel as two nullable strings.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 通知会议结束剩余倒计时
 */
data class NotifyMeetingEndTimeHeader(var cmd:String? = null,var meetingId:String? = null):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.cmd)
        parcel.writeString(this.meetingId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotifyMeetingEndTimeHeader> {
            override fun createFromParcel(p: Parcel): NotifyMeetingEndTimeHeader {
                // Reads cmd and then meetingId, in the order they were written; a null passed to
                // writeString comes back as null from readString.
                return NotifyMeetingEndTimeHeader(p.readString(),p.readString())
            }

            override fun newArray(size: Int): Array<NotifyMeetingEndTimeHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
