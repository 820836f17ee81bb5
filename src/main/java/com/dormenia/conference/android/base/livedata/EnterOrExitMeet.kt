/*
 * Event that pairs an enter-or-exit flag with the affected AttendeesList entry.
 */
package com.dormenia.conference.android.base.livedata

import com.dormenia.conference.android.base.http.AttendeesList

class EnterOrExitMeet(var isEnter: Boolean, var userInfo: AttendeesList) {
}
