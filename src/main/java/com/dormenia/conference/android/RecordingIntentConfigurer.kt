/*
 * Used by RecordingJoinHandler to fill the UnityActivity intent with the same extras as
 * JoinIntentConfigurer, adds av_is_record_key set to true, and then calls autoRotationState.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes

// Fills the meeting launch intent for a join with recording enabled.
class RecordingIntentConfigurer(
    private val joinMeetingRes: JoinMeetingRes,
    private val activity: com.dormenia.conference.android.MainActivity,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("user_info", AppLocalData.getInstance().loginUserInfo)
        // This is the only extra that differs from the plain join. The plain intent leaves it out
        // rather than setting it to false.
        intent.putExtra("av_is_record_key", true)
        intent.putExtra("meeting_id", joinMeetingRes.meetingInfo?.meetingId)
        intent.putExtra("meeting_info", joinMeetingRes.meetingInfo)
        activity.autoRotationState()
    }
}
