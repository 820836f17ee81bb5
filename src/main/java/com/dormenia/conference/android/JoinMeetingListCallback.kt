/*
 * Handles the grouped meeting list returned for a join request by flattening it and choosing what
 * to open. A single meeting in status 1 or 4 starts a detail query. Its observer checks
 * membership, then joins, joins with a trailing true argument, or says why joining is refused. Any
 * other flattened list goes to a selection dialog, and a null or empty result shows a no-meeting
 * toast. A plain direct join leaves the loading indicator showing, while every other outcome hides
 * it.
 */
package com.dormenia.conference.android

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.databinding.ActivityJoinMeetingBinding

internal class JoinMeetingListCallback(
    private val activity: JoinMeetingActivity,
    private val binding: ViewBinding,
) : (List<List<MeetingDetailInfo>>?) -> Unit {

    override fun invoke(data: List<List<MeetingDetailInfo>>?) {
        if (!data.isNullOrEmpty()) {
            val list = mutableListOf<MeetingDetailInfo>()
            data.forEach { list.addAll(it) }
            // Example: [[A],[]] flattens to [A], so if A is in status 1 it is queried; [[A],[B]]
            // opens the dialog even when both are in status 1.
            if (list.size == 1 && (list[0].status == 1 || list[0].status == 4)) {
                // A MAC address is sent only when nobody is logged in, and each call adds a new
                // observer tied to the activity's lifecycle.
                activity.viewModel.queryMeetingDetail(AppLocalData.getInstance().loginUserInfo?.sessionId, list[0].meetingId, if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(activity) else null).observe(activity, Observer {
                    val bind = binding as ActivityJoinMeetingBinding
                    if (!activity.allowOrganizeToMeet(it)) {
                        activity.hideLoading()
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_only_members"))
                        return@Observer
                    }
                    if (it.canJoin == true) {
                        // The owner, and anyone when minutesWay is not 3, goes on to the
                        // minutesWay check; a non-owner with minutesWay 3 takes the join with
                        // true.
                        if (it.ownerId == AppLocalData.getInstance().loginUserInfo?.userInfo?.userId || it.setting?.minutesWay != 3) {
                            // Only minutesWay 1 hides loading and adds the true argument; any
                            // other value joins directly with the trimmed name.
                            if (it.setting?.minutesWay != 1) {
                                activity.joinMeeting(bind, it.meetingId, bind.userNameEt.text.toString().trim())
                            } else {
                                activity.hideLoading()
                                activity.joinMeeting(bind, it.meetingId, bind.userNameEt.text.toString().trim(), true)
                            }
                        } else {
                            activity.hideLoading()
                            activity.joinMeeting(bind, it.meetingId, bind.userNameEt.text.toString().trim(), true)
                        }
                    } else {
                        activity.hideLoading()
                        // Status 2 and status 3 have their own messages; otherwise noJoinReason is
                        // shown if present, and nothing is shown when it is empty.
                        if (it.status == 2) {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_end"))
                        } else if (it.status == 3) {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_cancel"))
                        } else if (it.noJoinReason.isNullOrEmpty().not()) {
                            ToastUtils.show(it.noJoinReason)
                        }
                    }
                })
            } else {
                // Groups that are all empty, such as [[]], also arrive here, so the dialog can
                // receive an empty list.
                activity.hideLoading()
                activity.showDialog(list)
            }
        } else {
            activity.hideLoading()
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_nomeeting"))
        }
    }
}
