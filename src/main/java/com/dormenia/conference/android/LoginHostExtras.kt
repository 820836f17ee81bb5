/*
 * Puts request_login 104L, the userId of the selected mCheckChild as key_host_id (null when none
 * is selected), and single_check true into the Intent.
 */
package com.dormenia.conference.android

import android.content.Intent

internal class LoginHostExtras(private val activity:OrderMeetingActivity) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("request_login", 104L)
        intent.putExtra("key_host_id", activity.mCheckChild?.userId)
        intent.putExtra("single_check", true)
    }
}
