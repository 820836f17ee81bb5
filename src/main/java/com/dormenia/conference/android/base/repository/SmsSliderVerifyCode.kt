/*
 * Suspending wrapper whose name csmssliderVerifyCode differs from the service method it calls,
 * csmssliderregistersend on RetrofitClient.getService(); it returns VerifyCodeRsp in ResponseData.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VerifyCodeRsp

suspend fun csmssliderVerifyCode(cData: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp> =
    RetrofitClient.getService().csmssliderregistersend(cData)
