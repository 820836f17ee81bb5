/*
 * Fetches user info for a session and user id.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.UserInfo

suspend fun getUserInfo(
    sessionId: String,
    userId: String,
): ResponseData<UserInfo> {
    // Unlike the other wrappers here, this one calls RetrofitClient.originService rather than
    // RetrofitClient.service.
    return RetrofitClient.originService.getUserInfo(
        sessionId,
        userId,
    )
}
