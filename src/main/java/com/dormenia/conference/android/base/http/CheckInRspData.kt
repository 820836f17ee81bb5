/*
 * Moves a check-in response through a Parcel: two optional lists of CheckInRes and an optional
 * unrecognized count. Each field is written as an int flag, 0 for null and 1 for present, followed
 * by its data. createFromParcel reads the fields back one by one in the same order, so the two
 * methods must stay in step or every later value is misread.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class CheckInRspData(
    var successUsers: ArrayList<CheckInRes>? = null,
    var checkInAlreadyUsers: ArrayList<CheckInRes>? = null,
    var notRecogNum: Int? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A list of two items writes 1, then 2, then each item's own data. A null list writes only 0,
     * so an empty list and a null list stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (successUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(successUsers!!.size)
            successUsers?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (checkInAlreadyUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkInAlreadyUsers!!.size)
            checkInAlreadyUsers?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (notRecogNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notRecogNum!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckInRspData> {
        override fun createFromParcel(parcel: Parcel): CheckInRspData {
            // This is still 0 when the second loop starts, because the for loop only reads it as
            // its range start. The while loop then counts it up to length.
            var start = 0
            val successUsers: ArrayList<CheckInRes>? =   if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val array = ArrayList<CheckInRes>(length)
                for (i in start until length) {
                    array.add(CheckInRes.CREATOR.createFromParcel(parcel))
                }
                array
            }
            val checkInAlreadyUsers: ArrayList<CheckInRes>? =   if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val array = ArrayList<CheckInRes>(length)
                while (start != length) {
                    array.add(CheckInRes.CREATOR.createFromParcel(parcel))
                    start++
                }
                array
            }
            // The count is read only after both lists are fully consumed, which matches its last
            // place in writeToParcel.
            val notRecogNum = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            return CheckInRspData(successUsers, checkInAlreadyUsers,notRecogNum)
        }

        override fun newArray(size: Int): Array<CheckInRspData?> {
            return arrayOfNulls<CheckInRspData?>(size)
        }
    }
}
