/*
 * Holds a meeting id and session id, both nullable and null by default.
 */
package com.dormenia.conference.android.base.http

class GetMeetingAttachmentReq(
    var meetingId:String? =null,
    var sessionId:String? =null
)
