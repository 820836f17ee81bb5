/*
 * Source-only annotation holding meeting kind codes 0 to 4 as Long constants, so they must be
 * compared against Long values, not Int.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class MeetingType {
    companion object {
        /**
         * 本人发起的会议。
         */
        const val MEETING_SENDER = 0L

        /**
         * 预定的会议
         */
        const val MEETING_ORDER = 1L

        /**
         * 本人参加的会议
         */
        const val MEETING_JOIN = 2L

        const val MEETING_DIGITAL_HUMAN = 3L

        const val MEETING_AI = 4L
    }
}
