package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.RegisterUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

// 注册用户
suspend fun registerUser(registerReq: RegisterUser): ResponseData<Any> {
    // The request is not checked here, and the response is returned untouched.
    return RetrofitClient.service.registerUser(registerReq);
}
