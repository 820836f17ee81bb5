/*
 * Bundles a session id, meeting id, user name, question message id and a list of user ids, and
 * flattens them into a Parcel for passing across Android components; the parcel constructor must
 * read the fields back in exactly the order writeToParcel writes them.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class OrderParams(
    var sessionId: String? = null,
    var meetingId: String? = null,
    var userName: String? = null,
    var questionMsgId: String? = null,
    var userIds: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(meetingId)
        parcel.writeString(userName)
        parcel.writeString(questionMsgId)
        // The list goes last, so createStringArrayList reads it after the four strings; a null
        // list comes back as null.
        parcel.writeStringList(userIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderParams> {
        override fun createFromParcel(parcel: Parcel): OrderParams {
            return OrderParams(parcel)
        }

        override fun newArray(size: Int): Array<OrderParams?> {
            return arrayOfNulls(size)
        }
    }
}
