/*
 * Handles the reply to a join-meeting request. It hides the activity's loading indicator and stops
 * if DigiPeopleUtil.joinMeetingAble rejects the returned meeting info. Otherwise it saves the
 * user's name and the meeting id in AppLocalData and launches UnityActivity with user, meeting and
 * custody extras. As a one-argument function object, it can be passed wherever a (JoinMeetingRes)
 * -> Unit callback is expected.
 */
package com.dormenia.conference.android

import android.util.Log
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import kotlin.jvm.internal.Lambda

internal class CheckAbortExitJoinHandler(
    private val activity: MainActivity,
) : Lambda<Unit>(1), (JoinMeetingRes) -> Unit {

    override fun invoke(res: JoinMeetingRes) {
        Log.v("jiazaizhong", "请求后会议号====${res.meetingInfo?.meetingId}")
        // Loading is hidden before the eligibility check, so it is also cleared when joining is
        // refused.
        activity.hideLoading()
        if (!DigiPeopleUtil.joinMeetingAble(res.meetingInfo)) {
            return
        }
        // The stored meeting name is the logged-in user's name, not a meeting title; either value
        // may be null.
        AppLocalData.instance.saveMeetingName(AppLocalData.instance.loginUserInfo?.userInfo?.userName)
        AppLocalData.instance.saveMeetingNumber(res.meetingInfo?.meetingId)
        // If the activity's startActivity launcher is null, the safe call skips the launch
        // silently.
        activity.startActivity?.launch(getIntentWithParam(UnityActivity::class.java, activity) {
            Log.v("jiazaizhong", "跳转钱====${res.meetingInfo?.meetingId}")
            putExtra("user_info", AppLocalData.instance.loginUserInfo)
            putExtra("meeting_id", res.meetingInfo?.meetingId)
            putExtra("meeting_info", res.meetingInfo)
            putExtra("have_custody", res.haveCustody)
            println(" joinMeetingRes.haveCustody 0--- ${res.haveCustody}")
            activity.autoRotationState()
        })
    }
}
