/*
 * Resets a password by passing a ResetUser body straight to the shared client's service, with the
 * response payload typed Any.
 */
package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.ResetUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

// 重置密码
suspend fun resetPasswd(registerReq: ResetUser): ResponseData<Any> {
    return RetrofitClient.service.resetPasswd(registerReq);
}
