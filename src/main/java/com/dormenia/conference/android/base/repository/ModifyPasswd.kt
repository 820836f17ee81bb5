/*
 * Forwards a ModifyPwdReq to the service's password call; callers get an untyped ResponseData
 * because no payload type is declared.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ModifyPwdReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun modifyPasswd(modifyPwdReq : ModifyPwdReq): ResponseData<*> {
    return RetrofitClient.getService().modifyPasswd(modifyPwdReq)
}
