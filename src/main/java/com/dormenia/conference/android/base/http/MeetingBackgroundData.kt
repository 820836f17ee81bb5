/*
 * Holds the currently selected meeting background plus two optional lists of background entries,
 * custom and configured, and parcels them. Each list is written as a flag, a count and then each
 * MeetingBackgroundDtlData writing its own fields. The constructor reads them back through that
 * class's CREATOR in the same order: current first, then the custom list, then the configured
 * list.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class MeetingBackgroundData(
        var current: String? = null, //当前选中背景
        var selfBackgroundDtl: ArrayList<MeetingBackgroundDtlData>? = null, //自定义背景列表
        var sysBackgroundDtl: ArrayList<MeetingBackgroundDtlData>? = null //入会配置背景列表
) : Parcelable {
    /**
     * Both list blocks read from the same parcel in sequence, so the custom list must be fully
     * consumed before the configured list's flag is read; swapping them would mix the two.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<MeetingBackgroundDtlData>(size).apply {
                    // Each element consumes exactly two strings, matching what
                    // MeetingBackgroundDtlData.writeToParcel emits.
                    repeat(size) { add(MeetingBackgroundDtlData.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<MeetingBackgroundDtlData>(size).apply {
                    repeat(size) { add(MeetingBackgroundDtlData.CREATOR.createFromParcel(parcel)) }
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current)
        // Each list: 0 when null, otherwise 1 followed by size and items
        val selfBackgroundDtl = this.selfBackgroundDtl
        if (selfBackgroundDtl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selfBackgroundDtl.size)
            for (data in selfBackgroundDtl) {
                data.writeToParcel(parcel, flags)
            }
        }
        val sysBackgroundDtl = this.sysBackgroundDtl
        if (sysBackgroundDtl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sysBackgroundDtl.size)
            for (data in sysBackgroundDtl) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingBackgroundData> {
        override fun createFromParcel(parcel: Parcel): MeetingBackgroundData {
            return MeetingBackgroundData(parcel)
        }

        override fun newArray(size: Int): Array<MeetingBackgroundData?> {
            return arrayOfNulls(size)
        }
    }

}
