/*
 * Fills the order-meeting intent for a meeting with the frequency option shown, plus request_login
 * 104L and a title from the activity's getTitle.
 */
package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.http.MeetingDetailInfo

class OrderIntentWithFrequency(
    private val detailInfo: MeetingDetailInfo,
    private val activity: MeetingDetailActivity
) : ((Intent) -> Unit) {
    override fun invoke(it: Intent) {
        it.putExtra("request_login", 104L)
        it.putExtra("meeting_info", detailInfo)
        it.putExtra("key_show_frequency", true)
        it.putExtra("key_title", activity.getTitle(detailInfo))
    }
}
