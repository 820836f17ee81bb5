/*
 * Passes the LoginReq unchanged to RetrofitClient.service.emailLogin and returns its result.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun emailLogin(loginReq: LoginReq) =
RetrofitClient.service.emailLogin(loginReq)
