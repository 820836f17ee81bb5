/*
 * Mutable holder for meeting, user and session IDs plus a nickname; every field defaults to null.
 */
package com.dormenia.conference.android.base.http

import androidx.annotation.Keep

@Keep
data class ChangeMeetUserNameReq(

    //会议ID
    var meetingId: String? = null,
    //昵称
    var remarkName: String? = null,
    //用户ID
    var userId: String? = null,
    //当前会话ID
    var sessionId :String? = null,
)
