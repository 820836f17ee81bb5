package com.dormenia.conference.android.base.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Join meeting response
 */
@Parcelize
data class JoinMeetingRes(
        var totalAttendee:Int? = null,
        var anonymousUserId:String? = null,
        var meetingInfo: MeetingDetailInfo? = null,
        var haveCustody:Boolean = false,
) : Parcelable
