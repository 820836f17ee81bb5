/*
 * Puts the given meeting id into an intent under "meeting_id" and sets "isFromThird" to true.
 */
package com.dormenia.conference.android

import android.content.Intent

class EnterMeetingFromThirdIntent(private val it: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", it)
        intent.putExtra("isFromThird", true)
    }
}
