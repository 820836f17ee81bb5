/*
 * Forwards a CRegisterUser request to the service's registration call and returns its response
 * unchanged, catching no errors.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 *  注册用户
 */
internal suspend fun cRegisterUser(registerReq: CRegisterUser): ResponseData<*> {
    return RetrofitClient.service.cRegisterUser(registerReq)
}
