/*
 * Builds a launch intent from a captured join reply, adding the logged-in user, the meeting id and
 * info, and the custody flag. These are the same extras CheckAbortExitJoinHandler sets, without
 * av_is_record_key.
 */
package com.dormenia.conference.android

import android.content.Intent
import android.util.Log
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes
import kotlin.jvm.internal.Lambda

internal class MeetingJoinIntentInitializer(
    private val res: JoinMeetingRes,
    private val activity: MainActivity,
) : Lambda<Unit>(1), (Intent) -> Unit {

    override fun invoke(it: Intent) {
        Log.v("jiazaizhong", "跳转钱====${res.meetingInfo?.meetingId}")
        it.putExtra("user_info", AppLocalData.instance.loginUserInfo)
        it.putExtra("meeting_id", res.meetingInfo?.meetingId)
        it.putExtra("meeting_info", res.meetingInfo)
        it.putExtra("have_custody", res.haveCustody)
        // autoRotationState runs each time this block fills an intent, not when the activity
        // starts.
        activity.autoRotationState()
        println(" joinMeetingRes.haveCustody 2--- ${res.haveCustody}")
    }
}
