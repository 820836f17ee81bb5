/*
 * Holds a header with a version, sequence number, command, type and session. writeInt cannot take
 * a nullable Int, so each Int is preceded by a 0 or 1 presence flag, while writeString handles
 * null strings itself.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class Header(
    var version: Int? =null,
    var seq: Int?=null,
    var cmd: String?=null,
    var type: String?=null,
    var session: String?=null
):Parcelable{
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(version == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(version!!)
        }

        if(seq == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(seq!!)
        }
        parcel.writeString(cmd)
        parcel.writeString(type)
        parcel.writeString(session)
    }

    companion object CREATOR : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            // Named arguments are evaluated in order, so each flag is read before its value. For
            // example, a null version writes only 0, and the reader then moves straight on to the
            // seq flag.
            return Header(version = if(parcel.readInt()==0) null else parcel.readInt(),
                seq = if(parcel.readInt()==0) null else parcel.readInt(),
                cmd = parcel.readString(),
                type = parcel.readString(),
                session = parcel.readString())
        }

        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }
}
