/*
 * Fills the Intent that opens a meeting with the meeting id, a URL-change flag, the AV flag, the
 * meeting info and a user_info object. How user_info is built depends on the source of the join. A
 * link-domain join builds an anonymous user around the server-issued anonymous id, and a logged-in
 * join passes the stored login. A join with neither builds a bare anonymous user. Both anonymous
 * cases take the user name from the name field with every space removed.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.databinding.ActivityJoinMeetingBinding

internal class JoinMeetingIntentBuilder(
    private val joinMeetingRes: JoinMeetingRes,
    private val meetingId: String,
    private val activity: JoinMeetingActivity,
    private val isAvOpen: Boolean,
    private val binding: ActivityJoinMeetingBinding,
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        // The id returned by the server is used first, and the id passed in is the fallback.
        intent.putExtra("meeting_id", joinMeetingRes.meetingInfo?.meetingId ?: meetingId)
        intent.putExtra("key_is_change_url", activity.isChangUrl)
        // A null domain and an empty domain both become null, so only a non-empty domain selects
        // the link branch.
        val fromLink = AppLocalData.getInstance().fromLinkDomain.orEmpty().ifEmpty { null }

        if (fromLink != null) {
            val loginUserInfo = AppLocalData.getInstance().loginUserInfo ?: LoginInfoResponse()
            // Attendees whose id matches the anonymous id supply the icon and nickname when the
            // stored login has none.
            val userInfoList = joinMeetingRes.meetingInfo?.attendees?.filter { it.userId == joinMeetingRes.anonymousUserId }
            val userInfo = UserInfo()
            userInfo.userId = joinMeetingRes.anonymousUserId
            userInfo.userName = "" + binding.userNameEt.text.toString().replace(" ", "")
            // If there is no login icon and no matching attendee, a fixed default icon string is
            // used.
            userInfo.userIcon = loginUserInfo.userInfo?.userIcon ?: (if (userInfoList.isNullOrEmpty()) "#F24145" else userInfoList[0].userIcon)
            userInfo.nickName = loginUserInfo.userInfo?.nickName ?: if (userInfoList.isNullOrEmpty()) "" else  userInfoList[0].nickName
            userInfo.anonymous = true
            userInfo.phoneEnabled = loginUserInfo.userInfo?.phoneEnabled == true
            userInfo.cameraEnabled = loginUserInfo.userInfo?.cameraEnabled == true
            userInfo.showFloating = loginUserInfo.userInfo?.showFloating == true
            userInfo.personType = loginUserInfo.userInfo?.personType
            userInfo.email = loginUserInfo.userInfo?.email
            userInfo.phone = loginUserInfo.userInfo?.phone
            // The login object read above has its userInfo replaced by this anonymous user before
            // it is put into the Intent.
            loginUserInfo.userInfo = userInfo
            intent.putExtra("user_info", loginUserInfo)
            intent.putExtra("av_is_record_key", isAvOpen)
            intent.putExtra("meeting_info", joinMeetingRes.meetingInfo)
            intent.putExtra("have_custody", joinMeetingRes.haveCustody)
        } else if (AppLocalData.getInstance().loginUserInfo != null) {
            intent.putExtra("user_info", AppLocalData.getInstance().loginUserInfo)
        } else {
            // With no link domain and no login, a new object carries only the anonymous id, the
            // name without spaces, and the nickname and icon from the matching attendee or the
            // defaults.
            val signInUserInfo = LoginInfoResponse()
            val signInfoUserList = joinMeetingRes.meetingInfo?.attendees?.filter { it.userId == joinMeetingRes.anonymousUserId }
            val userInfo = UserInfo()
            userInfo.userId = joinMeetingRes.anonymousUserId
            userInfo.userName = "" + binding.userNameEt.text.toString().replace(" ", "")
            signInUserInfo.userInfo = userInfo
            signInUserInfo.userInfo!!.anonymous = true
            userInfo.email = signInUserInfo.userInfo!!.email
            userInfo.phone = signInUserInfo.userInfo!!.phone
            signInUserInfo.userInfo!!.nickName = if (signInfoUserList.isNullOrEmpty()) "" else signInfoUserList[0].nickName
            signInUserInfo.userInfo!!.userIcon = if (signInfoUserList.isNullOrEmpty()) "#F24145" else signInfoUserList[0].userIcon
            intent.putExtra("user_info", signInUserInfo)
        }
        // These lines run on every branch, so the AV flag and meeting info are present even when
        // the stored login is sent unchanged.
        intent.putExtra("av_is_record_key", isAvOpen)
        intent.putExtra("meeting_info", joinMeetingRes.meetingInfo)
    }
}
