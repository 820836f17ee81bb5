/*
 * Groups one record's transcriptions in four language slots (cn, en, hk, noset) with shared
 * sentence metadata and a showApply flag. It parcels each slot by calling that slot's own
 * TranscriptionData writeToParcel. Each nested object is preceded by a presence marker.
 * createFromParcel reads the markers and nested fields in the same order as the writes, so the two
 * methods must stay aligned.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class TranscriptionDataRecord(
    var uid: String? = null,
    var isEndSentence: Boolean = false, //是否是个段落结束
    var timestamp: Long = System.currentTimeMillis(),
    var lang: String? = null,
    var cn: TranscriptionData? =null,
    var en: TranscriptionData? =null,
    var hk: TranscriptionData? =null,
    var noset: TranscriptionData? =null,
    var type: Int = 0, //消息类型
    var showApply: Boolean = false
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeInt(if(isEndSentence) 1 else 0)
        parcel.writeLong(timestamp)
        parcel.writeString(lang)
        // Writes 1 followed by the nested fields when cn is set, or only 0 when it is null. The
        // reader checks this marker before calling TranscriptionData.CREATOR, so an empty slot
        // takes up just one int.
        parcel.writeInt(cn?.let{1}?:0)
        cn?.writeToParcel(parcel, flags)
        parcel.writeInt(en?.let{1}?:0)
        en?.writeToParcel(parcel, flags)
        parcel.writeInt(hk?.let{1}?:0)
        hk?.writeToParcel(parcel, flags)
        parcel.writeInt(noset?.let{1}?:0)
        noset?.writeToParcel(parcel, flags)
        // The nested slots vary in length, so type and showApply are read back correctly only if
        // every marker and nested write before them matches the reader.
        parcel.writeInt(type)
        parcel.writeInt(if(showApply) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranscriptionDataRecord> {
        override fun createFromParcel(parcel: Parcel): TranscriptionDataRecord {
            return TranscriptionDataRecord(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt().let{if(it==0) null else   TranscriptionData.CREATOR.createFromParcel(parcel)},
                parcel.readInt().let{if(it==0) null else   TranscriptionData.CREATOR.createFromParcel(parcel)},
                parcel.readInt().let{if(it==0) null else   TranscriptionData.CREATOR.createFromParcel(parcel)},
                parcel.readInt().let{if(it==0) null else   TranscriptionData.CREATOR.createFromParcel(parcel)},
                parcel.readInt(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TranscriptionDataRecord?> {
            return arrayOfNulls(size)
        }
    }
}
