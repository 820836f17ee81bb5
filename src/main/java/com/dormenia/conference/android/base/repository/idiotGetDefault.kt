/*
 * Fetches the default digital human look for a session by passing the session id straight to the
 * origin service's idiotGetDefault call.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 获取数字人默认形象
 * @param sessionId
 */
suspend fun idiotGetDefault(sessionId: String): ResponseData<DefaultDigitals> {
    return RetrofitClient.getOriginService().idiotGetDefault(sessionId)
}
