/*
 * Plain mutable holder of a meeting id, meeting password and session id.
 */
package com.dormenia.conference.android.base.http

class ModifyMeetingPwdReq (
        var meetingId: String? = null,
        var meetingPwd: String? = null,
        var sessionId: String? = null
)
