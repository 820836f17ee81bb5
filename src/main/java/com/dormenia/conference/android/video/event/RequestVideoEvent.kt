package com.dormenia.conference.android.video.event

/**
 * 推流视频
 */
data class RequestVideoEvent(val openOrCloseVideo: Boolean, val userId: String, val isH5Video: Boolean = false)
