/*
 * Sends a face recognition request through the shared client's service and returns its wrapped
 * result unchanged.
 */
package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.RecognitionReq
import com.dormenia.conference.android.base.http.RecognitionRes
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun recognitionFace(recognitionReq: RecognitionReq): ResponseData<RecognitionRes> {
    // Nothing here catches a failure, so it reaches the coroutine caller.
    return RetrofitClient.service.recognitionFace(recognitionReq)
}
