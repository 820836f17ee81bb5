/*
 * Holds token response fields and writes them into a Parcel so the object can travel between
 * Android components in an Intent or Bundle. A Parcel stores values without names, so
 * writeToParcel and createFromParcel must handle the fields in the same order. expires_in uses an
 * extra flag int so that null stays distinct from a number.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class AccessToken (
    var access_token:String?=null,
    var token_type:String?=null,
    var refresh_token:String?=null,
    var scope:String?=null,
    var aui:String?=null,
    var aname:String?=null,
    var email:String?=null,
    var expires_in:Int?=null,
    var aic:String?=null,
    var jti:String?=null

):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(token_type)
        parcel.writeString(refresh_token)
        parcel.writeString(scope)
        parcel.writeString(aui)
        parcel.writeString(aname)
        parcel.writeString(email)
        // presence flag followed by the value when set
        val expiresIn = expires_in
        if (expiresIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expiresIn)
        }
        parcel.writeString(aic)
        parcel.writeString(jti)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessToken> {
        /**
         * Reads each value by position in constructor order. For expires_in, a flag of 0 gives
         * null; otherwise the next int is read, so a written 1 then 3600 restores 3600.
         */
        override fun createFromParcel(parcel: Parcel): AccessToken {
            return AccessToken(
               parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0)null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AccessToken?> {
            return arrayOfNulls(size)
        }
    }
}
