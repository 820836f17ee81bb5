/*
 * Holds optional meeting settings and parcels them with a flag-then-value layout. The top-level
 * quickSetting function sends a QuickSetting to the service. Reads in CREATOR must follow exactly
 * the order used in writeToParcel.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class QuickSetting(
   var inviteOutside: Boolean? = null,
   var meetingImage: Int? = null,
   var meetingPwd: String? = null,
   var minutesWay: Int? = null,
   var sessionId: String? = null,
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 0 marks null with no value after it. A leading 1 is followed by the value, so
		// inviteOutside = false writes 1 then 0.
		if (inviteOutside == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (inviteOutside!!) 1 else 0)
		}
		if (meetingImage == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(meetingImage!!)
		}
		dest.writeString(meetingPwd)
		if (minutesWay == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(minutesWay!!)
		}
		dest.writeString(sessionId)
	}

	companion object CREATOR : Parcelable.Creator<QuickSetting> {
		override fun createFromParcel(parcel: Parcel): QuickSetting {
			// Arguments are read left to right in the write order. Strings need no flag because
			// readString returns null for a null entry.
			return QuickSetting(
				if (parcel.readInt() == 0) null else 0 != parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<QuickSetting?> {
			return arrayOfNulls(size)
		}
	}
}

/**
 * 会议设置
 */
suspend fun quickSetting(setting: QuickSetting): ResponseData<Any>{
    // Suspends until the Retrofit call completes and returns the service's ResponseData with an
    // untyped body.
    return RetrofitClient.service.quickSetting(setting)
}
