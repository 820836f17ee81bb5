/*
 * Holds a response code, a message and optional FileData, and writes them to a Parcel in a fixed
 * order that createFromParcel reads back in the same order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class FileRes(
    var code: String?  = null,
    var msg: String? = null,
    var data:FileData? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(msg)
        // A 0 or 1 flag before the nested data tells the reader whether FileData follows, so a
        // null data field is skipped on read.
        if(data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            data!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FileRes> {
        override fun createFromParcel(parcel: Parcel): FileRes {
            return FileRes(parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else FileData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FileRes?> {
            return arrayOfNulls(size)
        }
    }

}
