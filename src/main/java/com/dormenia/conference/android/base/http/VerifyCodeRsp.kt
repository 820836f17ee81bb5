/*
 * Holds one optional verification code and parcels it as a single string, so writeToParcel and
 * createFromParcel each touch exactly one field, and a null code comes back as null.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class VerifyCodeRsp(var verifyCode: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(verifyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VerifyCodeRsp> {
        override fun createFromParcel(parcel: Parcel): VerifyCodeRsp {
            return VerifyCodeRsp(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerifyCodeRsp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeRsp> = Creator()
    }
}
