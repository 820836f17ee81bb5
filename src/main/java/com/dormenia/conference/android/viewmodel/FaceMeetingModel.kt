/*
 * Wraps three repository calls: booking a meeting, face recognition and joining a meeting. Each
 * method starts its request through launchUI with a request ID, publishes only the response's
 * data, and returns at once with its own single-event LiveData. Every call returns the same
 * instance for its method, so an observer kept from an earlier call also receives later results.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.OrderMeetingRes
import com.dormenia.conference.android.base.http.RecognitionReq
import com.dormenia.conference.android.base.http.RecognitionRes
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class FaceMeetingModel : CommonViewModel() {

    private var recognitionResEvents = SingleLiveEvent<RecognitionRes>()
    private var joinMeetingEvent = SingleLiveEvent<OrderMeetingRes>()
    private var joinMeetingInfoEvents = SingleLiveEvent<JoinMeetingRes>()

    fun orderMeeting(addMeetingInfo: AddMeetingInfo):LiveData<OrderMeetingRes> {
        launchUI(100) {

            // The response is cast to the typed ResponseData before its data is published.
            var resp = repository.orderMeeting(addMeetingInfo) as ResponseData<OrderMeetingRes>
            joinMeetingEvent.setValue(resp.data)
        }

        return joinMeetingEvent
    }

    fun recognitionFace(recognitionReq: RecognitionReq): LiveData<RecognitionRes> {
        launchUI(HttpRequestID.CODE_RECOGNITION_FACE) {
            var resp = repository.recognitionFace(recognitionReq) as ResponseData<RecognitionRes>
            recognitionResEvents.setValue(resp.data)
        }

        return recognitionResEvents
    }

    fun joinMeeting(sessionId: String?,meetingId: String?,nameInMeeting: String?,deviceNum: String?): LiveData<JoinMeetingRes> {
        launchUI(HttpRequestID.CODE_JOIN_MEETING) {
            var resp = repository.joinMeeting(sessionId, meetingId, nameInMeeting,deviceNum) as ResponseData<JoinMeetingRes>
            joinMeetingInfoEvents.setValue(resp.data)
        }

        return joinMeetingInfoEvents
    }
}
