/*
 * Suspending wrapper that sends a CSlideVerifyCodeRsp to csmssliderpwdupdatesend on
 * RetrofitClient.getService() and returns the SliderData wrapped in ResponseData.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SliderData

suspend fun csmssliderpwdupdatesend(clide: CSlideVerifyCodeRsp): ResponseData<SliderData>
        = RetrofitClient.getService().csmssliderpwdupdatesend(clide)
