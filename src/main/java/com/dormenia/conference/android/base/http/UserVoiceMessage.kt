/*
 * Wraps a CaptionMessage together with a command string, a timestamp and a power value, and
 * flattens them into a Parcel. Each nullable non-string field is preceded by an int flag, 0 for
 * null and 1 for present. createFromParcel checks that flag before reading the value, so the
 * writer and the reader must keep the same field order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * time takes the clock in milliseconds when the object is constructed, but after unparcelling it
 * holds the stored value or null.
 */
data class UserVoiceMessage(
    var data: CaptionMessage? = null,
    var cmd: String? = null,
    var time: Long? = System.currentTimeMillis(),
    var power: Int = -1
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            data?.writeToParcel(dest, flags)
        }
        dest.writeString(cmd)
        if (time == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(time!!)
        }
        dest.writeInt(power)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserVoiceMessage> {
        override fun createFromParcel(parcel: Parcel): UserVoiceMessage {
            return UserVoiceMessage(
                parcel.readInt().let {
                    // The nested payload is read from the same parcel, so CaptionMessage's reader
                    // must consume exactly what its writeToParcel wrote.
                    if (it == 0) null else CaptionMessage.CREATOR.createFromParcel(
                        parcel
                    )
                },
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserVoiceMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVoiceMessage> = Creator()
    }
}
