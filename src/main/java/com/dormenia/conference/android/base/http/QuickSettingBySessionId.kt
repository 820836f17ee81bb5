/*
 * Fetches the meeting settings for one session id through the shared client's service, as a
 * suspend call.
 */
package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.QuickSetting
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 会议设置
 */
suspend fun quickSetting(sessionId: String): ResponseData<QuickSetting>{
    return RetrofitClient.service.quickSetting(sessionId)
}
