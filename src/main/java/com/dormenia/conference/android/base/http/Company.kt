/*
 * Company holds three optional strings and parcels them in declaration order, writing each one
 * with writeString; Creator reads them back in that same order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class Company (
    var companyName:String?=null, var department:String?=null, var position:String?=null): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(companyName)
        writeString(department)
        writeString(position)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Company> {
        /**
         * Kotlin evaluates arguments from left to right, so the three readString calls fill
         * companyName, department and position in the order they were written.
         */
        override fun createFromParcel(source: Parcel): Company = Company(
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<Company?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Company> = Creator()
    }
}
