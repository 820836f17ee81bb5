/*
 * Holds slider check data (two Base64 image strings, their sizes, a position and an SMS code) and
 * serializes it to a Parcel. Each nullable Int is preceded by a 0/1 presence flag, while strings
 * are written directly because Parcel.writeString accepts null. Both sides follow constructor
 * order field by field, so adding or reordering a property means changing writeToParcel and
 * createFromParcel together.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class SliderData(
    var bigHeight: Int? = null,
    var bigImageBase64: String? = null,
    var bigWidth: Int? = null,
    var posX: Int? = null,
    var posY: Int? = null,
    var smallHeight: Int? = null,
    var smsCode: String? = null,
    var smallImageBase64: String? = null,
    var smallWidth: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If all six Int fields are null, the parcel holds six 0 flags and the three strings. With
        // bigHeight = 200, it starts with 1, 200.
        if (bigHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bigHeight!!)
        }
        parcel.writeString(bigImageBase64)
        if (bigWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bigWidth!!)
        }
        if (posX == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(posX!!)
        }
        if (posY == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(posY!!)
        }
        if (smallHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(smallHeight!!)
        }
        parcel.writeString(smsCode)
        parcel.writeString(smallImageBase64)
        if (smallWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(smallWidth!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<SliderData> {
        override fun createFromParcel(parcel: Parcel): SliderData {
            // The arguments are positional, so each read here matches one write in writeToParcel.
            // A flag read of 0 skips the value read for that field.
            return SliderData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SliderData?> {
            return arrayOfNulls(size)
        }
    }
}
