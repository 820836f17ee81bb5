/*
 * Carries a login result (code, session id, user info, refresh token, valid time) and flattens it
 * into an Android Parcel so it can pass between components. The secondary constructor reads fields
 * in exactly the order writeToParcel writes them, and the CREATOR companion hands that constructor
 * to the framework.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LoginInfoResponse(
        var code: Int = 0,
        var sessionId: String? = null,
        var userInfo: UserInfo? = null,
        var refreshToken: String? = null,
        var validTime: Int? = null
) : Parcelable {
    /**
     * Reads must follow writeToParcel field by field: validTime 300 arrives as 1 then 300, while
     * null arrives as a lone 0, so any reordering shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<UserInfo>().createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(sessionId)
        // Nullable values are preceded by 0 (null) or 1 (present)
        val userInfo = this.userInfo
        if (userInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(refreshToken)
        // Copying the var property into a local lets the compiler smart-cast it to non-null for
        // writeInt.
        val validTime = this.validTime
        if (validTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(validTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfoResponse> {
        override fun createFromParcel(parcel: Parcel): LoginInfoResponse {
            return LoginInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<LoginInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
