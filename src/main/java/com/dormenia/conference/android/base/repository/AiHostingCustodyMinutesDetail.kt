/*
 * Forwards a CustodyMinutesReq to RetrofitClient.service and returns its
 * ResponseData<CustodyMinutesInfo> unchanged, so callers must run it inside a coroutine.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun aiHostingCustodyMinutesDetail(reqData:CustodyMinutesReq): ResponseData<CustodyMinutesInfo> =
    RetrofitClient.service.aiHostingCustodyMinutesDetail(reqData)
