/*
 * Bundles an optional MeetingHeader and MeetingContent into one Parcelable. Each part is written
 * after an int marker: 0 for null, or 1 followed by that part's own record. The Parcel constructor
 * reads them back in the same header-then-content order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MeetingPushAllData(
    var header: MeetingHeader? = null,
    var content: MeetingContent? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MeetingHeader.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else MeetingContent.CREATOR.createFromParcel(
            parcel
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (header == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            header!!.writeToParcel(parcel, flags)
        }

        // Content is written after header because the constructor reads header first; swapping
        // them would make each CREATOR read the other's data.
        if (content == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingPushAllData> {
        override fun createFromParcel(parcel: Parcel): MeetingPushAllData {
            return MeetingPushAllData(parcel)
        }

        override fun newArray(size: Int): Array<MeetingPushAllData?> {
            return arrayOfNulls(size)
        }
    }
}
