/*
 * Pairs two optional strings and parcels them as two writeString entries, read back in the same
 * order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class ReadContentRsp(
	var long: String? = null,
	var short: String? = null,
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(long)
		dest.writeString(short)
	}

	companion object CREATOR : Parcelable.Creator<ReadContentRsp> {
		override fun createFromParcel(parcel: Parcel): ReadContentRsp {
			// Reads long before short, mirroring writeToParcel; swapping the order would swap the
			// values.
			return ReadContentRsp(
				parcel.readString(),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<ReadContentRsp?> {
			return arrayOfNulls(size)
		}
	}
}
