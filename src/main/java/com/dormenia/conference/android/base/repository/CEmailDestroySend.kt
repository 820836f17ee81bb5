/*
 * Suspends while RetrofitClient.service handles a CSlideVerifyCodeRsp, then returns
 * ResponseData<VerifyCodeRsp> as received, with no checks or mapping here.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VerifyCodeRsp

suspend fun cEmailDestroySend(rsp:CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp> =
    RetrofitClient.service.cEmailDestroySend(rsp)
