/*
 * Forwards a CUserUnRegisterReq to the service's unregister call; any exception thrown by the
 * suspended call reaches the caller unchanged.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CUserUnRegisterReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * C端注销账号
 */
internal suspend fun cUserunregister(cData: CUserUnRegisterReq): ResponseData<*> {
    return RetrofitClient.service.cUserunregister(cData)
}
