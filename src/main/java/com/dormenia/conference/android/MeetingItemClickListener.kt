/*
 * Handles clicks on meeting list items, choosing the action by the clicked view's id. A tap on the
 * right-hand info view fetches the meeting's details through the activity's view model. If the
 * reply says the meeting can be joined, it either joins through MeetingListDelegate or asks the
 * delegate to show a password dialog. Otherwise it hides loading, shows a localized toast and, for
 * statuses 2 and 3, reloads the list using the page number from resetPageNumber. A tap on the
 * left-hand info view opens MeetingDetailActivity for that meeting.
 */
package com.dormenia.conference.android

import android.util.Log
import android.view.View
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter

internal class MeetingItemClickListener(
    private val activity: MainActivity,
    private val converter: MeetingListDelegate,
) : MultiItemTypeAdapter.OnViewClickListener {

    override fun onClick(view: View?, position: Int, item: Any?, isType: Boolean?) {
        when (view?.id) {
            R.id.cl_right_meeting_info_tv -> {
                if (item is MeetingDetailInfo) {
                    // Every branch below hides this loading dialog except the direct join path,
                    // which does not hide it here.
                    activity.showLoadingDialog()
                    Log.v("jiazaizhong", "请求前会议号====${item.meetingId}")
                    // A missing session gives an empty string, so the detail query is still sent.
                    val sessionId = AppLocalData.instance.loginUserInfo?.sessionId ?: ""
                    // The result is observed with the activity as lifecycle owner, so the callback
                    // runs only while the activity is active.
                    activity.viewModel.queryMeetingDetail(
                        sessionId, item.meetingId, null, null
                    ).observe(activity) { detailInfo ->
                        detailInfo.apply {
                            if (canJoin == true) {
                                // The members-only check runs before any password logic; if it
                                // fails, the callback ends after a toast.
                                if (!converter.allowOrganizeToMeet(detailInfo)) {
                                    activity.hideLoading()
                                    ToastUtils.show(LanguageManager.instance.getValueByKey("key_common_only_members"))
                                    return@observe
                                }
                                val userId =
                                    AppLocalData.instance.loginUserInfo?.userInfo?.userId ?: ""
                                // Without a password, or as an attendee, no password prompt is needed
                                var isMember: Boolean = setting?.meetingPwd.isNullOrEmpty()
                                // Any attendee whose userId equals the current user's sets
                                // isMember to true; a null or empty list skips the loop. Example:
                                // a meeting with a password and attendees A and B, opened by B,
                                // gives isMember = true.
                                attendees?.takeUnless { list -> list.isNullOrEmpty() }
                                    ?.forEach { attendees ->
                                        if (attendees.userId == userId) {
                                            isMember = true
                                        }
                                    }
                                // The owner and members join directly; anyone else gets a dialog
                                // that receives the meeting password and details. A meeting with
                                // no password always joins directly, since isMember started as
                                // true.
                                if (userId != detailInfo.ownerId && !isMember) {
                                    activity.hideLoading()
                                    converter.showDialog(setting?.meetingPwd, detailInfo)
                                } else {
                                    converter.joinMeeting(detailInfo)
                                }
                            } else {
                                activity.hideLoading()
                                // Status 2 shows the meeting-ended message before refetching the
                                // list; status 3 refetches first, then shows the cancelled
                                // message.
                                when (status) {
                                    2 -> {
                                        ToastUtils.show(LanguageManager.instance.getValueByKey("key_common_meeting_end"))
                                        activity.fetchListItems(activity.resetPageNumber())
                                    }

                                    3 -> {
                                        activity.fetchListItems(activity.resetPageNumber())
                                        ToastUtils.show(LanguageManager.instance.getValueByKey("key_common_meeting_cancel"))
                                    }

                                    else -> {
                                        // For any other status, the server's noJoinReason is shown
                                        // only when it is non-empty; otherwise nothing is shown.
                                        if (!noJoinReason.isNullOrEmpty()) {
                                            ToastUtils.show("${noJoinReason}")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

            R.id.cl_left_meeting_info -> {
                if (item is MeetingDetailInfo) {
                    activity.startActivity?.launch(getIntentWithParam(MeetingDetailActivity::class.java, activity) {
                        // request_login is stored as the Long 103, so the receiving screen must
                        // read it as a Long.
                        putExtra("request_login", 103L)
                        putExtra("meeting_id", item.meetingId)
                    })
                }
            }
        }
    }
}
