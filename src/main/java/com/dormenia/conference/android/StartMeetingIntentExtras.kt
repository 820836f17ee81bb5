package com.dormenia.conference.android

import android.content.Intent
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.utils.GsonUtil

/**
 * The extras with which a meeting handed over by another app (oiParams) reaches the home screen: the
 * meeting as JSON and how it came, and the meeting_id and isFromThird that MainActivity reads: a hand-over
 * that joins (isNoJoin false) joins at once, one that does not opens the meeting's detail page.
 */
internal fun startMeetingIntentExtras(
    intent: Intent, meetingInfo: String, isCallBack: Boolean, isOffline: Boolean, isCancel: Boolean,
    isNoJoin: Boolean, isScan: Boolean, isLocal: Boolean
) {
    intent.putExtra("meeting_info", meetingInfo)
    intent.putExtra("isCallBack", isCallBack)
    intent.putExtra("isOffline", isOffline)
    intent.putExtra("isCancel", isCancel)
    intent.putExtra("isNoJoin", isNoJoin)
    intent.putExtra("isScan", isScan)
    intent.putExtra("isLocal", isLocal)
    intent.putExtra("meeting_id", GsonUtil.fromJson(meetingInfo, MeetingDetailInfo::class.java)?.meetingId)
    intent.putExtra("isFromThird", !isNoJoin)
}
