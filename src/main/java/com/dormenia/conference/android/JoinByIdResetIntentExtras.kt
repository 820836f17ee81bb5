/*
 * Intent-extras builder: invoking it on an Intent puts the meeting's meetingId under meeting_id
 * and sets isFromThird to true.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.http.MeetingDetailInfo

internal class JoinByIdResetIntentExtras(private val detailInfo: MeetingDetailInfo) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", detailInfo.meetingId)
        intent.putExtra("isFromThird", true)
    }
}
