/*
 * Moves the activity back one page only while the given attendee list's isFullDisplay flag is
 * false.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.AttendeesList

class PrePageAction(private val element: AttendeesList, private val activity: UnityActivity):Function0<Unit> {
    override fun invoke() {
        if (!element.isFullDisplay) activity.pagePre()
    }
}
