/*
 * Holds the remaining and limit second counts of a meeting-end countdown and writes them to a
 * Parcel as two plain ints.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 通知会议结束剩余倒计时
 */
data class NotifyMeetingEndTimeContent(var remainSeconds: Int = 0, var limitSeconds: Int = 0) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.remainSeconds)
        parcel.writeInt(this.limitSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotifyMeetingEndTimeContent> {
            override fun createFromParcel(p: Parcel): NotifyMeetingEndTimeContent {
                // Arguments are evaluated in order, so the first int read becomes remainSeconds
                // and the second becomes limitSeconds, matching the order in writeToParcel.
                return NotifyMeetingEndTimeContent(p.readInt(), p.readInt())
            }

            override fun newArray(size: Int): Array<NotifyMeetingEndTimeContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
