/*
 * Suspending wrapper that submits a CRegisterUser to cuserforgetpwdset on
 * RetrofitClient.getService() and returns an untyped ResponseData<Any>.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun cuserforgetpwdset(user: CRegisterUser): ResponseData<Any> =
    RetrofitClient.getService().cuserforgetpwdset(user)
