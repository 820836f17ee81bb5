/*
 * Joins a meeting: logs both base URLs, reads the logged-in user's id and icon from AppLocalData,
 * then sends them with the caller's arguments.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.utils.LogUtils

/**
 * 加入会议
 * @param meetingId String
 * @return ResponseData<com.dormenia.conference.android.base.http.JoinMeetingRes>
 */
suspend fun joinMeeting(
    sessionId: String,
    meetingId: String,
    userName: String,
    macAddress: String,

): ResponseData<JoinMeetingRes> {
    // Logs url and originUrl together, although this call goes through getService.
    LogUtils.log("joinMeeting:调用加入会议join${AppLocalData.instance.url}>>:Origin:>>${AppLocalData.instance.originUrl}")
    // Safe calls yield null when no login info or userInfo is stored, and that null is passed on
    // to the service as is.
    var userId = AppLocalData.instance.loginUserInfo?.userInfo?.userId
    var userIcon = AppLocalData.instance.loginUserInfo?.userInfo?.userIcon
    return RetrofitClient.getService()
        .joinMeeting(sessionId, meetingId, userName, macAddress, userId, userIcon)
}
