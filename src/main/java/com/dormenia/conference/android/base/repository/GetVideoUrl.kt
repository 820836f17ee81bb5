/*
 * Forwards a session id and meeting id to the shared Retrofit service's getVideoUrl call and
 * returns its summary-record response unchanged.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SummaryRecordRsp

internal suspend fun getVideoUrl(sessionId: String, meetingId: String): ResponseData<SummaryRecordRsp> {
    return RetrofitClient.service.getVideoUrl(sessionId, meetingId)
}
