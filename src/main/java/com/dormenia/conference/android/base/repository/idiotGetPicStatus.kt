/*
 * Fetches task status from the origin service for a session and digital type, returning the same
 * response type as idiotGetHumanStatus.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.IdiotQueryStatusRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 获取任务状态
 */
suspend fun idiotGetPicStatus(sessionId: String, digitalType:Int ): ResponseData<IdiotQueryStatusRsp> {
    return RetrofitClient.getOriginService().idiotGetPicStatus(sessionId, digitalType)
}
