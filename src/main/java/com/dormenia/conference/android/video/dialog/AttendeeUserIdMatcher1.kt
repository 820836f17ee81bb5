/*
 * Tests whether an attendee has the same user id as the user carried by the enter-or-exit event.
 */
package com.dormenia.conference.android.video.dialog

import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.livedata.EnterOrExitMeet

internal class AttendeeUserIdMatcher1(
    private val event: EnterOrExitMeet,
) : (AttendeesList) -> Boolean {
    override fun invoke(it: AttendeesList): Boolean = it.userId == event.userInfo.userId
}
