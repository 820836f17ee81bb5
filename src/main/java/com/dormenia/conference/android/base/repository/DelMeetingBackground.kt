/*
 * Suspending wrapper that passes a meeting-background delete request straight to the service from
 * RetrofitClient.getOriginService() and returns its response.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.MeetingBackgroundDelReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun delMeetingBackground(reqData: MeetingBackgroundDelReq): ResponseData<Any> =
    RetrofitClient.getOriginService().delMeetingBackground(reqData)
