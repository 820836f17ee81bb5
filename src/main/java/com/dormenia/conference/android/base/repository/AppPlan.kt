/*
 * Sends the session id through originService, not service, and returns its ResponseData<String>
 * untouched.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun appPlan(sessionId:String): ResponseData<String> =
    RetrofitClient.originService.appPlan(sessionId)
