/*
 * Function object that puts the two captured lists into an Intent under key_contact and key_user,
 * and sets key_tag to from_unity.
 */
package com.dormenia.conference.android.video

import android.content.Intent
import com.dormenia.conference.android.base.http.AttendeesList
import kotlin.jvm.internal.Lambda

internal class JoinMeetingIntentInitializer(
    val list: ArrayList<String>,
    val attendList: ArrayList<AttendeesList>
) : Lambda<Unit>(1), Function1<Intent, Unit> {
    override operator fun invoke(intent: Intent) {
        intent.putExtra("key_contact", list)
        intent.putExtra("key_user", attendList)
        intent.putExtra("key_tag", "from_unity")
    }
}
