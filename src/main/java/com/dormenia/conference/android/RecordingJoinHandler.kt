/*
 * Observer function for the recording join in MeetingDetailHandler. On a non-null result it hides
 * loading, checks joinMeetingAble, saves the user name and meeting id, and then launches
 * UnityActivity with RecordingIntentConfigurer.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil

// Handles the join result of a recording join and opens the meeting screen.
class RecordingJoinHandler(
    private val activity: com.dormenia.conference.android.MainActivity,
) : (JoinMeetingRes?) -> Unit {
    override fun invoke(res: JoinMeetingRes?) {
        // A null result leaves the loading dialog shown by MeetingDetailHandler in place.
        if (res == null) return
        activity.hideLoading()
        // When the meeting is not joinable, nothing is saved or launched, but loading has already
        // been hidden.
        if (!DigiPeopleUtil.joinMeetingAble(res.meetingInfo)) {
            return
        }
        AppLocalData.getInstance()
            .saveMeetingName(AppLocalData.getInstance().loginUserInfo?.userInfo?.userName)
        AppLocalData.getInstance().saveMeetingNumber(res.meetingInfo?.meetingId)
        // startActivity is nullable; when it is null the launch is skipped after the values were
        // saved.
        activity.startActivity?.launch(
            getIntentWithParam(
                UnityActivity::class.java,
                activity,
                RecordingIntentConfigurer(res, activity),
            ),
        )
    }
}
