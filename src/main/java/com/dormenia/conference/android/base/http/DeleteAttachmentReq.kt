package com.dormenia.conference.android.base.http

/**
 * Body of deleteAttachments: one meeting file and who deletes it.
 */
class DeleteAttachmentReq(
    var meetingId: String? = null,
    var fileId: String? = null,
    var fileName: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var sessionId: String? = null
)
