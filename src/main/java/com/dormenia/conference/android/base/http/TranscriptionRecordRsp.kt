/*
 * Carries only meetingId across a Parcel as a single string, written by writeToParcel and read
 * back by Creator.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class TranscriptionRecordRsp(
    var meetingId: String = ""
):Parcelable  {
    class Creator : Parcelable.Creator<TranscriptionRecordRsp> {
        override fun createFromParcel(source: Parcel): TranscriptionRecordRsp {
            // The !! throws if the parcel holds a null string at this position; meetingId is a
            // non-null String, so a parcel written by this class reads back without throwing.
            return TranscriptionRecordRsp(source.readString()!!)
        }

        override fun newArray(size: Int): Array<TranscriptionRecordRsp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranscriptionRecordRsp> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(meetingId)
    }
}
