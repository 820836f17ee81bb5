/*
 * Fetches department information for one user in a session, forwarding both ids unchanged and
 * returning the result wrapped as a Child.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getUserDepartmentInfo(
    sessionId: String,
    userId: String,
): ResponseData<Child> {
    return RetrofitClient.service.getUserDepartmentInfo(
        sessionId,
        userId,
    )
}
