/*
 * Carries a share event and flattens it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order, with a 0/1 presence flag
 * before each nullable value.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class ShareBody(
    var sharePeerId: String? = null,
    var shareType: Int? = null,
    var eventType: Int? = null,
    var eventData: EventData? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharePeerId)
        // A nullable Int is written as a flag and then the value, so shareType = 3 writes 1, 3,
        // while null writes only 0.
        if (shareType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shareType!!)
        }
        if (eventType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventType!!)
        }
        if (eventData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // EventData is written inline right after its flag, so the reader calls
            // EventData.CREATOR on the same parcel position when it sees 1.
            eventData?.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareBody> {
        override fun createFromParcel(parcel: Parcel): ShareBody {
            // The reads are positional and must line up with writeToParcel one for one.
            return ShareBody(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else EventData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShareBody?> {
            return arrayOfNulls(size)
        }
    }

}
