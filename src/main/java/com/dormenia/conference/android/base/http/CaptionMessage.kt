/*
 * Carries one speech-recognition result with the speaker's identity, the recognized text, the full
 * utterance so far, the language and the sentence sequence number. It is parceled the same way as
 * CaptionData, except that time is non-null and is written as a bare long.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 语音识别消息
 *
 */
data class CaptionMessage(
    var isEndSentence: Boolean? = null, // 是否为完整句子
    var conferenceid: String? = null, // 会议 id
    var uid: String? = null, // 用户的uid
    var userIcon: String? = null, // 用户的头像
    var nickName: String? = null, // 用户的昵称
    var message: String? = null, // 识别结果
    var allMessage: String? = null, // 当前用户本次说话的全部结果
    var lang: String? = null, // 识别语言
    var sn: Int? = null, // 语音断句顺序，第几句
    var time: Long = System.currentTimeMillis()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CaptionMessage> {
        override fun createFromParcel(parcel: Parcel): CaptionMessage {
            // Reads fields in exactly the order writeToParcel writes them. The Boolean and Int
            // fields start with a presence int, and 0 means the value was null and no further
            // value follows.
            return CaptionMessage(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CaptionMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        isEndSentence?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(conferenceid)
        parcel.writeString(uid)
        parcel.writeString(userIcon)
        parcel.writeString(nickName)
        parcel.writeString(message)
        parcel.writeString(allMessage)
        parcel.writeString(lang)
        sn?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // No presence flag precedes time, so createFromParcel reads it directly and keeps the
        // sender's timestamp instead of the default.
        parcel.writeLong(time)
    }
}
