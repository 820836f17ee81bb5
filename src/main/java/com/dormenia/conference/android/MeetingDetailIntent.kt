/*
 * Copies the meetingId of a MeetingDetailInfo into an intent under "meeting_id" and sets
 * "isFromThird" to true.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.http.MeetingDetailInfo

class MeetingDetailIntent(private val it: MeetingDetailInfo) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", it.meetingId)
        intent.putExtra("isFromThird", true)
    }

}
