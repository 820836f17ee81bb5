/*
 * Takes no arguments and returns the result of RetrofitClient.service.getLicenseConfig; it must
 * run inside a coroutine.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getLicenseConfig() = RetrofitClient.service.getLicenseConfig()
