/*
 * Wraps the shared service call that takes a request object and returns transcription history
 * inside the common response envelope.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.TranscriptionDataRecordHistory
import com.dormenia.conference.android.base.http.TranscriptionRecordRsp

//获取转写语音记录
suspend fun getTranscriptionRecord(
    transcriptionRecordRsp: TranscriptionRecordRsp,
): ResponseData<TranscriptionDataRecordHistory> {
    // The request object is forwarded unchanged, and failures are not caught here.
    return RetrofitClient.service.getTranscriptionRecord(
        transcriptionRecordRsp,
    )
}
