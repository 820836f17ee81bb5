package com.dormenia.conference.android.base.http

/**
 * <p>描述：公共如参类</p>
 */
class MeetingBackgroundCommonReq(
        var current: String? = null, //会议唯一编号
        var sessionId: String? = null //登录token
)
