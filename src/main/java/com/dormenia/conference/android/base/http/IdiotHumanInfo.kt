/*
 * Carries a digital-human record (URL lists, a model number, nested 3D models, a source picture
 * and three nullable integer codes) through an Android Parcel. writeToParcel flattens the fields
 * in a fixed order, and the CREATOR companion rebuilds an instance by reading them back in exactly
 * that order, so the two methods must always change together. Nested Digital3DModel entries are
 * written and read inline in the same stream by that class's own parcel methods.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class IdiotHumanInfo( var digitalHumanUrl: ArrayList<String>? = null,
                           var digitalModelNum: String? = null,
                           var digitalModels: ArrayList<Digital3DModel>? = null,
                           var previewUrls: ArrayList<String>? = null,
                           var srcPictureUrl: String? = null,
                           var status: Int?,
                           var refuseReason: Int?,
                           var digitalType: Int?
                           ): Parcelable {
    /**
     * Zero means the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as length -1, which createStringArrayList reads back as null, so
        // lists need no separate presence flag.
        parcel.writeStringList(this.digitalHumanUrl)
        parcel.writeString(this.digitalModelNum)
        // nullable values are preceded by a 0/1 presence flag
        val digitalModels = this.digitalModels
        if (digitalModels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the models so the reader knows how many nested records to
            // read; two models give 1, 2, then each model's fields.
            parcel.writeInt(digitalModels.size)
            for (model in digitalModels) {
                // Each model appends its own fields to this parcel, so its reader must consume
                // exactly what this writes or every later field here is misread.
                model.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(this.previewUrls)
        parcel.writeString(this.srcPictureUrl)
        // Copying the mutable property into a local lets the compiler smart-cast it to Int for
        // writeInt.
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        val refuseReason = this.refuseReason
        if (refuseReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refuseReason)
        }
        val digitalType = this.digitalType
        if (digitalType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(digitalType)
        }
    }

    companion object CREATOR : Parcelable.Creator<IdiotHumanInfo> {
        override fun createFromParcel(parcel: Parcel): IdiotHumanInfo {
            val digitalHumanUrl = parcel.createStringArrayList()
            val digitalModelNum = parcel.readString()
            // A 0 flag yields null without reading a size; any other flag is followed by the count
            // and the models.
            val digitalModels = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list capacity is preset to the known count.
                val models = ArrayList<Digital3DModel>(size)
                repeat(size) {
                    models.add(Digital3DModel.CREATOR.createFromParcel(parcel))
                }
                models
            }
            // Constructor arguments are evaluated left to right, so the inline reads follow the
            // write order; for example, a null status and a refuseReason of 5 are read as 0, then
            // 1 and 5.
            return IdiotHumanInfo(digitalHumanUrl,
                                            digitalModelNum,
                                            digitalModels,
                                            parcel.createStringArrayList(),
                                            parcel.readString(),
                                            if(parcel.readInt() == 0) null else parcel.readInt(),
                                            if(parcel.readInt() == 0) null else parcel.readInt(),
                                            if(parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<IdiotHumanInfo?> {
            return arrayOfNulls(size)
        }
    }
}
