package com.dormenia.conference.android.video.event

/**
 * 复制会议信息事件
 */
data class CopyMeetingInfoEvent(val meetingId: String, val type: Int)
