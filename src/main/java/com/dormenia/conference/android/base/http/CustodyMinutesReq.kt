/*
 * Holds three optional string identifiers as plain mutable properties.
 */
package com.dormenia.conference.android.base.http

class CustodyMinutesReq(
    var sessionId: String? = null,
    var meetingId:String? = null,
    var anonymousUserId:String? = null
) {
}
