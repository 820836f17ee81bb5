/*
 * Acts as the callback that receives fetched meeting details and decides whether
 * JoinMeetingActivity joins the meeting or shows a toast. The members-only check comes first, then
 * a joinable meeting is entered, and otherwise a status or reason message is shown.
 */
package com.dormenia.conference.android

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.databinding.ActivityJoinMeetingBinding

internal class MeetingDetailHandler(
    private val activity: JoinMeetingActivity
) : (MeetingDetailInfo) -> Unit {

    override fun invoke(meetingDetailInfo: MeetingDetailInfo) {
        if (!activity.allowOrganizeToMeet(meetingDetailInfo)) {
            activity.hideLoading()
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_only_members"))
            return
        }

        val canJoin = meetingDetailInfo.canJoin == true
        // With no logged-in user the right side is null, so the user counts as owner only if
        // ownerId is also null.
        val isOwner = (meetingDetailInfo.ownerId ==
                AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
        val isMinutes = meetingDetailInfo.setting?.minutesWay == 3

        if (canJoin) {
            val isCamera = meetingDetailInfo.setting?.minutesWay == 1
            // The extra true argument is passed when minutesWay is 1, or when it is 3 and the user
            // is not the owner.
            if ((!isOwner && isMinutes) || isCamera) {
                activity.hideLoading()
                (activity.viewBinding as? ActivityJoinMeetingBinding)
                    ?.let { activity.joinMeeting(it, meetingDetailInfo.meetingId, meetingDetailInfo.ownerName, true) }
            } else {
                (activity.viewBinding as? ActivityJoinMeetingBinding)
                    ?.let { activity.joinMeeting(it, meetingDetailInfo.meetingId, meetingDetailInfo.ownerName) }
            }
            return
        }

        activity.hideLoading()
        // Status 2 and 3 take precedence over noJoinReason; a null or empty reason gives null, so
        // no toast appears.
        val toastStr = when {
            meetingDetailInfo.status == 2 ->
                LanguageManager.getInstance().getValueByKey("key_common_meeting_end")

            meetingDetailInfo.status == 3 ->
                LanguageManager.getInstance().getValueByKey("key_common_meeting_cancel")

            else ->
                meetingDetailInfo.noJoinReason.takeIf { !it.isNullOrEmpty() }
        }

        toastStr?.let { ToastUtils.show(it) }
    }
}
