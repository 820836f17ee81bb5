/*
 * Lets a nullable admin count travel in an Android Parcel; writeToParcel and the Parcel
 * constructor share a flag-then-value layout.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class AdminCount(var adminCount: Int? = null) : Parcelable{
    // A leading 0 marks a null count; otherwise the value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val count = adminCount
        // Null writes only the flag 0; a count of 5 writes 1 then 5.
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdminCount> {
            override fun createFromParcel(parcel: Parcel): AdminCount {
                return AdminCount(parcel)
            }

            override fun newArray(size: Int): Array<AdminCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
