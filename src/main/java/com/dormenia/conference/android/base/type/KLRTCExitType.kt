/*
 * Source-only annotation holding a single string exit code, CLOSE_ROOM.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class KLRTCExitType {
    companion object {
        const val CLOSE_ROOM = "meeting_end"
    }
}
