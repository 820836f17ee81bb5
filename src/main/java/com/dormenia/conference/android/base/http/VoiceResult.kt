/*
 * Pairs an optional integer code with an optional Result payload and parcels both behind presence
 * flags. Each field is written as an int flag, 0 for null, or 1 followed by the value, and
 * createFromParcel reads the flag first. For example, code 200 with no data writes 1, 200, 0.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class VoiceResult(val code: Int? = null, var data: Result? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (code == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(code)
        }
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            data?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VoiceResult> {
        override fun createFromParcel(parcel: Parcel): VoiceResult {
            return VoiceResult(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let {
                    // Result's reader must consume exactly what its writeToParcel wrote, or every
                    // later read on this parcel shifts.
                    if (it != 0) Result.CREATOR.createFromParcel(parcel) else null
                }
            )
        }

        override fun newArray(size: Int): Array<VoiceResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceResult> = Creator()
    }
}
