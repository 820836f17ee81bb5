/*
 * Wraps an optional list of CustodyInfo records for Parcel transport. It writes a presence flag,
 * then a count, then each record in turn, and rebuilds the list by reading that same sequence back
 * through CustodyInfo.CREATOR. A null list and an empty list stay distinct: null writes only 0,
 * while empty writes 1 and then 0.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class CustodyMinutesInfo(
    var infos: List<CustodyInfo>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag comes before the item count
        val infos = this.infos
        if (infos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(infos.size)
            infos.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustodyMinutesInfo> {
        override fun createFromParcel(parcel: Parcel): CustodyMinutesInfo {
            val list: ArrayList<CustodyInfo>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val items = ArrayList<CustodyInfo>(count)
                // Each element reads exactly its own fields, so the next record starts where the
                // previous one ended.
                repeat(count) { items.add(CustodyInfo.CREATOR.createFromParcel(parcel)) }
                items
            }
            return CustodyMinutesInfo(list)
        }

        override fun newArray(size: Int): Array<CustodyMinutesInfo?> {
            return arrayOfNulls<CustodyMinutesInfo>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustodyMinutesInfo> = Creator()
    }
}
