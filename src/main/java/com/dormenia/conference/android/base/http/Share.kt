/*
 * Groups optional session and meeting ids with a required list of user ids.
 */
package com.dormenia.conference.android.base.http

data class Share(
    var sessionId: String? = null,
    var meetingId: String? = null,
    var userIds: List<String>
)
