/*
 * Carries one nullable presenter id through a Parcel as a single string.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class InitPresenterChange(var  initPresenterId: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only one field is written, so the reader reads one string back.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(initPresenterId)
    }

    companion object CREATOR : Parcelable.Creator<InitPresenterChange> {
        override fun createFromParcel(parcel: Parcel): InitPresenterChange {
            // readString returns what writeString stored, including null, so no presence flag is
            // needed.
            return InitPresenterChange(parcel.readString())
        }

        override fun newArray(size: Int): Array<InitPresenterChange?> {
            return arrayOfNulls(size)
        }
    }

}
