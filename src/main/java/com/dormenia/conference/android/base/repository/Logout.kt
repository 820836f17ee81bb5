/*
 * Sends the given session id to the service's logout call and returns its untyped response.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun logout(sessionId: String): ResponseData<*> {
    return RetrofitClient.getService().logout(sessionId)
}
