/*
 * Works as an alias of queryMeetingDetail: it takes identical arguments and returns the same
 * MeetingDetailInfo response, so any status value is read from that detail payload.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

// The status is read through the meeting detail endpoint.
internal suspend fun queryMeetingStatus(sessionId: String,meetingId: String,macAddress : String,linkSuffix: String, isFromHistory: Boolean, modifyAll: Boolean): ResponseData<MeetingDetailInfo> {
    // The argument order matches queryMeetingDetail exactly.
    return RetrofitClient.getService().queryMeetingDetail(sessionId,meetingId,macAddress,linkSuffix, isFromHistory, modifyAll)
}
