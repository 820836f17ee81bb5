/*
 * Sends a delete-humans request to RetrofitClient.originService rather than the default service
 * and returns its response as is.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.IdiotDelHumansReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun idiotDelHuman(reqData: IdiotDelHumansReq): ResponseData<*> {
    return RetrofitClient.originService.idiotDelHuman(reqData)
}
