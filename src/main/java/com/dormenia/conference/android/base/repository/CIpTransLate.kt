/*
 * Takes a RegisterEmail, named unEmail here, and returns the service's
 * ResponseData<CIpTranslateRsp> directly, without catching errors thrown by the call.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CIpTranslateRsp
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun cIpTransLate(unEmail:RegisterEmail):ResponseData<CIpTranslateRsp> =RetrofitClient.service.cIpTransLate(unEmail)
