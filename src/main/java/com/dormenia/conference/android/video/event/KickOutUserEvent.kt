package com.dormenia.conference.android.video.event

/**
 * 踢了与会员事件
 */
data class KickOutUserEvent(val allowRejoin: Boolean, val userId: String )
