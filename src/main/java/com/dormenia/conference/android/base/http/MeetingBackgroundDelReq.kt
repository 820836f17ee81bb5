package com.dormenia.conference.android.base.http

/**
 * Body of delMeetingBackground: the background to delete and the login token.
 */
class MeetingBackgroundDelReq(
    var current: String? = null,
    var sessionId: String? = null
)
