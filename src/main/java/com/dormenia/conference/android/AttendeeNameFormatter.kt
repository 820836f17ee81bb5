/*
 * Maps an attendee to its userName as display text, for use wherever an (AttendeesList) ->
 * CharSequence function is expected.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.base.http.AttendeesList

object AttendeeNameFormatter : ((AttendeesList) -> CharSequence) {
    override fun invoke(attendee: AttendeesList): CharSequence {
        return "${attendee.userName}"
    }

}
