/*
 * Submits AddMeetingInfo to the service's order call and returns a typed OrderMeetingRes, whereas
 * modifyMeeting, given the same input type, returns an untyped response.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.OrderMeetingRes
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun orderMeeting(addMeetingInfo : AddMeetingInfo): ResponseData<OrderMeetingRes> {
    return RetrofitClient.getService().orderMeeting(addMeetingInfo)
}
