/*
 * Forwards only the session ID to RetrofitClient.service.getEnterMeetSetting and returns its
 * result.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getEnterMeetSetting(sessionId: String) = RetrofitClient.service.getEnterMeetSetting(sessionId)
