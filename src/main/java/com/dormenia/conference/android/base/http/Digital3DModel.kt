/*
 * Carries five nullable URL and platform strings for a 3D model so they can cross Android
 * component boundaries as a Parcelable. writeToParcel flattens the fields into a Parcel, and the
 * nested Creator, exposed through the static CREATOR field, rebuilds an instance by reading them
 * back.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class Digital3DModel(
    var imgIconUrl: String? = null,
    var imgPreviewUrl: String? = null,
    var imgSmallUrl: String? = null,
    var model3dUrl: String? = null,
    var platform: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written in a fixed order that createFromParcel reads back positionally, so
     * adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.imgIconUrl)
        parcel.writeString(this.imgPreviewUrl)
        parcel.writeString(this.imgSmallUrl)
        parcel.writeString(this.model3dUrl)
        parcel.writeString(this.platform)
    }

    class Creator : Parcelable.Creator<Digital3DModel>{
        override fun createFromParcel(parcel: Parcel): Digital3DModel {
            return Digital3DModel(
                parcel.readString(),//imgIconUrl
                parcel.readString(),//imgPreviewUrl
                parcel.readString(),//imgSmallUrl
                parcel.readString(),//model3dUrl
                parcel.readString(),//platform
            )
        }

        /**
         * Returns an array of nulls that the Android framework fills when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<Digital3DModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Digital3DModel> = Digital3DModel.Creator()
    }
}
