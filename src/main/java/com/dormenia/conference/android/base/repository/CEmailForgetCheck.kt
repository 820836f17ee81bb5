/*
 * Hands the RegisterEmail straight to the service call of the same name and returns its
 * ResponseData<RegisterEmail> as is.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun cEmailForgetCheck(email:RegisterEmail):ResponseData<RegisterEmail> = RetrofitClient.service.cEmailForgetCheck(email)
