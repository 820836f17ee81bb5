/*
 * Carries a meetingId, sessionId and unitNos and userIds lists; every field defaults to null.
 */
package com.dormenia.conference.android.base.http

data class InviteMeetingReq (
        var meetingId: String? = null,
        var sessionId: String? = null,
        var unitNos: MutableList<String>? = null,
        var userIds: MutableList<String>? = null
)
