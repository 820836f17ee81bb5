package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 这个是挂起函数, 成功或者失败直接查看[ResponseData]
 */
    suspend fun getMeetingBackground(sessionId: String): ResponseData<MeetingBackgroundData> =
        RetrofitClient.originService.getMeetingBackground(sessionId)
