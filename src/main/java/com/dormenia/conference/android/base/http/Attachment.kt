/*
 * Holds one attachment's names, id, status, type, local path, upload progress, sizes and storage
 * fields, and flattens them to a Parcel. writeToParcel writes all eighteen constructor properties
 * in declaration order. Each nullable Int or Long gets a 0/1 presence flag ahead of it, while
 * nullable strings go straight through writeString. createFromParcel reads back in exactly that
 * order and passes the values positionally to the constructor. Adding, removing or reordering a
 * property therefore needs the same change in both methods.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 附件
 */
data class Attachment(

    var fileName: String? = null, //文件名
    var displayName: String? = null, //文件名 自定义
    var originName: String? = null, //原始文件名
    var fileId: String? = null, //文件id

    var fileStatus: Int? = null, //文件状态
    var fileType: Int = 0, //文件类型

    var filePath: String? = null, //文件本地地址

    var fileProgress: Int? = null, //文件上传进度

    var fileUnique: Int = 0,

    var onlinePreview: String? = null,

    var timeCreate: Long = System.currentTimeMillis(),

    var name: String? = null,
    var size: Long? = null,
    var filesize: Long? = null,
    var url: String? = null,


    var subCatalog:String?=null,
    var appid: String? = null,
    var store: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        parcel.writeString(fileName)
        parcel.writeString(displayName)
        parcel.writeString(originName)
        parcel.writeString(fileId)

        // A null writes only flag 0; a fileStatus of 3 writes 1 then 3. The reader checks this
        // flag before reading a second int.
        if (fileStatus == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(fileStatus!!)
        }

        parcel.writeInt(fileType)
        parcel.writeString(filePath)

        if (fileProgress == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(fileProgress!!)
        }

        parcel.writeInt(fileUnique)

        parcel.writeString(onlinePreview)

        // timeCreate is always written, so a rebuilt copy keeps the sender's creation time rather
        // than the constructor default of the current time.
        parcel.writeLong(timeCreate)

        parcel.writeString(name)

        // size and filesize each get their own int flag, even though the values themselves are
        // Longs.
        if (size == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(size!!)
        }

        if (filesize == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(filesize!!)
        }


        parcel.writeString(url)


        parcel.writeString(subCatalog)
        parcel.writeString(appid)
        parcel.writeString(store)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            // Arguments are positional, matching the write order. Each run block first consumes
            // the flag int and reads the value that follows only when the flag is nonzero.
            return Attachment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt().run { if (this == 0) null else parcel.readLong() },
                parcel.readInt().run { if (this == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an empty array of the requested length for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
