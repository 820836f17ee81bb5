/*
 * Carries a meeting's timing, title, password and detail info and flattens it into an Android
 * Parcel, with CREATOR rebuilding it through the private constructor; the write order below must
 * match that constructor's read order field for field.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MeetingContent(
    var remainSeconds: Long? = null,
    var limitSeconds: Long? = null,
    var title: String? = null,
    var password: String? = null,
    var endTime: Long? = null,
    var meetingInfo: MeetingDetailInfo? = null
) : Parcelable {
    // Nullable values are preceded by an int flag: 0 = null, 1 = value follows
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else MeetingDetailInfo.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Any field added, dropped or reordered here without the same change in the constructor shifts
     * every later read; for example, null remainSeconds with limitSeconds 60 writes 0, then 1 and
     * 60.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        remainSeconds?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        limitSeconds?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(title)
        parcel.writeString(password)
        endTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // The nested object is written inline after its flag and read back by its own CREATOR.
        meetingInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingContent> {
        override fun createFromParcel(parcel: Parcel): MeetingContent {
            return MeetingContent(parcel)
        }

        override fun newArray(size: Int): Array<MeetingContent?> {
            return arrayOfNulls(size)
        }
    }
}
