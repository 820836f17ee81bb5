/*
 * Wraps an optional AccessToken so it can travel in a Parcel, with a leading 0 or 1 flag that
 * tells the reader whether token fields follow.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 刷新token
 */
data class FreshToken(

    var  accessToken: AccessToken? =null
):Parcelable{
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(accessToken == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            accessToken!!.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FreshToken> {
        override fun createFromParcel(parcel: Parcel): FreshToken {
            // Reads the flag first: 0 yields a null accessToken, otherwise AccessToken parses the
            // rest of the parcel.
            return FreshToken(
                if(parcel.readInt()==0) null else AccessToken.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FreshToken?> {
            return arrayOfNulls(size)
        }
    }
}
