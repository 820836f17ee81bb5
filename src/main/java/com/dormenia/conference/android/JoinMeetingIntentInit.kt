/*
 * Fills the intent that joins a meeting with the meeting id, the joining user's info, the meeting
 * info and the custody flag, then calls the activity's autoRotationState. The user info is the
 * stored login, or an anonymous user built from the attendee list when no login is stored.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.UserInfo

class JoinMeetingIntentInit(
    private val joinMeetingRes: JoinMeetingRes,
    private val activity: MeetingDetailActivity
) :
    ((Intent) -> Unit) {
    override fun invoke(it: Intent) {
        it.putExtra(
            "meeting_id",
            joinMeetingRes.meetingInfo?.meetingId
        )
        // With a stored login, that object itself is sent; if a link domain is set, its userInfo
        // is first flagged anonymous and given anonymousUserId, on the same object the getter
        // returned.
        AppLocalData.instance.loginUserInfo?.apply {
            if (AppLocalData.instance.getFromLinkDomain()
                    .isNullOrEmpty()
            ) {
                it.putExtra(
                    "user_info",
                    this
                )
            } else {
                userInfo?.apply {
                    anonymous = true
                }
                userInfo?.apply {
                    userId = joinMeetingRes.anonymousUserId
                }
                it.putExtra(
                    "user_info",
                    this
                )
            }

        } ?: it.putExtra(
            "user_info",
            LoginInfoResponse().apply {
                //锚点创建者的匹配
                //(匿名用户按照分享这个人在与会人员中的名字 用户id与anonymousUserId 如果有多个则展示第一个)
                val userList = joinMeetingRes.meetingInfo?.attendees?.filter { attendee ->
                    attendee.userId == joinMeetingRes.anonymousUserId
                }

                // The first attendee whose userId equals anonymousUserId supplies name, nick name
                // and icon; with no match or no attendee list, name and nick name are empty and
                // the icon gets a fixed default.
                userInfo = UserInfo().apply {
                    userId = joinMeetingRes.anonymousUserId
                    userName = if (userList.isNullOrEmpty()) "" else userList[0].userName
                    anonymous = true
                    nickName = if (userList.isNullOrEmpty()) "" else userList[0].nickName
                    userIcon = if (userList.isNullOrEmpty()) "#F24145" else userList[0].userIcon
                }
            }
        )
        it.putExtra("meeting_info", joinMeetingRes.meetingInfo)
        it.putExtra("have_custody", joinMeetingRes.haveCustody)
        // Runs after every extra is in place, as the last step of building the intent.
        activity.autoRotationState()
    }

}
