/*
 * Delegates to RetrofitClient.service, and because the payload is typed Any, callers get no typed
 * data from the wrapper.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun cEmailForgetSave(email:RegisterEmail):ResponseData<Any> = RetrofitClient.service.cEmailForgetSave(email)
