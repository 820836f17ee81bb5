/*
 * Lets coroutine callers make four meeting-related server calls without blocking their own thread.
 * Each suspend function switches to Dispatchers.IO, passes its arguments on to
 * RetrofitClient.service and returns that call's ResponseData as is. The object keeps no state;
 * only joinMeeting reads anything else, taking the logged-in user's id and icon from AppLocalData
 * at call time. No exception is caught here, so a failed request surfaces at the caller's await
 * point.
 */
package com.dormenia.conference.android.video.viewmodel

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.OrderMeetingRes
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PublicRepository {

    suspend fun orderMeeting(addMeetingInfo: AddMeetingInfo): ResponseData<OrderMeetingRes> =
        withContext(Dispatchers.IO) {
            RetrofitClient.service.orderMeeting(addMeetingInfo)
        }

    /**
     * Arguments go to the service in the same order as declared, so omitted ones arrive as null,
     * false and false.
     */
    suspend fun queryMeetingDetail(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?,
        linkSuffix: String? = null,
        isFromHistory: Boolean = false,
        modifyAll: Boolean = false
    ): ResponseData<MeetingDetailInfo> =
        withContext(Dispatchers.IO) {
            RetrofitClient.service.queryMeetingDetail(
                sessionId,
                meetingId,
                macAddress,
                linkSuffix,
                isFromHistory,
                modifyAll
            )
        }

    suspend fun joinMeeting(
        sessionId: String?,
        meetingId: String?,
        userName: String?,
        macAddress: String?
    ): ResponseData<JoinMeetingRes> =
        withContext(Dispatchers.IO) {
            // The log line is written before the request, so it appears even when the call fails.
            LogUtils.log("joinMeeting:调用加入会议join")
            // The safe calls pass null for user id and icon when no login info is stored, rather
            // than throwing.
            RetrofitClient.service.joinMeeting(
                sessionId,
                meetingId,
                userName,
                macAddress,
                AppLocalData.instance.loginUserInfo?.userInfo?.userId,
                AppLocalData.instance.loginUserInfo?.userInfo?.userIcon
            )
        }

    /**
     * 根据姓名片段查询用户，不按部门名称筛选
     * sessionId
     * userNameSubstr 用户姓名片段
     * meetingId 会议ID
     * anonymousUserld 匿名用户ID
     */
    suspend fun getUserByName(
        sessionId: String?,
        userNameSubstr: String?,
        meetingId: String?,
        anonymousUserld: String?
    ): ResponseData<Child> =
        withContext(Dispatchers.IO) {

            // The second argument is always null here; every other value comes from the caller
            // unchanged.
            RetrofitClient.service.getUserByName(
                sessionId,
                null,
                userNameSubstr,
                meetingId,
                anonymousUserld
            )
        }
}
