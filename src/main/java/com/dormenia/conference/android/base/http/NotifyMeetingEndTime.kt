/*
 * Packs a meeting-end notification, made of an optional header and optional content, into a
 * Parcel. Each part is preceded by a 0/1 presence flag. The reader expects the header first and
 * the content second, the same order the writer uses.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 会议结束时间信息
 */
data class NotifyMeetingEndTime(
    var header: NotifyMeetingEndTimeHeader?,
    var content: NotifyMeetingEndTimeContent? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 0 for a null lets the reader skip that nested object, while a 1 is always
        // followed by the nested object's own fields.
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header?.writeToParcel(parcel, flags)
        }
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotifyMeetingEndTime> {
            override fun createFromParcel(p: Parcel): NotifyMeetingEndTime {
                // Kotlin evaluates these arguments left to right, so the header flag and header
                // body are consumed before the content flag is read.
                return NotifyMeetingEndTime(
                    if(p.readInt()==0) null else NotifyMeetingEndTimeHeader.CREATOR.createFromParcel(p),
                    if(p.readInt()==0) null else NotifyMeetingEndTimeContent.CREATOR.createFromParcel(p)
                )
            }

            override fun newArray(size: Int): Array<NotifyMeetingEndTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
