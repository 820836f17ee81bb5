/*
 * Forwards to the shared Retrofit service to fetch login priority data and returns the wrapped
 * response as is.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.LoginPriorityResponse
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun loginPriority(): ResponseData<LoginPriorityResponse> {
    return RetrofitClient.getService().loginPriority()
}
