/*
 * Sends edited details for an existing meeting id to the service, reusing the same AddMeetingInfo
 * body that orderMeeting submits.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun modifyMeeting(addMeetingInfo : AddMeetingInfo,meetingId : String): ResponseData<*> {
    return RetrofitClient.getService().modifyMeeting(addMeetingInfo,meetingId)
}
