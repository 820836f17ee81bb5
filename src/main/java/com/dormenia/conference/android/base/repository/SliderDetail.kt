/*
 * Suspending wrapper that forwards a CSlideVerifyCodeRsp to the csliderdetail call of
 * RetrofitClient.getService() and returns SliderData inside ResponseData.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SliderData

suspend fun csliderdetail(clide: CSlideVerifyCodeRsp): ResponseData<SliderData>
        = RetrofitClient.getService().csliderdetail(clide)
