/*
 * Always hides the loading dialog first, then shows the meeting's join info on the activity only
 * when the result is not null.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.MeetingDetailInfo

class JoinMeetingInfoCallback(private val activity: UnityActivity):Function1<MeetingDetailInfo?, Unit> {
    override fun invoke(meetingInfo: MeetingDetailInfo?) {
        activity.hideLoadingDialog()
        meetingInfo?:return
        activity.showJoinMeetingInfo(meetingInfo)
    }
}
