/*
 * Passes start, end and subStr to RetrofitClient.service.getHistoryMeetingData unchanged, so nulls
 * reach the service as they are.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getHistoryMeetingData(sessionId: String, start: Long?, end: Long?, subStr: String?) =
RetrofitClient.service.getHistoryMeetingData(sessionId, start, end, subStr)
