package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VerifyCodeRsp

/**
 * 这个是挂起函数, 成功或者失败直接查看[ResponseData]
 */
    suspend fun getPhoneSmsverifycode(tel: String, posX: String): ResponseData<VerifyCodeRsp> =
        RetrofitClient.service.getPhoneSmsverifycode(tel, posX)
