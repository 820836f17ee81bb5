/*
 * Carries one meeting's details, mostly nullable, between Android components as a Parcelable.
 * writeToParcel writes the fields in one fixed order, and createFromParcel reads them back in that
 * same order. Each nullable value, nested object or list is preceded by a presence int: 0 means
 * null, 1 means the value follows. Nested Setting and AttendeesList values go through their own
 * writeToParcel and createFromParcel. appVersion is declared in the class body, so it is never
 * parcelled, and Kotlin leaves it out of the data class's equals, hashCode, toString and copy.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its values by position, so the order of these parameters must match both
 * the read order and the write order.
 */
data class MeetingDetailInfo(
    var meetingId: String? = null,
    var outsideMeeting: Int? = null, //是否外部会议：1是 0：否
    var ownerId: String? = null,
    var ownerName: String? = null,
    var ownerOrgId: String? = null,
    var title: String? = null,
    var beginTime: Long? = null,
    var endTime: Long? = null,
    var joinTime: Long? = null,
    var duration: Long? = null,
    var aBeginTime: Long? = null,
    var now: Long? = null,
    var status: Int? = null,
    var location: String? = null,
    var setting: Setting? = null,
    var isRecord: Boolean? = null,
    var canJoin: Boolean? = null,
    var hasVideo: Boolean? = null,
    var canModifyAll: Boolean? = null,
    var noJoinReason: String? = null,
    var presenterId: String? = null,
    var presenterName: String? = null,
    var presenterNickName: String? = null,
    var checkInDuration: java.util.ArrayList<Int>? = null, //签到时的会议时间范围
    var presenterIcon: String? = null,
    var presenterPosition: String? = null,
    var virtualId: String? = null,
    var link: String? = null,
    var inMeetingLink: String? = null,
    var attendees: List<AttendeesList>? = null,
    var type : Int = 0, //0已结束，1进行中，2待开始
    var isCheck : Boolean = false, //签到状态（只在type=1的情况下才有）
    var resolution :Int = 1, //分辨率
    var showLimitTime : Int = 0, //是否显示限时标识
    var videoLimit : Int? = null, //视频结束时间
    var audioLimit : Int? = null, //语音结束时间
    var kind : Int = 0, // how a meeting link opens it: 0 as booked, 2 joined by id with the server reset, 3 without
) : Parcelable {
    // Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
    // looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<MeetingDetailInfo> {
        override fun createFromParcel(parcel: Parcel): MeetingDetailInfo {
            // Kotlin evaluates arguments left to right, so each readInt presence check runs just
            // before its own value is read. For example, outsideMeeting = 1 is stored as 1, 1 and
            // comes back as 1, while null is stored as a single 0 and comes back as null.
            return MeetingDetailInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Setting.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // isRecord
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // canJoin
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // hasVideo
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // canModifyAll
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                    // The element count follows the presence flag. An empty list is written as 1,
                    // 0, so it comes back as an empty list rather than null.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<AttendeesList>().apply {
                    // Each attendee must consume exactly what its writeToParcel wrote; otherwise
                    // every field read after the list is shifted.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(AttendeesList.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt() != 0, // isCheck
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(), // kind
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which is what
         * Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<MeetingDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Any field added, removed or reordered here must be changed in createFromParcel in the same
    // position, or the remaining reads get misaligned.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meetingId)
        // For nullable primitives, null writes only a 0. A value writes 1 and then the value, so
        // the !! cannot fail once the null check has passed on this thread.
        if (outsideMeeting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(outsideMeeting!!)
        }
        parcel.writeString(ownerId)
        parcel.writeString(ownerName)
        parcel.writeString(ownerOrgId)
        parcel.writeString(title)
        if (beginTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(beginTime!!)
        }
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime!!)
        }
        if (joinTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(joinTime!!)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration!!)
        }
        if (aBeginTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(aBeginTime!!)
        }
        if (now == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(now!!)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(location)
        if (setting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The same flags are passed on to the nested Setting. createFromParcel reads it back
            // right after its presence flag.
            setting!!.writeToParcel(parcel, flags)
        }
        if (isRecord == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nullable booleans take two ints. For example, canJoin = false writes 1, 0, which
            // reads back as false rather than null.
            parcel.writeInt(if (isRecord!!) 1 else 0)
        }
        if (canJoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canJoin!!) 1 else 0)
        }
        if (hasVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVideo!!) 1 else 0)
        }
        if (canModifyAll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canModifyAll!!) 1 else 0)
        }
        parcel.writeString(noJoinReason)
        parcel.writeString(presenterId)
        parcel.writeString(presenterName)
        parcel.writeString(presenterNickName)
        // checkInDuration = [5, 10] is written as 1, 2, 5, 10: the presence flag, the size, then
        // each element.
        if (checkInDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkInDuration!!.size)
            // Inside this loop the name duration refers to the list element, not the duration
            // property.
            for (duration in checkInDuration!!) {
                parcel.writeInt(duration)
            }
        }
        parcel.writeString(presenterIcon)
        parcel.writeString(presenterPosition)
        parcel.writeString(virtualId)
        parcel.writeString(link)
        parcel.writeString(inMeetingLink)
        // Any List implementation is accepted here, but it always reads back as an ArrayList.
        if (attendees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendees!!.size)
            for (attendee in attendees!!) {
                attendee.writeToParcel(parcel, flags)
            }
        }
        // The non-null fields type, resolution and showLimitTime are written directly as ints,
        // with no presence flag. isCheck is stored as 1 or 0.
        parcel.writeInt(type)
        parcel.writeInt(if (isCheck) 1 else 0)
        parcel.writeInt(resolution)
        parcel.writeInt(showLimitTime)
        if (videoLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoLimit!!)
        }
        if (audioLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(audioLimit!!)
        }
        // kind is the last value written. A new parcelled field has to be appended after it on
        // both sides.
        parcel.writeInt(kind)
    }

    // Not parcelled: only the join check reads it, straight from the server's answer.
    var appVersion: AppVersion? = null
}
