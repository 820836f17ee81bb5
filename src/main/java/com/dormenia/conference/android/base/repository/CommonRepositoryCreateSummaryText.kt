/*
 * Asks the service to generate a meeting's summary and abstract from session and meeting ids, and
 * returns an untyped response.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 通知服务端生成 总结+摘要
 */
internal suspend fun createSummaryText(sessionId: String, meetingId: String): ResponseData<*> {
    return RetrofitClient.service.createSummaryText(sessionId, meetingId)
}
