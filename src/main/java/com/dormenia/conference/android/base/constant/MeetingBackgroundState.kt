/*
 * Integer codes for a background's load progress, from waiting (0) to loaded (2).
 */
package com.dormenia.conference.android.base.constant

object MeetingBackgroundState {
    const val waiting = 0
    const val loading = 1
    const val loaded = 2
}
