/*
 * Carries a status-query result (preview and result URL lists, a source picture, three nullable
 * integer codes and a user id) through a Parcel. writeToParcel and CREATOR.createFromParcel share
 * one field order that interleaves lists, strings and flagged ints, so adding or moving a field
 * means changing both.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class IdiotQueryStatusRsp(var previewUrls: ArrayList<String>? = null,
                               var reason: Int?,
                               var resultUrls: ArrayList<String>? = null,
                               var srcPictureUrl: String? = null,
                               var status: Int?,
                               var type: Int?,
                               var userId: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(this.previewUrls)
        // nullable ints are preceded by a 0/1 presence flag
        val reason = this.reason
        if (reason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reason)
        }
        parcel.writeStringList(this.resultUrls)
        parcel.writeString(this.srcPictureUrl)
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        val type = this.type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        // userId is written last, so the reader must read it last.
        parcel.writeString(this.userId)
    }

    companion object CREATOR : Parcelable.Creator<IdiotQueryStatusRsp> {
        override fun createFromParcel(parcel: Parcel): IdiotQueryStatusRsp {
            // Arguments are read left to right in write order; a reason of 2 is read as 1 then 2,
            // and a null reason is read as a single 0.
            return IdiotQueryStatusRsp(parcel.createStringArrayList(),
                             if(parcel.readInt() == 0) null else parcel.readInt(),
                             parcel.createStringArrayList(),
                             parcel.readString(),
                             if(parcel.readInt() == 0) null else parcel.readInt(),
                             if(parcel.readInt() == 0) null else parcel.readInt(),
                             parcel.readString())
        }

        override fun newArray(size: Int): Array<IdiotQueryStatusRsp?> {
            return arrayOfNulls(size)
        }
    }
}
