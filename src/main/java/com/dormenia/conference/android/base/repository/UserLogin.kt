/*
 * Suspending login call that passes a LoginReq to cuserlogin on RetrofitClient.getService() and
 * returns the LoginInfoResponse wrapped in ResponseData unchanged.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun cuserlogin(loginReq: LoginReq): ResponseData<LoginInfoResponse> =
    RetrofitClient.getService().cuserlogin(loginReq)
