/*
 * Fetches MeetingDetailInfo for one meeting by passing all six arguments to the service in the
 * same order.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * queryMeetingStatus sends these same arguments to this same endpoint, so a signature change here
 * should be mirrored there.
 */
internal suspend fun queryMeetingDetail(sessionId: String,meetingId: String,macAddress : String,linkSuffix: String, isFromHistory: Boolean, modifyAll: Boolean): ResponseData<MeetingDetailInfo> {
    return RetrofitClient.getService().queryMeetingDetail(sessionId,meetingId,macAddress,linkSuffix, isFromHistory, modifyAll)
}
