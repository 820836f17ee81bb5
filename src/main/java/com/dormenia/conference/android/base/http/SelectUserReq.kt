package com.dormenia.conference.android.base.http

/**
 * 会议开始，会议用户查询，请求消息
 */
data class SelectUserReq(
    var unitNos: MutableList<String>? = null,
    var userIds: MutableList<String>? = null,
    var sessionId: String? = null
)
