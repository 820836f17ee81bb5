/*
 * Bundles an app id, a store and optional size and count limits, and moves them through a Parcel.
 * writeToParcel writes the two strings first, then a 0/1 flag ahead of each nullable number.
 * createFromParcel reads the same sequence back positionally into the constructor, so both methods
 * must change together.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 附件配置
 */
data class AttachmentConf(

        var appid: String?=null,
        var store: String?=null,
        var sizeLimit: Long?=null,
        var numLimit: Int?=null

) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(appid)
                parcel.writeString(store)

                // A null sizeLimit writes only flag 0, while a limit of 500 writes int 1 then long
                // 500.
                if (sizeLimit == null)
                        parcel.writeInt(0)
                else {
                        parcel.writeInt(1)
                        parcel.writeLong(sizeLimit!!)
                }

                if (numLimit == null)
                        parcel.writeInt(0)
                else {
                        parcel.writeInt(1)
                        parcel.writeInt(numLimit!!)
                }

        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<AttachmentConf> {
                /**
                 * Any nonzero flag counts as present, which matches the 1 the writer uses. The
                 * limits are read as Long then Int, in write order.
                 */
                override fun createFromParcel(parcel: Parcel): AttachmentConf {
                        return AttachmentConf(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt().run { if(this == 0) null else parcel.readLong() },
                            parcel.readInt().run { if(this == 0) null else parcel.readInt() }
                        )
                }

                /**
                 * Returns an empty array of the requested length for the Parcelable framework to
                 * fill.
                 */
                override fun newArray(size: Int): Array<AttachmentConf?> {
                        return arrayOfNulls(size)
                }
        }
}
