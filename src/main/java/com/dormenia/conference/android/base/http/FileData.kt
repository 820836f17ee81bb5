/*
 * Wraps an optional Attachment for parcelling, storing a 0 or 1 presence marker ahead of the
 * attachment's inline data.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class FileData(
    var file: Attachment? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // A null file writes only the 0, which makes the reader skip creating an Attachment.
        if (this.file == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.file?.writeToParcel(parcel, p1);
        }
    }

    class Creator : Parcelable.Creator<FileData>{
        override fun createFromParcel(parcel: Parcel): FileData {
            // Reading the flag and then delegating to Attachment.CREATOR mirrors the write side,
            // so both sides must keep this same order.
            return FileData(
                if (parcel.readInt() == 0) null else Attachment.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FileData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileData> = FileData.Creator()
    }
}
