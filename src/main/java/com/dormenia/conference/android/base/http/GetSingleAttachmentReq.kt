/*
 * Holds meeting, session, anonymous user and onlinePreview values, each nullable and null by
 * default.
 */
package com.dormenia.conference.android.base.http

class GetSingleAttachmentReq(
    var meetingId:String? = null,
    var sessionId:String? = null,
    var anonymousUserId:String? = null,
    var onlinePreview:String? = null
)
