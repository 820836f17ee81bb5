package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.RegisterEmailResponse
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

// 注册邮箱号
suspend fun registerEmail(registerReq: RegisterEmail): ResponseData<RegisterEmailResponse> {
    // There is no error handling here, so failures from the service call propagate to the calling
    // coroutine.
    return RetrofitClient.service.registerEmail(registerReq);
}
