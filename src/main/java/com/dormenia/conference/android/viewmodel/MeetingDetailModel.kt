/*
 * View-model that turns meeting requests into observable results: each public method hands a block
 * to launchUI, that block calls the matching repository method and stores the response's data
 * field in one of the private SingleLiveEvent fields, and the method returns that field at once as
 * LiveData. The caller must observe the returned LiveData, because the value arrives only when the
 * block sets it. Repeated calls to one method reuse the same event object.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.CheckList
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class MeetingDetailModel : CommonViewModel() {

    private val searchResEvents = SingleLiveEvent<MeetingDetailInfo>()
    /**
     * Kept apart from searchResEvents, though both carry MeetingDetailInfo, so that a result from
     * queryFreMeetingDetail reaches only that method's observers.
     */
    private val freResEvents = SingleLiveEvent<MeetingDetailInfo>()
    private val cancelMeetingEvents = SingleLiveEvent<Any?>()
    private val joinMeetingEvent = SingleLiveEvent<JoinMeetingRes>()
    // 会议签到列表
    private val checkInListEvent = SingleLiveEvent<CheckList>()


    fun queryMeetingDetail(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?,
        linkSuffix: String? = null,
        isFromHistory: Boolean = false
    ): LiveData<MeetingDetailInfo> {
        // queryFreMeetingDetail passes this same request ID, so both detail queries are tagged
        // alike for launchUI.
        launchUI(HttpRequestID.CODE_MEETING_DETAIL) {
            val data = repository.queryMeetingDetail(sessionId,meetingId,macAddress,linkSuffix,isFromHistory)
            searchResEvents.value = data.data
        }
        // Returned before the block has set any value, so callers read the result only through
        // observation.
        return searchResEvents
    }
    fun queryFreMeetingDetail(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?,
        linkSuffix: String? = null,
        isFromHistory: Boolean = false,
        modifyAll: Boolean = false
    ): LiveData<MeetingDetailInfo> {
        launchUI(HttpRequestID.CODE_MEETING_DETAIL) {
            // The only difference from queryMeetingDetail is that modifyAll is also passed to the
            // repository.
            val data = repository.queryMeetingDetail(sessionId,meetingId,macAddress,linkSuffix,isFromHistory,modifyAll)
            freResEvents.value = data.data
        }
        return freResEvents
    }

    fun cancelMeeting(sessionId: String?,meetingId: String?): LiveData<Any?> {
        launchUI(HttpRequestID.CODE_MEETING_CANCEL) {
            val data = repository.cancelMeeting(sessionId,meetingId)
            // The event is typed Any? because whatever the cancel response carries in data,
            // including null, is passed through unchanged.
            cancelMeetingEvents.value = data.data
        }
        return cancelMeetingEvents
    }
    fun joinMeeting(
        sessionId: String?,
        meetingId: String?,
        userName: String?,
        macAddress: String?
    ): LiveData<JoinMeetingRes> {
        launchUI(HttpRequestID.CODE_JOIN_MEETING) {
            val data = repository.joinMeeting(sessionId,meetingId,userName,macAddress)
            joinMeetingEvent.value = data.data
        }
        return joinMeetingEvent
    }

    /**
     * 签到列表
     * checkInListReq
     */
    fun getCheckInList(checkInListReq: CheckInReq): LiveData<CheckList> {
        // Unlike the other methods, no HttpRequestID is passed to launchUI here.
        launchUI {
            val data = repository.checkInList(checkInListReq)
            checkInListEvent.value = data.data
        }
        return checkInListEvent
    }

}
