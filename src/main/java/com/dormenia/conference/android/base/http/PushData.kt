/*
 * Carries a push payload's product, meeting and AI feature fields and flattens them into an
 * Android Parcel so they can pass between components. A Parcel stores no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class PushData(
	var header: Header? = null,
	var productName: String? = null,
	var meetingScale: Int? = null,
	var aiDigitalHuman: Int? = null,
	var meetingDuration: Int? = null,
	var serviceEndTime: String? = null,
	var content: Content? = null,
	var aiInterview: Boolean? = null,
	var aiTrain: Boolean? = null,
	var productId: String? = null,
	var meetingManager: Int? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Each nullable non-string field is written as a presence flag first: 0 means null and
		// nothing follows, and 1 means the value comes next. For example, meetingScale = 5 writes
		// 1 then 5.
		if (header == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			header?.writeToParcel(dest, flags)
		}
		// writeString handles null by itself, so strings get no separate flag.
		dest.writeString(productName)
		if (meetingScale == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(meetingScale!!)
		}
		if (aiDigitalHuman == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(aiDigitalHuman!!)
		}
		if (meetingDuration == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(meetingDuration!!)
		}
		dest.writeString(serviceEndTime)
		if (content == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			content?.writeToParcel(dest, flags)
		}
		if (aiInterview == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Booleans are stored as ints, 1 for true and 0 for false. On read, any non-zero value
			// becomes true.
			dest.writeInt(if (aiInterview!!) 1 else 0)
		}
		if (aiTrain == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (aiTrain!!) 1 else 0)
		}
		dest.writeString(productId)
		if (meetingManager == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(meetingManager!!)
		}
	}

	companion object CREATOR : Parcelable.Creator<PushData> {
		override fun createFromParcel(parcel: Parcel): PushData {
			// Kotlin evaluates arguments left to right, so each flag is read just before its
			// value, matching the write order field for field.
			return PushData(
				if (parcel.readInt() == 0) null else Header.CREATOR.createFromParcel(
					parcel
				), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(
					parcel
				), if (parcel.readInt() == 0) null else 0 != parcel.readInt(), if (parcel.readInt() == 0) null else 0 != parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<PushData?> {
			return arrayOfNulls(size)
		}
	}
}
