package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

// 注册用户
suspend fun registerUser(registerReq: RegisterUser): ResponseData<Any> {
    // The request is not checked here, and the response is returned untouched.
    return RetrofitClient.service.registerUser(registerReq);
}

/**
 * Body of registerUser and unregisteruser: the phone account, its RSA-encrypted password and the
 * SMS code.
 */
class RegisterUser(
    var userId: String? = null,
    var password: String? = null,
    var verifyCode: String? = null,
    var sessionId: String? = null
)
