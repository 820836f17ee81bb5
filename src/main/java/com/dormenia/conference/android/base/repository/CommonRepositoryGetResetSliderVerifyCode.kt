package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SliderData

/**
 * 这个是挂起函数, 成功或者失败直接查看[ResponseData]
 */
    suspend fun getResetSliderVerifyCode(rsp: CSlideVerifyCodeRsp): ResponseData<SliderData> =
        RetrofitClient.service.getResetSliderVerifyCode(rsp)
