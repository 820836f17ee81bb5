package com.dormenia.conference.android.base.http

/**
 * <p>描述：获取会议附件链接响应类</p>
 */
class MeetingAttachmentRes(
        var attachments: List<Attachment>? = null
)
