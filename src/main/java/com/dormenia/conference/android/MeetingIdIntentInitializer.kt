/*
 * Puts the given meeting id into the Intent as the meeting_id extra.
 */
package com.dormenia.conference.android

import android.content.Intent

class MeetingIdIntentInitializer(private val meetingId: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", meetingId)
    }

}
