/*
 * Forwards a slide-check request object to the shared service and returns the same SliderData
 * payload type that getSlider returns.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SliderData

//创建滑动校验
suspend fun getUnVerifyCode(
    clide: CSlideVerifyCodeRsp,
): ResponseData<SliderData> {
    // Errors are not caught here.
    return RetrofitClient.service.getUnVerifyCode(
        clide,
    )
}
