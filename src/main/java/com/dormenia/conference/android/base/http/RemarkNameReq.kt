package com.dormenia.conference.android.base.http

/**
 * 备注名参数实体类
 * @property anonymousUserId 匿名用户id
 * @property meetingId 当前会议id
 * @property remarkName 用户修改的备注名
 * @property sessionId 当前会话id
 * @property userId 登录用户id
 */
class RemarkNameReq(
    var anonymousUserId: String? = null,
    var meetingId: String? = null,
    var remarkName: String? = null,
    var sessionId: String? = null,
    var userId: String? = null
)
