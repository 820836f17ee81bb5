package com.dormenia.conference.android.video.event

/**
 * 修改名字事件
 */
data class ChangeNameEvent(val userId: String, val name: String)
