/*
 * Holds a kickout integer, default 0, plus nullable meeting, session and virtual ids.
 */
package com.dormenia.conference.android.base.http

data class BeKickOutOrgMeetingReq(
    var kickout: Int = 0,
    var meetingId: String? = null,
    var sessionId: String? = null,
    var virtualId: String? = null
)
