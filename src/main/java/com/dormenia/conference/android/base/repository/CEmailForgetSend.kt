/*
 * Works like cEmailRegisterSend and cEmailDestroySend: it takes a CSlideVerifyCodeRsp, calls the
 * matching service method and returns ResponseData<VerifyCodeRsp>.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VerifyCodeRsp

suspend fun cEmailForgetSend(rsp:CSlideVerifyCodeRsp):ResponseData<VerifyCodeRsp> = RetrofitClient.service.cEmailForgetSend(rsp)
