/*
 * Sends one meeting's cancel request to the service and returns its untyped response.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 取消预约会议
 */
internal suspend fun cancelMeeting(sessionId: String, meetingId: String): ResponseData<*> {
    // Both ids are Strings, so swapping them still compiles.
    return RetrofitClient.service.cancelMeeting(sessionId, meetingId)
}
