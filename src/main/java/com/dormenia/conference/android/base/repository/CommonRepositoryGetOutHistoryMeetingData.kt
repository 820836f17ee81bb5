package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 这个是挂起函数, 成功或者失败直接查看[ResponseData]
 */
    suspend fun getOutHistoryMeetingData(
        sessionId: String,
        start: Long?,
        end: Long?,
        subStr: String
    ): ResponseData<out List<List<MeetingDetailInfo>>> =
        RetrofitClient.service.getOutHistoryMeetingData(sessionId, start, end, subStr)
