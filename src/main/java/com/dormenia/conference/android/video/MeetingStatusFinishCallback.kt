/*
 * Finishes the activity when a meeting detail reports status 2 and the activity is not already
 * destroyed; a null detail or null status does nothing.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.MeetingDetailInfo

class MeetingStatusFinishCallback(private val activity: UnityActivity):Function1<MeetingDetailInfo?, Unit> {
    override fun invoke(meetingInfo: MeetingDetailInfo?) {
        if (meetingInfo==null) return
        meetingInfo.status?.let {
            if(it==2&&!activity.isDestroyed) activity.finish()
        }
    }
}
