/*
 * Sends a language-setting request through the service from RetrofitClient.getService and returns
 * the server's response envelope as received.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SetLang

internal suspend fun setLang(setLang: SetLang): ResponseData<*> {
    return RetrofitClient.getService()
        .setLang(setLang)
}
