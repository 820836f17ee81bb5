/*
 * Holds an image count and a list of image URL strings, written to a Parcel as an int followed by
 * a string list.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class GetSingleAttachmentRsp(
    var imageCount:Int = 0,
    var imageUrls:MutableList<String>? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageCount)
        parcel.writeStringList(imageUrls)
    }

    companion object CREATOR : Parcelable.Creator<GetSingleAttachmentRsp> {
        /**
         * Reads in write order, and createStringArrayList returns null when a null list was
         * written, so a null imageUrls comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): GetSingleAttachmentRsp {
            return GetSingleAttachmentRsp(
                parcel.readInt(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GetSingleAttachmentRsp?> {
            return arrayOfNulls(size)
        }
    }
}
