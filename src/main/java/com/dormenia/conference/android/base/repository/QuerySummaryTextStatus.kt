/*
 * Asks the service for a meeting's summary text status, identified by session id and meeting id,
 * and returns SummaryTextStatus.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SummaryTextStatus

internal suspend fun querySummaryTextStatus(sessionId: String, meetingId : String): ResponseData<SummaryTextStatus> {
    return RetrofitClient.getService().querySummaryTextStatus(sessionId,meetingId)
}
