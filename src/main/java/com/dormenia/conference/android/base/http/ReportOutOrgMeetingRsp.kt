package com.dormenia.conference.android.base.http

/**
 *  上报已退出的外部公司会议返回体实体类
 */
data class ReportOutOrgMeetingRsp(
    var beginTime: Long? = null,
    var endTime: Long? = null,
    var meetingId: String? = null,
    var ownerId: String? = null,
    var ownerName: String? = null,
    var sessionId: String? = null,
    var title: String? = null,
    var virtualId: String? = null
)
