/*
 * Holds an optional total attendee count and makes it Parcelable, so Android can pass it between
 * components using one flag-then-value layout for both writing and reading.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class AttendeeSumInfo(
    var totalAttendee: Int? = null
) : Parcelable {
    // A leading flag of 0 marks a null count; otherwise the value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val value = totalAttendee
        // The write order must match the reading constructor: null becomes a single 0, while a
        // count of 7 becomes 1 followed by 7.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendeeSumInfo> {
        override fun createFromParcel(parcel: Parcel): AttendeeSumInfo {
            return AttendeeSumInfo(parcel)
        }

        override fun newArray(size: Int): Array<AttendeeSumInfo?> {
            return arrayOfNulls(size)
        }
    }
}
