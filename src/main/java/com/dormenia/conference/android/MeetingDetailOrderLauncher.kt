/*
 * Opens OrderMeetingActivity for the given meeting through the detail activity's startActivity
 * launcher. The intent's extras are filled by OrderIntentNoFrequency, and the safe call skips the
 * launch when that launcher is null.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.utils.getIntentWithParam

class MeetingDetailOrderLauncher(private val activity: MeetingDetailActivity) : ((MeetingDetailInfo) -> Unit) {
    override fun invoke(it: MeetingDetailInfo) {
         activity.startActivity?.launch(
            getIntentWithParam(
                OrderMeetingActivity::class.java,
                 activity,
                OrderIntentNoFrequency(
                   it,
                     activity
                )
            )
        )
    }

}
