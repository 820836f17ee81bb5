/*
 * Carries an optional list of PeersLogcData entries through a Parcel. writeToParcel writes a
 * presence flag, then the entry count, then each entry in list order. CREATOR reads that same
 * sequence back, so the writer and the reader must stay in step field for field.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class NewJoinNetLevelInfo(val peersLogcData: ArrayList<PeersLogcData>? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a null list and a 1 a present one, so an empty list comes back empty, not
        // null.
        if (peersLogcData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(peersLogcData.size)
            peersLogcData.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewJoinNetLevelInfo> {
            override fun createFromParcel(p: Parcel): NewJoinNetLevelInfo {
                var peersLogcData: ArrayList<PeersLogcData>? = null
                if (p.readInt() != 0) {
                    // For example, flag 1 followed by size 2 makes the loop read two entries in
                    // the order they were written.
                    val size = p.readInt()
                    peersLogcData = ArrayList(size)
                    for (i in 0 until size) {
                        peersLogcData.add(PeersLogcData.CREATOR.createFromParcel(p))
                    }
                }
                return NewJoinNetLevelInfo(peersLogcData)
            }

            override fun newArray(size: Int): Array<NewJoinNetLevelInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
