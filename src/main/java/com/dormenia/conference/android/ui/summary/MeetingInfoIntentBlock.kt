/*
 * Puts the activity's current meetingInfo into an Intent under the extra key meeting_info, reading
 * the field each time it is invoked.
 */
package com.dormenia.conference.android.ui.summary

import android.content.Intent
import android.os.Parcelable

internal class MeetingInfoIntentBlock(private val activity: SummaryDetailActivity) : (Intent)->Unit{
    override fun invoke(intent: Intent) {
        // Throws ClassCastException unless meetingInfo is a Parcelable.
        intent.putExtra("meeting_info", activity.meetingInfo as Parcelable)
    }
}
