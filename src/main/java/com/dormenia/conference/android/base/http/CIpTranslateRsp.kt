/*
 * Holds a single inland flag, true by default, and makes it Parcelable so it can travel inside
 * Android bundles and intents.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class CIpTranslateRsp(var inland: Boolean = true) : Parcelable {
    /**
     * Reads back the one int that writeToParcel writes; any nonzero value, not just 1, becomes
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (inland) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CIpTranslateRsp> {
        override fun createFromParcel(parcel: Parcel): CIpTranslateRsp {
            return CIpTranslateRsp(parcel)
        }

        override fun newArray(size: Int): Array<CIpTranslateRsp?> {
            return arrayOfNulls(size)
        }
    }
}
