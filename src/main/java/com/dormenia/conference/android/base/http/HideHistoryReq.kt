/*
 * Holds two nullable lists of meeting ids plus a session id.
 */
package com.dormenia.conference.android.base.http

data class HideHistoryReq(
    var meetingIds:MutableList<String>? = null,
    var outOrgMeetingIds:MutableList<String>? = null,
    var sessionId:String?=null
)
