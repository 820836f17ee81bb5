/*
 * Chooses how an ordered meeting is joined from its MeetingDetailInfo. When canJoin is true it
 * calls viewModel.joinMeeting and observes the result with JoinHandler or RecordingJoinHandler.
 * When canJoin is not true it hides loading and may show a toast. Without a login, the session id
 * is empty and the device MAC address is sent.
 */
package com.dormenia.conference.android

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.SystemUtil

// Handles the meeting details of an ordered meeting: joins it, or tells why it can't be joined.
class MeetingDetailHandler(
    private val activity: com.dormenia.conference.android.MainActivity,
    private val currentChild: Child,
) : (MeetingDetailInfo?) -> Unit {
    override fun invoke(meetingInfo: MeetingDetailInfo?) {
        if (meetingInfo == null) return
        if (meetingInfo.canJoin == true) {
            // The plain join runs only when the user owns the meeting or minutesWay is not 3, and
            // minutesWay is not 1. An owner with minutesWay 3 gets the plain join, a non-owner
            // with minutesWay 3 gets the recording join, and anyone with minutesWay 1 gets the
            // recording join. A null minutesWay gets the plain join.
            if (meetingInfo.ownerId == AppLocalData.getInstance().loginUserInfo?.userInfo?.userId ||
                meetingInfo.setting?.minutesWay != 3
            ) {
                if (meetingInfo.setting?.minutesWay != 1) {
                    activity.viewModel.joinMeeting(
                        AppLocalData.getInstance().loginUserInfo?.sessionId ?: "",
                        meetingInfo.meetingId,
                        currentChild.userName,
                        if (AppLocalData.getInstance().loginUserInfo == null)
                            SystemUtil.getMacAddress(activity) else null,
                    ).observe(
                        activity,
                        ObserverAdapter(
                            com.dormenia.conference.android.JoinHandler(activity),
                        ),
                    )
                    // Without this return, the recording join below would also run.
                    return
                }
            }
            // Only the recording path shows the loading dialog before the join call.
            activity.showLoadingDialog()
            // Join with recording enabled
            activity.viewModel.joinMeeting(
                AppLocalData.getInstance().loginUserInfo?.sessionId ?: "",
                meetingInfo.meetingId,
                currentChild.userName,
                if (AppLocalData.getInstance().loginUserInfo == null)
                    SystemUtil.getMacAddress(activity) else null,
            ).observe(
                activity,
                ObserverAdapter(
                    com.dormenia.conference.android.RecordingJoinHandler(activity),
                ),
            )
        } else {
            // Loading is hidden before any toast, even when no message is shown at all.
            activity.hideLoading()
            // Status 2 and status 3 are checked before noJoinReason, so a reason sent along with
            // either status is never shown.
            if (meetingInfo.status == 2) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_end"))
                return
            }
            if (meetingInfo.status == 3) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_cancel"))
                return
            }
            // A null or empty reason shows no toast at all.
            if (!meetingInfo.noJoinReason.isNullOrEmpty()) {
                ToastUtils.show(meetingInfo.noJoinReason)
            }
        }
    }
}
