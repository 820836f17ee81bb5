/*
 * Sends a hide-history request through the shared Retrofit service and returns the response, whose
 * payload type is left unspecified.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.HideHistoryReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun hideHistory(historyReq: HideHistoryReq): ResponseData<*> {
    return RetrofitClient.service.hideHistory(historyReq)
}
