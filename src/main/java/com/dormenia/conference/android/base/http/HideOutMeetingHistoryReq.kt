package com.dormenia.conference.android.base.http

//隐藏或批量隐藏历史会议

data class HideOutMeetingHistoryReq(
    var meetingIds: List<DelMeetingIds>? = null,
    var sessionId: String? = null
)
