/*
 * Sends an unregister request that reuses the RegisterUser request type and returns the server's
 * response without inspecting it.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RegisterUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun unregisteruser(registerReq: RegisterUser): ResponseData<*> {
    return RetrofitClient.getService()
        .unregisteruser(registerReq)
}
