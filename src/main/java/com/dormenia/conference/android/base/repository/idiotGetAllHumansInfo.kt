/*
 * Suspending wrapper that fetches, from the origin service, the digital human pictures already
 * generated for a session and digital type.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 获取已生成的数字人人物图
 */
suspend fun idiotGetAllHumansInfo(sessionId: String, digitalType:Int): ResponseData<IdiotAllHumansInfo> {
    return RetrofitClient.getOriginService().idiotGetAllHumansInfo(sessionId, digitalType)
}
