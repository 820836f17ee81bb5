/*
 * Used by JoinHandler to fill the intent that getIntentWithParam builds for UnityActivity, with
 * the logged-in user, the meeting id and the meeting info from the join result.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes

// Fills the meeting launch intent for a plain join.
class JoinIntentConfigurer(
    private val joinMeetingRes: JoinMeetingRes,
    private val activity: com.dormenia.conference.android.MainActivity,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("user_info", AppLocalData.getInstance().loginUserInfo)
        intent.putExtra("meeting_id", joinMeetingRes.meetingInfo?.meetingId)
        intent.putExtra("meeting_info", joinMeetingRes.meetingInfo)
        // autoRotationState runs each time the intent is filled, before the launch happens.
        activity.autoRotationState()
    }
}
