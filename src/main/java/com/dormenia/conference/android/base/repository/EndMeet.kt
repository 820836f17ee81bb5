/*
 * Suspending call that hands the session, meeting and anonymous user IDs to
 * RetrofitClient.service.endMeet unchanged.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun endMeet(sessionId: String, meetingId: String, anonymousUserId: String) =
        RetrofitClient.service.endMeet(sessionId, meetingId, anonymousUserId)
