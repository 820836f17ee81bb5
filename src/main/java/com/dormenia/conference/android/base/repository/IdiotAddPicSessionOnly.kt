/*
 * Calls the same originService upload endpoint with only a session part and null height, width and
 * file parts; an empty or null sessionId also becomes null.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

internal suspend fun idiotAddPic(sessionId: String?): ResponseData<*> {
    val realSession: RequestBody? = when {
        !sessionId.isNullOrEmpty() -> RequestBody.create("text/plain".toMediaTypeOrNull(), sessionId)
        else -> null
    }
    return RetrofitClient.originService.idiotAddPic(realSession, null, null, null)
}
