/*
 * Asks the shared service for upload URLs for a session, forwarding sessionId and num unchanged.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.GetUploadUrlRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getUploadUrl(
    sessionId: String,
    num: Int,
): ResponseData<GetUploadUrlRsp> {
    // No range check is made on num here.
    return RetrofitClient.service.getUploadUrl(
        sessionId,
        num,
    )
}
