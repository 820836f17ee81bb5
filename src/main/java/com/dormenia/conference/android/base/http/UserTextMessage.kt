/*
 * Carries five optional text fields of a user message and makes them Parcelable by hand:
 * writeToParcel writes them as strings in a fixed order, and the nested Creator, exposed through
 * CREATOR, reads them back in that same order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class UserTextMessage(
    var uid: String? = null,
    var firstMessage: String? = null,
    var secondMessage: String? = null,
    var userIcon: String? = null,
    var nickName: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here must match the argument order in createFromParcel, and a null
        // string comes back as null.
        dest.writeString(uid)
        dest.writeString(firstMessage)
        dest.writeString(secondMessage)
        dest.writeString(userIcon)
        dest.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserTextMessage> {
        override fun createFromParcel(parcel: Parcel): UserTextMessage {
            return UserTextMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserTextMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTextMessage> = Creator()
    }
}
