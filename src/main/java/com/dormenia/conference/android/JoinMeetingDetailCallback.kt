/*
 * Handles a fetched meeting detail on the join screen. A members-only check stops the flow with a
 * toast, a password dialog is shown when one is needed, and in every other case the user joins at
 * once; the held binding is cast to ActivityJoinMeetingBinding on both join paths.
 */
package com.dormenia.conference.android

import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.databinding.ActivityJoinMeetingBinding

internal class JoinMeetingDetailCallback(
    private val activity: JoinMeetingActivity,
    private val binding: ViewBinding,
) : (MeetingDetailInfo) -> Unit {

    override fun invoke(data: MeetingDetailInfo) {
        if (!activity.allowOrganizeToMeet(data)) {
            activity.hideLoading()
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_only_members"))
            return
        }
        val userId = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId ?: ""
        // Access is granted when the meeting has no password or the user is listed among the
        // attendees; with no login the userId is empty and matches only an attendee whose id is
        // empty.
        val hasRight = data.setting?.meetingPwd.isNullOrEmpty() || data.attendees.orEmpty().any { it.userId == userId }
        // The dialog is shown only to a non-owner without access when canJoin is true; canJoin
        // false or null goes straight to joinMeeting.
        if (userId != data.ownerId && !hasRight && data.canJoin == true) {
            activity.hideLoading()
            activity.showDialog(data.setting?.meetingPwd, data, binding as ActivityJoinMeetingBinding)
        } else {
            activity.joinMeeting(data, binding as ActivityJoinMeetingBinding)
        }
    }
}
