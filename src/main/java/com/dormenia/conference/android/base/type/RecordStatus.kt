/*
 * Source-only annotation listing recording states as Int 0 to 3: not recording, recording, paused
 * and ended.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class RecordStatus {
    companion object {
        // 未录制
        const val MEETING_NOTHING = 0

        // 会议录制
        const val MEETING_START = 1

        // 会议暂停
        const val MEETING_PAUSE = 2

        // 会议结束
        const val MEETING_END = 3
    }
}
