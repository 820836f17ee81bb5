/*
 * Reuses the registration body type, CRegisterUser, for an info-update call, and returns the
 * service's response as-is with no error handling.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 *  更新用户信息
 */
internal suspend fun cUserUpdateInfo(registerReq: CRegisterUser): ResponseData<*> {
    return RetrofitClient.service.cUserUpdateInfo(registerReq)
}
