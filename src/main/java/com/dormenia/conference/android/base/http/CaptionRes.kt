/*
 * Holds one caption message together with local display flags, and flattens it into a Parcel so it
 * can pass between Android components. writeToParcel writes a presence marker and the nested data,
 * then the two strings and the five ints in constructor order. Creator.createFromParcel reads them
 * back in that same order to rebuild the object.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CaptionRes(
    var data: CaptionData? = null,
    var cmd: String? = null,

    //用来记录哪一个字被修改
    var originMessage: String? = null,
    //div中文字是否计算了测量
    var measurementDone: Boolean = false,
    // 有附加信息
    var append: Boolean = false,
    //连续种类型,本地不用持久化保存
    var type: Int = 1,
    //是否为子div
    var isSub: Boolean = false,

    //是否为近期用户发言
    var isRecentUser:Boolean = false
) :Parcelable{
    companion object{

        @JvmField
        val CREATOR: Parcelable.Creator<CaptionRes> =Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        // 标记位:0 表示 data 为空
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(cmd)
        parcel.writeString(originMessage)
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (measurementDone) 1 else 0)
        parcel.writeInt(if (append) 1 else 0)
        parcel.writeInt(type)
        parcel.writeInt(if (isSub) 1 else 0)
        parcel.writeInt(if (isRecentUser) 1 else 0)
    }

    class Creator : Parcelable.Creator<CaptionRes> {
        override fun createFromParcel(parcel: Parcel): CaptionRes {
            // Kotlin evaluates these arguments left to right, so the reads follow the order
            // writeToParcel used; changing the order on either side shifts every later field.
            return CaptionRes(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CaptionData.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CaptionRes?> {
            return arrayOfNulls(size)
        }
    }
}
