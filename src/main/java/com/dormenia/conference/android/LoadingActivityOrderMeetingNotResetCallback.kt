/*
 * Follows the same flow as LoadingActivityOrderMeetingCallback but never calls resetUrl. After
 * hiding the loader, every branch opens MainActivity and finishes the activity. Only a joinable
 * meeting adds its id and "isFromThird", while the ended, cancelled and other unjoinable cases
 * show a toast first.
 */
package com.dormenia.conference.android

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.startBrowser
import com.dormenia.conference.android.base.utils.startWithBrowser

/**
 * 预约会议回调实现（不重置地址）
 */
class LoadingActivityOrderMeetingNotResetCallback(private val activity: LoadingActivity) : ((MeetingDetailInfo?) -> Unit) {
    override fun invoke(meetingDetailInfo: MeetingDetailInfo?) {
        // Hidden first so every exit path, including the null return below, leaves no loader
        // behind.
        activity.hideLoading()

        // 没有会议详情时回到主界面
        if (meetingDetailInfo == null) {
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
