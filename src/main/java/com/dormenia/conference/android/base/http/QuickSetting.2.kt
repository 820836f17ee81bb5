package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.QuickSetting
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 会议设置
 */
suspend fun quickSetting(setting: QuickSetting): ResponseData<Any>{
    // The response body type is Any, so no typed result comes back from sending settings.
    return RetrofitClient.service.quickSetting(setting)
}
