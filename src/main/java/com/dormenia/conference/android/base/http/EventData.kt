/*
 * Parcels a file name, a single URL and a list of URLs so event payloads can be passed between
 * Android components. Fields are written and read positionally by writeToParcel and the Creator.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

data class EventData(
    var fileName: String? = null,
    var url: String? = null, //文件或图片
    var urls: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.fileName);
        parcel.writeString(this.url);
        // writeStringList records a null list as a marker that createStringArrayList turns back
        // into null, so no presence flag is needed here.
        parcel.writeStringList(this.urls);
    }

    class Creator : Parcelable.Creator<EventData> {
        /**
         * Reads must follow the write order: fileName, url, then the list.
         */
        override fun createFromParcel(parcel: Parcel): EventData {
            return EventData(
                parcel.readString(),//fileName
                parcel.readString(), //url
                parcel.createStringArrayList() //urls
            )
        }

        override fun newArray(size: Int): Array<EventData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventData> = EventData.Creator()
    }
}
