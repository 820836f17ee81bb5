/*
 * Carries a check-in result and flattens it into a Parcel. The three strings are written directly.
 * The nullable Int and Long each get an int presence marker first, because Parcel has no null form
 * for primitives. Creator reads the fields back in the same order to rebuild the object.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CheckInRes(
    var userId: String? = null,
    var userName: String? = null,
    var remarkName: String? = null,
    var checkInType: Int? = null,
    var checkInTime: Long? = null,
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInRes> = Creator()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(remarkName)
        // For example, checkInType = 3 writes 1 and then 3, while null writes only 0.
        if (checkInType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkInType!!)
        }
        if (checkInTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(checkInTime!!)
        }
    }

    class Creator : Parcelable.Creator<CheckInRes> {
        override fun createFromParcel(parcel: Parcel): CheckInRes {

            // The arguments are evaluated left to right, in the same order as the writes. A marker
            // of 0 yields null and reads no value after it, which keeps the next field aligned.
            return CheckInRes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }

                )
        }

        override fun newArray(size: Int): Array<CheckInRes?> {
            return arrayOfNulls(size)
        }
    }
}
