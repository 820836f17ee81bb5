/*
 * Carries a sound URL and an optional list of MemoirText dialogue entries through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in the same order, and
 * each entry is passed to MemoirText's own Parcelable code.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 *音频转写
 */
data class MemoirResp (
    var soundUrl: String? = null,
    var dialogues: List<MemoirText>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(soundUrl)
        val list = dialogues
        // null flag, then size and items
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (text in list) {
                text.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemoirResp> {
        override fun createFromParcel(parcel: Parcel): MemoirResp {
            val soundUrl = parcel.readString()
            // A flag of 0 restores null, so an empty list (flag 1, size 0) stays distinct from a
            // missing one.
            val dialogues = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<MemoirText>(size)
                // Each entry is read from the current parcel position, so entries come back in the
                // order they were written.
                repeat(size) {
                    list.add(MemoirText.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return MemoirResp(soundUrl, dialogues)
        }

        override fun newArray(size: Int): Array<MemoirResp?> {
            return arrayOfNulls(size)
        }
    }
}
