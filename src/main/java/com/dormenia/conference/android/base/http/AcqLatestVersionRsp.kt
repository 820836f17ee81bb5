/*
 * Holds a version record with a nullable force flag and three strings, and writes it into a Parcel
 * for passing between Android components. Both directions follow the same order by position, so
 * fields must be written and read in step.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class AcqLatestVersionRsp (
    var forceUpdate: Boolean? = null,
    var pkgUrl:String?=null,
    var version:String?=null,
    var updateDesc:String?=null
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the value when set
        val force = this.forceUpdate
        if (force == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True is stored as 1 and false as 0 after the presence flag.
            parcel.writeInt(if (force) 1 else 0)
        }
        parcel.writeString(pkgUrl)
        parcel.writeString(version)
        parcel.writeString(updateDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcqLatestVersionRsp> {
        override fun createFromParcel(parcel: Parcel): AcqLatestVersionRsp {
            return AcqLatestVersionRsp(
                if(parcel.readInt()==0)null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AcqLatestVersionRsp?> {
            return arrayOfNulls(size)
        }
    }
}
