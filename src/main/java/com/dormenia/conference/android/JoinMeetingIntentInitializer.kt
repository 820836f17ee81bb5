/*
 * Fills the Intent that opens the meeting screen after a join has succeeded. It adds the meeting
 * id, a user_info LoginInfoResponse, the meeting info and the custody flag, and then calls the
 * activity's autoRotationState. user_info is the stored login when one exists; otherwise it is
 * built here for the anonymous user the server returned.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.UserInfo

class JoinMeetingIntentInitializer(private val joinMeetingRes: JoinMeetingRes,private val activity: MainActivity) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "meeting_id",
            joinMeetingRes.meetingInfo?.meetingId
        )

        val userInfo = AppLocalData.getInstance().loginUserInfo
        // With no login, the user is found among the attendees by anonymousUserId. If no attendee
        // matches, the user name and nickname are empty and the icon takes a fixed color value.
        if (userInfo == null) {
            val anonymousUserId = joinMeetingRes.anonymousUserId
            val loginInfoResponse = LoginInfoResponse()
            // 使用 filter 来找到匹配 userId 的所有 AttendeesList
            val filteredAttendees = joinMeetingRes.meetingInfo?.attendees?.filter { it.userId == anonymousUserId }
            val user = UserInfo()
            user.userId = anonymousUserId
            user.userName = if (filteredAttendees.isNullOrEmpty()) "" else filteredAttendees[0].userName
            loginInfoResponse.userInfo = (user)
            loginInfoResponse.userInfo?.isAnonymous = true
            loginInfoResponse.userInfo?.nickName =
                if (filteredAttendees.isNullOrEmpty()) "" else filteredAttendees[0].nickName
            loginInfoResponse.userInfo?.userIcon =
                if (filteredAttendees.isNullOrEmpty()) "#F24145" else filteredAttendees[0].userIcon
            intent.putExtra("user_info", loginInfoResponse)
        } else {
            //匿名用户加入会议
            if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()){
                userInfo.userInfo?.isAnonymous = true
                userInfo.userInfo?.userId = joinMeetingRes.anonymousUserId
            }
            intent.putExtra("user_info", userInfo)
        }
        intent.putExtra(
            "meeting_info",
            joinMeetingRes.meetingInfo
        )
        intent.putExtra("have_custody", joinMeetingRes.haveCustody)
        activity.autoRotationState()
    }
}
