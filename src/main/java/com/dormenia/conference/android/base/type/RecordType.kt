/*
 * Source-only annotation telling whether recording is manual, 0, or automatic, 1.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class RecordType {
    companion object {

        // 手动录制
        const val MEETING_MANUAL = 0

        // 自动录制
        const val MEETING_AUTO = 1
    }
}
