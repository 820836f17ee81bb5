/*
 * Carries meeting settings across Android component boundaries by flattening them into a Parcel
 * and rebuilding them in the same field order. writeToParcel writes each nullable field as a
 * presence flag (0 absent, 1 present) followed by its value. createFromParcel reads each flag back
 * to decide whether to consume a value or yield null. Lists are written as flag, size, then
 * elements, and attachments are handed to Attachment's own parcel methods.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so Setting() builds an all-null instance whose three non-null Int
 * fields are 0.
 */
data class Setting(
    var minutesWay : Int? = null,//妙记方式 0:不自动生成音频妙记 1:自动生成音频妙记 参会/主持无关
    var meetingImage : Int? = null,
    var inviteOutside: Boolean? = null,//外部邀请 0:关闭 1:打开 主持相关参数
    var meetingPwd : String? = null,//会议密码 主持相关参数
    var cycleFrequecy : Int? = null,//会议频率 1:每周 2:每两周 3:每月 主持相关参数
    var meetingManager : Int? = null,//会议管理 0:直接加入 1:在此之前，优先加入的用户中的一人需要先加入会议 主持相关参数
    var cycleOrdinalNum : List<Int>? = null,//周期的序数个数（会议频率为每月时）主持相关参数
    var cycleStopTime : Long? = null,
    var cycleUnit :  Int? = null,//会议起始日期的总数unit（会议频率为每月、相对日期 主持相关参数
    var cycleType : Int? = null,//周期类型 1:永久循环(默认) 2:指定次数 主持相关参数
    var secrecy : Int = 0,//保密等级 0:不保密 1:中等保密 2: 最高等级保密 任意
    var meetingScene : Int = 0,//预约会议类型 0:视频会议 1:电话会议 主持相关参数
    var videoRecordWay : Int = 0,//视频录制 0:录制 1:不录制 主持相关参数
    var attachments : List<Attachment>? = null,//主持相关参数



    ) : Parcelable {
    /**
     * This object must stay named CREATOR so the Android framework can find it when unparcelling
     * Setting.
     */
    companion object CREATOR : Parcelable.Creator<Setting> {
        override fun createFromParcel(parcel: Parcel): Setting {
            // Constructor arguments are read by position, so their order must match the writes in
            // writeToParcel exactly; one missing or extra read shifts every later field.
            return Setting(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // The second int is the boolean itself: inviteOutside = false is written
                        // as 1, 0 and reads back as false, while null is written as a single 0.
                        readInt() != 0
                    }

                },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // This is the element count from writeToParcel; a list [1, 3] arrives as
                        // 1, 2, 1, 3 and is rebuilt here as [1, 3].
                        val longNum = readInt()
                        val listNumber = arrayListOf<Int>()
                        for(i in 0 until longNum){
                            listNumber.add(readInt())
                        }
                        listNumber
                    }
                },
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.run { if (readInt() == 0) null else run {
                    val longNum = readInt()
                    val listAttachment = arrayListOf<Attachment>()
                    for(i in 0 until longNum){
                        // Each Attachment consumes its own slice of the parcel, so it must read
                        // exactly what Attachment.writeToParcel wrote.
                        listAttachment.add(Attachment.createFromParcel(parcel))
                    }
                    listAttachment
                } }
            )
        }

        override fun newArray(size: Int): Array<Setting?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a field here requires the same change in createFromParcel, since the
     * stream carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (minutesWay == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(minutesWay!!)

            }
            if (meetingImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(meetingImage!!)

            }
            if (inviteOutside == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (inviteOutside!!) 1 else 0)

            }
            // Null strings need no flag, because Parcel.writeString records null and readString
            // returns it.
            parcel.writeString(meetingPwd)
            if (cycleFrequecy == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(cycleFrequecy!!)
            }
            if (meetingManager == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(meetingManager!!)

            }
            if (cycleOrdinalNum == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The list is non-null in this branch, so the size is always written before the
                // elements.
                cycleOrdinalNum?.size.also { size ->
                    size?.let { parcel.writeInt(it) }
                }
                cycleOrdinalNum?.forEach {
                    parcel.writeInt(it)
                }
            }


            if (cycleStopTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(cycleStopTime!!)
            }

            if (cycleUnit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(cycleUnit!!)
            }
            if (cycleType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(cycleType!!)
            }
            // Non-null fields are written without a presence flag, so createFromParcel reads them
            // with a plain readInt.
            parcel.writeInt(secrecy)
            parcel.writeInt(meetingScene)
            parcel.writeInt(videoRecordWay)
            if (attachments == null) {
                parcel.writeInt(0)

            } else {
                parcel.writeInt(1)
                attachments?.size.also { size ->
                    size?.let { parcel.writeInt(it) }
                }
                attachments?.forEach {
                    // The flags are passed through unchanged to each attachment.
                    it.writeToParcel(parcel,flags)
                }

            }

        }

    }
}
