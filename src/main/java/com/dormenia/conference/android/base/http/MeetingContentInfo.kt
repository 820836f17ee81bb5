/*
 * Holds one meeting's details as a mutable data class that Android can pass between components as
 * a Parcelable. writeToParcel writes the fields in one fixed order, and CREATOR.createFromParcel
 * reads them back in that same order. The two methods must therefore change together: a field
 * added, removed or moved in only one of them shifts every later read. Nested Setting and
 * AttendeesList values go through their own writeToParcel and CREATOR, so their formats must stay
 * in step too.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments.
 * As a data class, its equals, hashCode and copy cover all seventeen constructor properties, and
 * copy shares the same list and Setting objects.
 */
data class MeetingContentInfo(
    var ownerId: String? = null,
    var meetingId: String? = null,
    var ownerName: String? = null,
    var ownerPosition: String? = null,
    var ownerOrgId: String? = null,
    var title: String? = null,
    var beginTime: Int? = null,
    var endTime: Int? = null,
    var joinTime: Int? = null,
    var duration: Int? = null,
    var status: Int? = null,
    var minutesStatus: Int? = null,
    var canJoin: Boolean? = null,
    var checkInDuration: ArrayList<Int>? = null,
    var location: String? = null,
    var setting: Setting? = null,
    var attendees: ArrayList<AttendeesList>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable non-string values are preceded by a 0/1 presence flag.
        parcel.writeString(ownerId)
        parcel.writeString(meetingId)
        parcel.writeString(ownerName)
        parcel.writeString(ownerPosition)
        parcel.writeString(ownerOrgId)
        parcel.writeString(title)
        if (beginTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because beginTime is a var, so Kotlin cannot smart-cast it after
            // the null check; a beginTime of 900 is written as the ints 1, 900.
            parcel.writeInt(beginTime!!)
        }
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endTime!!)
        }
        if (joinTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(joinTime!!)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration!!)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (minutesStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minutesStatus!!)
        }
        if (canJoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as an int, so canJoin = false becomes 1, 0 and null becomes a
            // single 0; the reader treats any nonzero value as true.
            parcel.writeInt(if (canJoin!!) 1 else 0)
        }
        if (checkInDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Lists are written as flag, size, then each element, so [5, 10] gives 1, 2, 5, 10. An
            // empty list gives 1, 0, which keeps it distinct from null (a lone 0).
            parcel.writeInt(checkInDuration!!.size)
            for (v in checkInDuration!!) {
                parcel.writeInt(v)
            }
        }
        parcel.writeString(location)
        if (setting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Setting's fields follow the flag inline with no length prefix, so the reader depends
            // on Setting.CREATOR consuming exactly what this call wrote.
            setting!!.writeToParcel(parcel, flags)
        }
        if (attendees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendees!!.size)
            for (v in attendees!!) {
                // Attendees are written back to back, and the count written above tells the reader
                // how many AttendeesList records to consume.
                v.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR lets the Android framework find it as the Parcelable creator,
     * reachable as MeetingContentInfo.CREATOR in the same way this class uses Setting.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<MeetingContentInfo> {
        override fun createFromParcel(parcel: Parcel): MeetingContentInfo {
            val ownerId = parcel.readString()
            val meetingId = parcel.readString()
            val ownerName = parcel.readString()
            val ownerPosition = parcel.readString()
            val ownerOrgId = parcel.readString()
            val title = parcel.readString()
            // Each nullable field reads its presence flag first and reads a value only when the
            // flag is nonzero, mirroring writeToParcel.
            val beginTime: Int?
            beginTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val endTime: Int?
            endTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val joinTime: Int?
            joinTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val duration: Int?
            duration = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val status: Int?
            status = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val minutesStatus: Int?
            minutesStatus = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val canJoin: Boolean?
            canJoin = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val checkInDuration: ArrayList<Int>?
            checkInDuration = if (parcel.readInt() == 0) {
                null
            } else {
                // The count bounds the loop, so a count of 0 yields an empty list rather than
                // null.
                val checkInDurationCount = parcel.readInt()
                val arrayList = ArrayList<Int>(checkInDurationCount)
                for (i in 0 until checkInDurationCount) {
                    val elem = parcel.readInt()
                    arrayList.add(elem)
                }
                arrayList
            }
            val location = parcel.readString()
            val setting: Setting?
            setting = if (parcel.readInt() == 0) {
                null
            } else {
                Setting.CREATOR.createFromParcel(parcel)
            }
            val attendees: ArrayList<AttendeesList>?
            attendees = if (parcel.readInt() == 0) {
                null
            } else {
                val attendeesCount = parcel.readInt()
                val arrayList = ArrayList<AttendeesList>(attendeesCount)
                for (i in 0 until attendeesCount) {
                    val elem = AttendeesList.CREATOR.createFromParcel(parcel)
                    arrayList.add(elem)
                }
                arrayList
            }
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return MeetingContentInfo(
                ownerId,
                meetingId,
                ownerName,
                ownerPosition,
                ownerOrgId,
                title,
                beginTime,
                endTime,
                joinTime,
                duration,
                status,
                minutesStatus,
                canJoin,
                checkInDuration,
                location,
                setting,
                attendees
            )
        }

        override fun newArray(size: Int): Array<MeetingContentInfo?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
