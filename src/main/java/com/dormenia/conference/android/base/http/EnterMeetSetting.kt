/*
 * Parcels meeting-entry settings: three nullable Booleans and a nullable session id. Because
 * Parcel has no nullable Boolean, writeToParcel stores each Boolean as a presence int followed by
 * a value int. The Creator reads the same sequence back in the same order, restoring null, true or
 * false.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class EnterMeetSetting(
    var cameraEnabled: Boolean? = null,
    var phoneEnabled: Boolean? = null,
    var sessionId: String? = null,
    var showFloating: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // A null Boolean is one int, 0; a set one is two ints, so cameraEnabled = false writes 1
        // then 0, and true writes 1 then 1.
        if (this.cameraEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cameraEnabled!!) 1 else 0)
        }

        if (this.phoneEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (phoneEnabled!!) 1 else 0)
        }
        // sessionId sits between the phone and floating flags, and the reader must consume it at
        // exactly this point.
        parcel.writeString(this.sessionId)

        if (this.showFloating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showFloating!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<EnterMeetSetting>{
        override fun createFromParcel(parcel: Parcel): EnterMeetSetting {
            // Kotlin evaluates the arguments left to right, so each presence read happens before
            // its value read. For the ints 1, 0 the flag is nonzero, the second read gives 0, and
            // the result is false; a single 0 yields null with no second read.
            return EnterMeetSetting(
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),//cameraEnabled
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),//phoneEnabled
                parcel.readString(),//sessionId
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0), //showFloating
            )
        }

        override fun newArray(size: Int): Array<EnterMeetSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterMeetSetting> = EnterMeetSetting.Creator()
    }
}
