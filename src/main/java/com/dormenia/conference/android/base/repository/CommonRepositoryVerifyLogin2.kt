/*
 * Sends login credentials for verification and returns the typed login response envelope exactly
 * as the service gives it.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun verifyLogin(loginReq: LoginReq): ResponseData<LoginInfoResponse> {
    // The result is held in a local only so it can be returned, and nothing here checks its
    // content.
    val responseVerifyLogin = RetrofitClient.getService()
        .verifyLogin(loginReq)
    return responseVerifyLogin
}
