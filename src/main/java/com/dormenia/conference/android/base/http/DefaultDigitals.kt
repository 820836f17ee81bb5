/*
 * Bundles status codes, URL lists, model identifiers and a list of Digital3DModel entries into one
 * Parcelable. Fields are written one by one in declaration order, and the Creator reads them back
 * in that same order. Nullable Int fields and the model list use a leading 0/1 flag, while strings
 * and string lists rely on Parcel's own null handling. Any field that is added or reordered must
 * change in both writeToParcel and createFromParcel, or every later value is read from the wrong
 * position.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class DefaultDigitals(
    var aIDigitalStatus : Int? = null,
    var digitalHumanUrl : java.util.ArrayList<String>? = null,
    var digitalModelNum : String? = null,
    var digitalModels : java.util.ArrayList<Digital3DModel>? = null,
    var inMeetingType : Int? = null,
    var model3dStatus : Int? = null,
    var previewUrls : java.util.ArrayList<String>? = null,
    var publicDigital : String? = null,
    var refuseReason : Int? = null,
    var srcPictureUrl : String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (aIDigitalStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aIDigitalStatus!!)
        }
        // writeStringList records null with its own length marker, so createStringArrayList later
        // returns null rather than an empty list.
        parcel.writeStringList(digitalHumanUrl)
        parcel.writeString(digitalModelNum)
        if (digitalModels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes flag 1, then the count, then each model's own fields; for example, two models
            // give 1, 2, the first model's fields, then the second's.
            parcel.writeInt(digitalModels?.size ?: 0)
            digitalModels?.forEach { it.writeToParcel(parcel, flags) }
        }
        if (inMeetingType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inMeetingType!!)
        }
        if (model3dStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(model3dStatus!!)
        }
        parcel.writeStringList(previewUrls)
        parcel.writeString(publicDigital)
        if (refuseReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refuseReason!!)
        }
        parcel.writeString(srcPictureUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DefaultDigitals> {
        override fun createFromParcel(parcel: Parcel): DefaultDigitals {
            // Reads the flag first, and only a nonzero flag is followed by a value, so a null
            // field uses one int and a set field uses two.
            val aIDigitalStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            val digitalHumanUrl = parcel.createStringArrayList()
            val digitalModelNum = parcel.readString()
            val digitalModels: java.util.ArrayList<Digital3DModel>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val items = java.util.ArrayList<Digital3DModel>(count)
                // Calls Digital3DModel.CREATOR once for each counted entry, matching the per-item
                // writeToParcel calls in writeToParcel.
                repeat(count) { items.add(Digital3DModel.CREATOR.createFromParcel(parcel)) }
                items
            }
            val inMeetingType = if (parcel.readInt() == 0) null else parcel.readInt()
            val model3dStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            val previewUrls = parcel.createStringArrayList()
            val publicDigital = parcel.readString()
            val refuseReason = if (parcel.readInt() == 0) null else parcel.readInt()
            val srcPictureUrl = parcel.readString()
            // The arguments follow the constructor's parameter order, which here is also the read
            // order.
            return DefaultDigitals(
                aIDigitalStatus,
                digitalHumanUrl,
                digitalModelNum,
                digitalModels,
                inMeetingType,
                model3dStatus,
                previewUrls,
                publicDigital,
                refuseReason,
                srcPictureUrl
            )
        }

        override fun newArray(size: Int): Array<DefaultDigitals?> {
            return arrayOfNulls<DefaultDigitals>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultDigitals> = Creator()
    }
}
