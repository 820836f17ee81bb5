package com.dormenia.conference.android.video.event

/**
 * 设置管理员 取消管理员事件
 */
data class RequestManagerEvent(val isSet: Boolean, val userId: String, val userName: String, val isH5Manager: Boolean = false)
