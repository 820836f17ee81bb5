/*
 * Suspending pass-through of the session ID and unitNo to RetrofitClient.service.getChildInfoList.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getChildInfoList(sessionId: String, unitNo: String) =
RetrofitClient.service.getChildInfoList(sessionId, unitNo)
