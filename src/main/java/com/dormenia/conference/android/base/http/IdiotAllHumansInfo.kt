/*
 * Bundles a nullable list of IdiotHumanInfo entries, a nullable list of picture URL strings and
 * one nullable URL string, and passes them through a Parcel. writeToParcel and createFromParcel
 * must mirror each other field by field, since the Parcel holds no field names.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class IdiotAllHumansInfo (
    var digitalHumans : ArrayList<IdiotHumanInfo>? = null,
    var digitalPictureUrl: ArrayList<String>? = null,
    var srcPictureUrl : String?,
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int of 0 marks a null list and 1 a present one, so null and empty stay
        // distinct: an empty list writes 1, then size 0.
        if (digitalHumans == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(digitalHumans!!.size)
            digitalHumans!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(digitalPictureUrl)
        parcel.writeString(srcPictureUrl)
    }

    companion object CREATOR : Parcelable.Creator<IdiotAllHumansInfo> {
        override fun createFromParcel(parcel: Parcel): IdiotAllHumansInfo {
            val digitalHumans : ArrayList<IdiotHumanInfo>? = if (parcel.readInt() ==0) null else {
                val size = parcel.readInt()
                val list = ArrayList<IdiotHumanInfo>(size)
                repeat(size){
                    // Each entry is rebuilt by IdiotHumanInfo's own creator, in the sequence its
                    // writeToParcel appended them.
                    list.add(IdiotHumanInfo.createFromParcel(parcel))
                }
                list
            }
            val digitalPictureUrl  = parcel.createStringArrayList()
            val srcPictureUrl = parcel.readString()
            return IdiotAllHumansInfo(digitalHumans, digitalPictureUrl, srcPictureUrl)
        }

        override fun newArray(size: Int): Array<IdiotAllHumansInfo?> {
            return arrayOfNulls(size)
        }
    }
}
