/*
 * Pairs a user id with a user name, either of which may be null.
 */
package com.dormenia.conference.android.base.http

data class Attendees(
    var userId: String? = null,
    var userName: String? = null
)
