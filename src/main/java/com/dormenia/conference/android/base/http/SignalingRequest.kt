/*
 * Packs a signaling message (peer id, text and optional error code) into a Parcel and back. The
 * reader consumes the two strings and the flagged Int in exactly the order they were written.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class SignalingRequest(
    var peerId: String? = null,
    var msg: String? = null,
    var errorCode: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(peerId)
        parcel.writeString(msg)
        // A null errorCode writes a single 0, and a value such as 404 writes 1 then 404. The
        // reader's first readInt decides whether a second one follows.
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<SignalingRequest> {
        override fun createFromParcel(parcel: Parcel): SignalingRequest {
            return SignalingRequest(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SignalingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
