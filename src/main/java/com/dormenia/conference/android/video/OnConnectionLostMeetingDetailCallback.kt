/*
 * Decides what to do with meeting details fetched after a lost connection: rejoin when allowed,
 * leave when the meeting has ended, or else show the reason the server gave.
 */
package com.dormenia.conference.android.video

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager

internal class OnConnectionLostMeetingDetailCallback(
    private val activity: UnityActivity
) : Function1<MeetingDetailInfo?, Unit> {
    override fun invoke(bean: MeetingDetailInfo?) {
        if (bean != null) {
            // Order matters: canJoin true wins even when status is 2. A null bean does nothing.
            when {
                bean.canJoin == true -> activity.onPermissionsGranted()
                bean.status == 2 -> {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_end"))
                    activity.finish()
                }
                else -> bean.noJoinReason?.takeIf { !it.isNullOrEmpty() }?.let { ToastUtils.show(it) }
            }
        }
    }
}
