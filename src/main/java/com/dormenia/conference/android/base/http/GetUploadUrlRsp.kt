/*
 * Holds a nullable list of upload URL strings and parcels it as a single string list.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class GetUploadUrlRsp(
    var uploadUrl:MutableList<String>? =null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(uploadUrl)
    }

    companion object CREATOR : Parcelable.Creator<GetUploadUrlRsp> {
        /**
         * createStringArrayList builds a new ArrayList, or returns null if a null list was
         * written, matching writeStringList.
         */
        override fun createFromParcel(parcel: Parcel): GetUploadUrlRsp {
            return GetUploadUrlRsp(
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GetUploadUrlRsp?> {
            return arrayOfNulls(size)
        }
    }
}
