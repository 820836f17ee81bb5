/*
 * Source-only annotation listing a participant's join states as Int codes 0 to 3: not joined,
 * joined, exited and deleted from the meeting.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class MeetingJoinType{
    companion object {
        const val STATUS_NOT_JOIN_MEETING : Int = 0

        const val STATUS_JOINED_MEETING : Int = 1

        const val STATUS_EXIT_MEETING : Int = 2

        const val STATUS_DELETED_FROM_MEETING : Int = 3
    }
}
