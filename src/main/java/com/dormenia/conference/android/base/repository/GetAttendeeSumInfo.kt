/*
 * Delegates to RetrofitClient.service.getSumInfo, a differently named service method, passing the
 * session and meeting IDs.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getAttendeeSumInfo(sessionId: String, meetingId: String) =
        RetrofitClient.service.getSumInfo(sessionId, meetingId)
