/*
 * Intent-extras builder: invoking it on an Intent puts the meeting's meetingId under meeting_id
 * and sets isFromThird to true.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.http.MeetingDetailInfo

internal class OrderMeetingIntentExtras(private val detail: MeetingDetailInfo): (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", detail.meetingId)
        intent.putExtra("isFromThird", true)
    }
}
