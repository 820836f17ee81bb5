/*
 * Carries a nullable list of TranscriptionData across a Parcel: writeToParcel writes a presence
 * flag, then the list size, then each item's own parcel form, and Creator reads them back in that
 * same order, so both sides must change together. CREATOR is exposed as a static field through
 * @JvmField.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class TranscriptionDataRecordHistory(
    var transcriptionHis: ArrayList<TranscriptionData> ?= null
):Parcelable  {
    class Creator : Parcelable.Creator<TranscriptionDataRecordHistory> {
        override fun createFromParcel(source: Parcel): TranscriptionDataRecordHistory {
            return TranscriptionDataRecordHistory().apply {
                // A leading 0 marks a null list, otherwise the size and the items follow
                if(source.readInt() == 0){
                    transcriptionHis  = null
                } else {
                    transcriptionHis = arrayListOf()
                    // The size follows the flag, and each item is rebuilt by
                    // TranscriptionData.CREATOR, which must read exactly what its writeToParcel
                    // wrote; flag 1 and size 0 give an empty list rather than null.
                    repeat(source.readInt()){
                        transcriptionHis?.add(TranscriptionData.CREATOR.createFromParcel(source))
                    }
                }
            }
        }

        override fun newArray(size: Int): Array<TranscriptionDataRecordHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranscriptionDataRecordHistory> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        transcriptionHis?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                // Items are written back to back with no separators, passing the caller's flags
                // through.
                it.writeToParcel(dest,flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
    }
}
