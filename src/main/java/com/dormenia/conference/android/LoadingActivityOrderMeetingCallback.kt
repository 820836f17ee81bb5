/*
 * Handles the meeting-details result for LoadingActivity. It hides the loading indicator, then
 * every branch opens MainActivity through the browser-start helpers and finishes the activity.
 * Only a joinable meeting passes its id and the "isFromThird" flag. Every other branch, including
 * null details, calls resetUrl first and may show a toast saying why the meeting cannot be joined.
 */
package com.dormenia.conference.android

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.startBrowser
import com.dormenia.conference.android.base.utils.startWithBrowser

/**
 * 预约会议回调实现
 */
class LoadingActivityOrderMeetingCallback(private val activity: LoadingActivity) : ((MeetingDetailInfo?) -> Unit) {
    override fun invoke(meetingDetailInfo: MeetingDetailInfo?) {
        // Runs before any branching, so the indicator is dismissed whichever path is taken.
        activity.hideLoading()

        // 没有会议详情时回到主界面
        if (meetingDetailInfo == null) {
            activity.resetUrl()
            startBrowser(MainActivity::class.java, activity)
            activity.finish()
            return
        }

        // 可以入会时直接带会议号进入主界面
        if (meetingDetailInfo.canJoin == true) {
            startWithBrowser(MainActivity::class.java, activity) {
                putExtra("meeting_id", meetingDetailInfo.meetingId)
                putExtra("isFromThird", true)
            }
            activity.finish()
        } else {
            activity.resetUrl()
            if (meetingDetailInfo.status == 2) {
                // 已结束
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_end"))
                startBrowser(MainActivity::class.java, activity)
                activity.finish()
            } else if (meetingDetailInfo.status == 3) {
                // 已取消
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_cancel"))
                startBrowser(MainActivity::class.java, activity)
                activity.finish()
            } else {
                // 提示无法入会的原因
                meetingDetailInfo.noJoinReason?.ifEmpty { null }?.apply {
                    ToastUtils.show(this)
                }
                startBrowser(MainActivity::class.java, activity)
                activity.finish()
            }
        }
    }
}
