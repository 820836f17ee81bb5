/*
 * Logs in by sending the LoginReq through getService and returning the wrapped LoginInfoResponse;
 * as a suspend function it must run inside a coroutine or another suspend function.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 登入
 * @param loginReq LoginReq
 * @return ResponseData<LoginInfoResponse>
 */
suspend fun login(loginReq: LoginReq): ResponseData<LoginInfoResponse> {
    return RetrofitClient.getService().login(loginReq)
}
