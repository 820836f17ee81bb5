/*
 * Carries a peer id, an optional role number and an optional HostingInfo through a Parcel. Each
 * nullable value is preceded by an int presence flag. The nested HostingInfo is written and read
 * inline by its own Parcelable code, so its layout becomes part of this one.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class ModifyRole(var peerId: String? = null, var role: Int? = null, var hostingInfo: HostingInfo? = null) : Parcelable {
    // Parcelable implementation
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(peerId)
        if (role != null) {
            parcel.writeInt(1) // writing a non-null flag
            parcel.writeInt(role!!)
        } else {
            parcel.writeInt(0) // writing a null flag
        }
        // Copying to a local gives a stable smart cast, because the var property could change
        // between the check and the use.
        val info = hostingInfo
        if (info != null) {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ModifyRole> {
        override fun createFromParcel(parcel: Parcel): ModifyRole {
            // Arguments are evaluated in order: the string, then the role flag with its optional
            // int, then the hosting flag with its optional nested object, matching the writes.
            return ModifyRole(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) HostingInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ModifyRole?> {
            return arrayOfNulls(size)
        }
    }
}
