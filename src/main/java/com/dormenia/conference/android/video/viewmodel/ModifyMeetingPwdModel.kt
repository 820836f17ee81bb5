/*
 * Runs meeting repository requests inside launchUI blocks and hands back each result's data
 * through a SingleLiveEvent. Password changes share one event per model instance, and so do
 * meeting-detail queries, so repeated calls push into the same stream. Each transcription query
 * gets its own new event.
 */
package com.dormenia.conference.android.video.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.ModifyMeetingPwdReq
import com.dormenia.conference.android.base.http.TranscriptionDataRecordHistory
import com.dormenia.conference.android.base.http.TranscriptionRecordRsp
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class ModifyMeetingPwdModel : CommonViewModel(){
    private val modifyEvent = SingleLiveEvent<Any?>()
    fun modifyMeetingPasswd(modifyPwdReq: ModifyMeetingPwdReq) :LiveData<Any?> {

        // Only meetingId is printed from the request; every other field is replaced by asterisks.
        System.out.println("modifyPwdReq = ***,${modifyPwdReq?.meetingId},***")
        launchUI {
            val result = repository.modifyMeetingPasswd(modifyPwdReq);
            System.out.println("result = $result")
             // Only result.data is emitted; the rest of the result is not passed on.
             modifyEvent.value = result.data
        }
        return modifyEvent
   }
    private val searchResEvents = SingleLiveEvent<MeetingDetailInfo>()


    fun queryMeetingDetail(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?,
        linkSuffix: String? = null,
        isFromHistory: Boolean = false,
    ): LiveData<MeetingDetailInfo> {
        launchUI(HttpRequestID.CODE_MEETING_DETAIL) {
            val searchResult = repository.queryMeetingDetail(sessionId,meetingId,macAddress,linkSuffix,isFromHistory)
            searchResEvents.value = searchResult.data
        }

        return searchResEvents
    }



    fun getTranscriptionRecord(
        meetingId: TranscriptionRecordRsp,
        userId: String?
    ):LiveData<TranscriptionDataRecordHistory?> {
        // A new event on each call means one caller's observer never receives another call's
        // transcription result.
        var res = SingleLiveEvent<TranscriptionDataRecordHistory?>()
        launchUI(HttpRequestID.CODE_TRANSCRIPTION_RECORD_DATA) {
            val it1 = repository.getTranscriptionRecord(meetingId, userId)

               res.value = it1.data
        }
        return  res

    }

}
