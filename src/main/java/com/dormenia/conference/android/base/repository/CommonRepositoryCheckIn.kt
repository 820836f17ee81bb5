/*
 * Submits a CheckInReq to the service's check-in call; unlike most calls here, the response is
 * typed, so callers can read CheckInRspData directly.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.CheckInRspData
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 签到
 */
internal suspend fun checkIn(checkInReq: CheckInReq):ResponseData<CheckInRspData>{
    return RetrofitClient.service.checkIn(checkInReq)
}
