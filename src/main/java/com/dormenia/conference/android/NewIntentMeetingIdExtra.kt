package com.dormenia.conference.android

import android.content.Intent

// Puts the meeting id into the intent built for a new-intent launch.
class NewIntentMeetingIdExtra(private val meetingId: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Stored under "meeting_id", the same key both join configurers use.
        intent.putExtra("meeting_id", meetingId)
    }
}
