package com.dormenia.conference.android.video.event

/**
 * 推流音频
 */
data class ReqAudioEvent(val openOrCloseAudio: Boolean, val userId: String, val isH5Audio: Boolean = false)
