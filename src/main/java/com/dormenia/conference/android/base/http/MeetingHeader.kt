/*
 * Carries a command header (cmd, type, timestamp, meeting id) as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the four fields in the same order, writing strings directly and
 * putting the Long timestamp behind a presence flag.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MeetingHeader(
    var cmd: String? = null,
    var type: String? = null,
    var ts: Long? = null,
    var meetingId: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmd)
        parcel.writeString(type)
        // The nullable timestamp is preceded by a 0/1 presence flag.
        if (ts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because ts is a var, !! is needed after the null check; a ts of 42 is written as the
            // int 1 followed by the long 42.
            parcel.writeLong(ts!!)
        }
        parcel.writeString(meetingId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingHeader> {
        override fun createFromParcel(parcel: Parcel): MeetingHeader {
            val cmd = parcel.readString()
            val type = parcel.readString()
            // Reads must mirror the write order: the flag int comes before the long, and meetingId
            // is read only after both.
            val ts: Long?
            ts = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val meetingId = parcel.readString()
            return MeetingHeader(
                cmd,
                type,
                ts,
                meetingId
            )
        }

        override fun newArray(size: Int): Array<MeetingHeader?> {
            return arrayOfNulls(size)
        }
    }
}
