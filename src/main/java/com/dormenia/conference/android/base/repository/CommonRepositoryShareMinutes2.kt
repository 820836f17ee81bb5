/*
 * Shares a meeting's minutes with a list of users by packing the three arguments into one Share
 * request body.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.Share

internal suspend fun shareMinutes(
    sessionId: String,
    meetingId: String,
    userIds: List<String>
): ResponseData<*> {
    // Share takes its values by position, so session id, meeting id and user ids must stay in this
    // order.
    val share = Share(sessionId, meetingId, userIds)
    return RetrofitClient.getService()
        .shareMinutes(share)
}
