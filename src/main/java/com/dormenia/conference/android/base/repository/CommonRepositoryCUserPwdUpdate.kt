/*
 * Passes a ModifyPwdReq to the service's password-update call; the star-projected ResponseData
 * gives callers no typed payload to read.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ModifyPwdReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 *  变更密码
 */
internal suspend fun cUserPwdUpdate(modifyPwdReq: ModifyPwdReq): ResponseData<*> {
    return RetrofitClient.service.cUserPwdUpdate(modifyPwdReq)
}
