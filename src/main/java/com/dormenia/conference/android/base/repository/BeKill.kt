package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.BeKickOutOrgMeetingReq
import com.dormenia.conference.android.base.http.RetrofitClient

//被踢出会议
suspend fun beKill(beOut:BeKickOutOrgMeetingReq)= RetrofitClient.originService.killOutMeeting(beOut)
