/*
 * Looks up users by a name substring, supplying only the session id and the search text.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getUserByName(
    sessionId: String,
    subStr: String,
): ResponseData<Child> {
    // The last three parameters of the service call are always null, so callers cannot set them
    // through this wrapper.
    return RetrofitClient.service.getUserByName(
        sessionId,
        subStr,
        null,
        null,
        null,
    )
}
