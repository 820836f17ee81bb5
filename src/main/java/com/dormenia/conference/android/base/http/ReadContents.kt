/*
 * Reads the contents for one session id through the shared client's service, with nothing checked
 * or caught along the way.
 */
package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.ReadContentRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun readContents(sessionId: String): ResponseData<ReadContentRsp> {
    return RetrofitClient.service.readContents(sessionId);
}
