/*
 * Moves the activity to its next page only while the given attendee list's isFullDisplay flag is
 * false.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.AttendeesList

class NextPageAction(private val element: AttendeesList, private val activity: UnityActivity):Function0<Unit> {
    override fun invoke() {
        if (!element.isFullDisplay) activity.pageNext()

    }
}
