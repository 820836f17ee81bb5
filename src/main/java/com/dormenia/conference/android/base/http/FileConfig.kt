/*
 * Wraps an optional AttachmentConf so it can be parcelled. A presence int comes first, and the
 * nested object's own fields follow it directly in the same Parcel.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class FileConfig(
    var attachmentconf: AttachmentConf? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // The flag lets the reader tell a missing config apart from one whose fields happen to be
        // empty.
        if (this.attachmentconf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Passes the flags through so the nested object writes its fields inline right after
            // the flag.
            this.attachmentconf!!.writeToParcel(parcel, p1);
        }
    }

    class Creator : Parcelable.Creator<FileConfig>{
        override fun createFromParcel(parcel: Parcel): FileConfig {
            // Once the flag is nonzero, AttachmentConf's creator reads from the current parcel
            // position.
            return FileConfig(
                if (parcel.readInt() == 0) null else AttachmentConf.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FileConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileConfig> = FileConfig.Creator()
    }
}
