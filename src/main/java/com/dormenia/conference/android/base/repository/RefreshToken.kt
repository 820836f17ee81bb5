/*
 * Suspending call that sends a CRefreshtoken through RetrofitClient.getOriginService(), not
 * getService(), and returns the FreshToken wrapped in ResponseData.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CRefreshtoken
import com.dormenia.conference.android.base.http.FreshToken
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun crefreshtoken(refreshToken: CRefreshtoken): ResponseData<FreshToken> =
    RetrofitClient.getOriginService().crefreshtoken(refreshToken)
