/*
 * Source-only annotation listing meeting status Int codes 0 to 4, where both 1 and 4 are named as
 * ongoing states.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class MeetingStatusType{
    companion object {
        const val TO_START_STATUS: Int = 0

        const val ONGOING_STATUS: Int = 1

        const val END_STATUS: Int = 2

        const val CANCEL_STATUS: Int = 3

        const val ONGOING_STATUS_SECOND: Int = 4
    }
}
