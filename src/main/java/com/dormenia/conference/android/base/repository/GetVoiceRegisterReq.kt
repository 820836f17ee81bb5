/*
 * Passes a voice registration request straight to the shared Retrofit service and returns its
 * wrapped VoiceResult, with no checks or conversion added.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.VoiceRegisterReq
import com.dormenia.conference.android.base.http.VoiceResult

internal suspend fun getVoiceRegisterReq(voiceRegisterReq: VoiceRegisterReq): ResponseData<VoiceResult> {
    return RetrofitClient.service.getVoiceRegisterReq(voiceRegisterReq)
}
