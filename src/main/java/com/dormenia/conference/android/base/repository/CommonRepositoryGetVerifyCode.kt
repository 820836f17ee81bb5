/*
 * Requests a verification code for a user, forwarding the nullable type and posX unchanged to the
 * shared service.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VerifyCodeRsp

suspend fun getVerifyCode(
    userId: String,
    type: Int?,
    posX: Int?,
): ResponseData<VerifyCodeRsp> {
    // Nulls are passed through, and nothing is caught here.
    return RetrofitClient.service.getVerifyCode(
        userId,
        type,
        posX,
    )
}
