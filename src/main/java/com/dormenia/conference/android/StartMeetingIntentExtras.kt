package com.dormenia.conference.android

import android.content.Intent

/**
 * The extras with which a meeting handed over by another app (oiParams) reaches the home screen: the
 * meeting as JSON and how it came.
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
}
