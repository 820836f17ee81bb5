/*
 * Queries digital human generation status by forwarding the whole request object unchanged,
 * whereas idiotGetPicStatus takes a session id and digital type instead of a request body.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.IdiotGenHumanReq
import com.dormenia.conference.android.base.http.IdiotQueryStatusRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 查询数字人生成状态
 */
suspend fun idiotGetHumanStatus(reqData:IdiotGenHumanReq): ResponseData<IdiotQueryStatusRsp> {
    return RetrofitClient.getOriginService().idiotGetHumanStatus(reqData)
}
