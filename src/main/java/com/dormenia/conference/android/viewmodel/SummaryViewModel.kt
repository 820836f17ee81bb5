/*
 * Gives the UI six summary-related server requests. Each public method starts its request through
 * launchUI, tagged with its own HttpRequestID, and returns a private SingleLiveEvent right away.
 * That event is filled later with the response's data field. Each request type has its own event,
 * so results of different requests never share a LiveData. Repeated calls to one method return the
 * same object.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.MemoirResp
import com.dormenia.conference.android.base.http.SummaryRecordRsp
import com.dormenia.conference.android.base.http.SummaryTextStatus
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class SummaryViewModel : CommonViewModel() {

    /**
     * Each of these fields is written only by its matching request method and is exposed only as
     * read-only LiveData.
     */
    private val textResEvents: SingleLiveEvent<SummaryTextStatus> =
        SingleLiveEvent<SummaryTextStatus>()


    private val createResEvents: SingleLiveEvent<Any> =
        SingleLiveEvent<Any>()

    private val recordUrlEvent: SingleLiveEvent<SummaryRecordRsp> =
        SingleLiveEvent<SummaryRecordRsp>()

    private val videoUrlEvent: SingleLiveEvent<SummaryRecordRsp> =
        SingleLiveEvent<SummaryRecordRsp>()

    private val shareEvent: SingleLiveEvent<Any> =
        SingleLiveEvent<Any>()

    private val memoirEvent: SingleLiveEvent<MemoirResp> =
        SingleLiveEvent<MemoirResp>()

    /**
     * The returned LiveData holds nothing until the launched block finishes, so callers must
     * observe it rather than read its value at once.
     */
    fun querySummaryTextStatus(sessionId: String?, meetingId: String?): LiveData<SummaryTextStatus> {
        launchUI(HttpRequestID.CODE_QUERY_SUMMARY_TEXT) {
            val result = repository.querySummaryTextStatus(sessionId, meetingId)
            // This assigns value instead of posting it, and LiveData only allows that on the main
            // thread, so the launched block must run there.
            textResEvents.value = result.data
        }
        return textResEvents
    }

    fun createSummaryText(sessionId: String?, meetingId: String?): LiveData<Any> {
        launchUI(HttpRequestID.CODE_CREATE_SUMMARY_TEXT) {
            val result = repository.createSummaryText(sessionId, meetingId)
            createResEvents.value = result.data
        }
        return createResEvents
    }

    fun getRecordUrl(sessionId: String?, meetingId: String?): LiveData<SummaryRecordRsp> {
        launchUI(HttpRequestID.CODE_GET_RECORD_URL) {
            val result = repository.getRecordUrl(sessionId, meetingId)
            recordUrlEvent.value = result.data
        }
        return recordUrlEvent
    }

    fun getVideoUrl(sessionId: String?, meetingId: String?): LiveData<SummaryRecordRsp> {
        launchUI(HttpRequestID.CODE_GET_VIDEO_URL) {
            val result = repository.getVideoUrl(sessionId, meetingId)
            videoUrlEvent.value = result.data
        }
        return videoUrlEvent
    }

    /**
     * The userIds list goes to the repository unchanged, together with the session and meeting
     * ids.
     */
    fun shareMinutes(sessionId: String?, meetingId: String?, userIds: List<String>): LiveData<Any> {
        launchUI(HttpRequestID.CODE_SHARE) {
            val result = repository.shareMinutes(sessionId, meetingId,userIds)
            shareEvent.value = result.data
        }
        return shareEvent
    }

    /**
     * The memoir detail response is delivered through memoirEvent in the same way as the other
     * requests.
     */
    fun getMemoriDetail(sessionId: String?, meetingId: String?): LiveData<MemoirResp> {
        launchUI(HttpRequestID.CODE_MEMOIR_INFO) {
            val result = repository.getMemoriDetail(sessionId, meetingId)
            memoirEvent.value = result.data
        }
        return memoirEvent
    }
}
