/*
 * Intent-extras builder that puts the given meetingId, which may be null, under meeting_id, along
 * with the given isFromThird flag.
 */
package com.dormenia.conference.android

import android.content.Intent

internal class LoginIntentExtras(private val meetingId: String?, private val isFromThird: Boolean) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("meeting_id", meetingId)
        intent.putExtra("isFromThird", isFromThird)
    }

}
