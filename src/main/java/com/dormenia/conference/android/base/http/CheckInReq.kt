/*
 * Mutable holder for check-in IDs, a flag and an image string; every field defaults to null.
 */
package com.dormenia.conference.android.base.http

import androidx.annotation.Keep

@Keep
data class CheckInReq(
    //用户ID
    var anonymousUserId: String? = null,
    //是否返回生成相片
    var needFile: Boolean? = null,
    //会议ID
    var meetingId: String? = null,
    var sessionId: String? = null,
    //压缩后的头像文件
    var image : String? = null,
)
