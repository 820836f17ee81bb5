/*
 * A one-line suspend wrapper over RetrofitClient.service.cEmailRegisterSend, so any exception the
 * call raises reaches the caller because nothing here catches it.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VerifyCodeRsp

suspend fun cEmailRegisterSend(rsp:CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp> =
    RetrofitClient.service.cEmailRegisterSend(rsp)
