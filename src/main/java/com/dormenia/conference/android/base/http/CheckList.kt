/*
 * Moves an optional list of CheckInRes through a Parcel using the same layout: an int flag (0 for
 * null, 1 for present), then the size, then each item in turn.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class CheckList(
    var checkInUserInfos: List<CheckInRes>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (checkInUserInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkInUserInfos!!.size)
            checkInUserInfos?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckList> {
        override fun createFromParcel(parcel: Parcel): CheckList {
            // Reads the flag, size and items in the order writeToParcel wrote them. A size of 0
            // gives an empty list, not null.
            val checkInUserInfos: List<CheckInRes>? =   if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val array = ArrayList<CheckInRes>(length)
                for (i in 0 until length) {
                    array.add(CheckInRes.CREATOR.createFromParcel(parcel))
                }
                array
            }

            return CheckList(checkInUserInfos)
        }

        override fun newArray(size: Int): Array<CheckList?> {
            return arrayOfNulls<CheckList?>(size)
        }
    }
}
