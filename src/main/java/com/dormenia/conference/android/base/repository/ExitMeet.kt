/*
 * Passes all four arguments, including the isException flag, in the same order to
 * RetrofitClient.service.exitMeet.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun exitMeet(sessionId: String, meetingId: String, anonymousUserId: String, isException: Boolean) =
RetrofitClient.service.exitMeet(sessionId, meetingId, anonymousUserId, isException)
