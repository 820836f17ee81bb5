/*
 * Sends a RegisterEmail to RetrofitClient.service and returns the response, whose payload is again
 * a RegisterEmail.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun cEmailCheck(email:RegisterEmail): ResponseData<RegisterEmail> = RetrofitClient.service.cEmailCheck(email)
