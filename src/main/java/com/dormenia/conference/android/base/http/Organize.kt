/*
 * Holds an organization name, a user number and an optional Company, and round-trips them through
 * a Parcel. The company is written after the two strings, behind an int flag, so the reader knows
 * whether Company's own parcel data follows.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class Organize(
    var organizeName: String? = null,
    var userNumber: String? = null,
    var company: Company? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a missing company
        if (parcel.readInt() == 0) null else Company.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(organizeName)
        parcel.writeString(userNumber)
        val company = this.company
        if (company == null) {
            parcel.writeInt(0)
        } else {
            // Flag 1 tells the parcel constructor to hand the rest of the parcel to
            // Company.CREATOR; both sides must keep this order.
            parcel.writeInt(1)
            company.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Organize> {
        override fun createFromParcel(parcel: Parcel): Organize {
            return Organize(parcel)
        }

        override fun newArray(size: Int): Array<Organize?> {
            return arrayOfNulls(size)
        }
    }
}
