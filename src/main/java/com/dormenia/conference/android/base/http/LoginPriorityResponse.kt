/*
 * Wraps an optional list of integer login priorities and serializes it to a Parcel with a presence
 * flag and an explicit length, rebuilding the list in the constructor that CREATOR calls.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class LoginPriorityResponse(
        var loginPriority: ArrayList<Int>? = null
) : Parcelable {
    /**
     * The size read after the flag presizes the ArrayList and drives repeat; an empty list writes
     * 1, 0 and reads back empty rather than null, and [3, 1] writes 1, 2, 3, 1.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null list, otherwise 1 followed by size and items
        val loginPriority = this.loginPriority
        if (loginPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(loginPriority.size)
            for (priority in loginPriority) {
                parcel.writeInt(priority)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginPriorityResponse> {
        override fun createFromParcel(parcel: Parcel): LoginPriorityResponse {
            return LoginPriorityResponse(parcel)
        }

        override fun newArray(size: Int): Array<LoginPriorityResponse?> {
            return arrayOfNulls(size)
        }
    }

}
