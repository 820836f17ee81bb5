/*
 * Suspending wrapper that forwards a CSlideVerifyCodeRsp to csmssliderloginsend on
 * RetrofitClient.getService(), returning VerifyCodeRsp in ResponseData; exceptions reach the
 * caller uncaught.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VerifyCodeRsp

suspend fun csmssliderloginsend(registerReq: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp> =
    RetrofitClient.getService().csmssliderloginsend(registerReq)
