package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.MemoirResp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 这个是挂起函数, 成功或者失败直接查看[ResponseData]
 */
    suspend fun getMemoriDetail(sessionId: String, meetingId: String): ResponseData<MemoirResp> =
        RetrofitClient.service.getMemoriDetail(sessionId, meetingId)
