package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.RegisterEmailResponse
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

// 注册邮箱号
suspend fun registerEmail(registerReq: RegisterEmail): ResponseData<RegisterEmailResponse> {
    // There is no error handling here, so failures from the service call propagate to the calling
    // coroutine.
    return RetrofitClient.service.registerEmail(registerReq);
}

/**
 * Body of the email account calls (register, check, forget, destroy, ip lookup); password is
 * RSA-encrypted, identifyingCode the mailed code.
 */
class RegisterEmail(
    var email: String? = null,
    var password: String? = null,
    var identifyingCode: String? = null,
    var customAccessToken: String? = null,
    var userName: String? = null,
    var deviceId: String? = null,
    var clientId: String? = null,
    var sessionId: String? = null
)
