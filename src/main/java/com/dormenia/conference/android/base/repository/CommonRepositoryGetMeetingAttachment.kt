package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.GetMeetingAttachmentReq
import com.dormenia.conference.android.base.http.MeetingAttachmentRes
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 这个是挂起函数, 成功或者失败直接查看[ResponseData]
 */
    suspend fun getMeetingAttachment(req: GetMeetingAttachmentReq): ResponseData<MeetingAttachmentRes> =
        RetrofitClient.service.getMeetingAttachment(req)
