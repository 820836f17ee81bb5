/*
 * Carries a nested PushData, a type string and an upgrade URL across Android Parcels.
 * writeToParcel lays the fields out in a fixed order and puts an int flag ahead of the nullable
 * nested object. The CREATOR companion reads them back in that same order to rebuild the object.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 应用升级信息
 */

data class AppPlanData(
        var data: PushData? = null,
        val type: String? = null,
        val upgradeUrl: String? = null,

        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 marks a null data, so the reader skips PushData's creator entirely; flag 1 means
        // the nested fields follow.
        if (data == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The nested object's fields go inline into this parcel, so createFromParcel must hand
            // the parcel to PushData.CREATOR at exactly this position.
            data!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(type)
        parcel.writeString(upgradeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppPlanData> {

        override fun createFromParcel(parcel: Parcel): AppPlanData {
            // 注意，要和 writeToParcel 一致。原则：先写入谁，读取的时候就先读取谁。
            // 另外注意：如果实体类中，有可能是null的变量，需要额外添加标记位

            return AppPlanData(

                    parcel.run {
                        // Consumes the flag written first, before the two strings are read
                        // positionally as type and upgradeUrl.
                        if (parcel.readInt() == 0) {
                            null
                        } else {

                            PushData.CREATOR.createFromParcel(parcel)

                        }
                    },

                    parcel.readString(),
                    parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<AppPlanData?> {
            return arrayOfNulls(size)
        }
    }


}
