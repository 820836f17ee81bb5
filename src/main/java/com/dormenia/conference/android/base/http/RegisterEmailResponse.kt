/*
 * Holds nine nullable string fields, some of them token values, as a Parcelable. writeToParcel
 * flattens them into a Parcel, and the nested Creator, exposed as CREATOR, rebuilds them in the
 * same order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class RegisterEmailResponse(
        var access_token: String? = null,
        var token_type: String? = null,
        var refresh_token: String? = null,
        var scope: String? = null,
        var aui: String? = null,
        var aname: String? = null,
        var aic: String? = null,
        var email: String? = null,
        var jti: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel relies on this write order. A new field must be added at the same position
     * in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(access_token)
        out.writeString(token_type)
        out.writeString(refresh_token)
        out.writeString(scope)
        out.writeString(aui)
        out.writeString(aname)
        out.writeString(aic)
        out.writeString(email)
        out.writeString(jti)
    }

    class Creator : Parcelable.Creator<RegisterEmailResponse> {
        override fun createFromParcel(parcel: Parcel): RegisterEmailResponse {
            // Reads are positional, from access_token through jti. For example, the fourth string
            // read becomes scope.
            return RegisterEmailResponse(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RegisterEmailResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterEmailResponse> = Creator()
    }

}
