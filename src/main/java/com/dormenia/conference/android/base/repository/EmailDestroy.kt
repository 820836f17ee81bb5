/*
 * Suspending wrapper that passes the RegisterEmail straight to RetrofitClient.service.emailDestroy
 * and returns its result.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun emailDestroy(unEmail: RegisterEmail) = RetrofitClient.service.emailDestroy(unEmail)
