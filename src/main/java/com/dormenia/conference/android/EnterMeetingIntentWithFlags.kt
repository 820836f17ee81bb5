/*
 * Puts a possibly null meeting id under "meeting_id", then replaces all existing intent flags with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.dormenia.conference.android

import android.content.Intent

/**
 * 进入会议
 */
class EnterMeetingIntentWithFlags(private val it: String?) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", it)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

}
