/*
 * Looks up a meeting's details for a session, meeting number and MAC address. The response data
 * goes into one event, which every call returns, and launchUI is tagged with the meeting-detail
 * error code.
 */
package com.dormenia.conference.android.base.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.constant.HttpRequestID

class MeetingMemberModel: CommonViewModel() {

    //定义对应的数据
    private val meetingInfoEvents = SingleLiveEvent<MeetingDetailInfo>()

    /**
     * 根据会议号获取会议信息
     * @param meetingId 会议号
     * @param macAddress mac地址
     * @return 会议信息
     */
    fun queryMeetingDetail(sessionId :String?,meetingId: String?,macAddress: String?): LiveData<MeetingDetailInfo> {
        launchUI(errorCode = HttpRequestID.CODE_MEETING_DETAIL,) {
            val result = repository.queryMeetingDetail(sessionId,meetingId,macAddress)
            meetingInfoEvents.value = result.data
        }
        // Observe this shared event to receive the result; a second lookup overwrites the first.
        return meetingInfoEvents
    }

}
