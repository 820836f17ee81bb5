/*
 * Holds a meeting id and a second id, both nullable and defaulting to null.
 */
package com.dormenia.conference.android.base.http

data class DelMeetingIds(
    var meetingId: String? = null,
    var virtualld: String? = null
)
