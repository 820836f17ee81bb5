/*
 * Writes the same two extras as EnterMeetingFromThirdIntent: the meeting id and "isFromThird" set
 * to true.
 */
package com.dormenia.conference.android

import android.content.Intent

class EnterMeetingFromThirdIntent2(private val it: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", it)
        intent.putExtra("isFromThird", true)
    }
}
