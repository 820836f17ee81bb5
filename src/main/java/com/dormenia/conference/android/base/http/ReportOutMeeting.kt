/*
 * Reports an external schedule through originService, not the service the neighbouring calls use,
 * and passes the request object unchanged.
 */
package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.ReportOutOrgMeetingRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 外部日程
 */
suspend fun reportOutMeeting(reportOutMeeting: ReportOutOrgMeetingRsp): ResponseData<Any> {
    return RetrofitClient.originService.reportOutMeeting(reportOutMeeting)
}
