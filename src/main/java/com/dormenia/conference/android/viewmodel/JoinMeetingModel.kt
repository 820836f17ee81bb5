/*
 * Wraps repository calls for joining a meeting, loading meeting data and details, reading user
 * info, and reading or setting the idiot default. Each method makes a new SingleLiveEvent, passes
 * a request id and a block to launchUI, and returns the event at once. When the block runs, it
 * stores the response's data field in the event. A caller must observe the returned LiveData to
 * get that value, because nothing is filled in before the method returns.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.IdiotSetDefaultReq
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class JoinMeetingModel : CommonViewModel() {
    fun getMeetingData(sessionId: String?): LiveData<MutableList<MutableList<MeetingDetailInfo>>> {
        val live = SingleLiveEvent<MutableList<MutableList<MeetingDetailInfo>>>()
        launchUI(HttpRequestID.CODE_MEETING_DATA) {
            // The cast to a nullable list gives null when data is null, but generic erasure means
            // only the outer MutableList type is checked here, so a wrong element type shows up
            // later, wherever an element is read.
            val data = repository.getMeetingData(sessionId).data as MutableList<MutableList<MeetingDetailInfo>>?
            live.value = data
        }
        return live
    }

    fun joinMeeting(
        sessionId: String?,
        meetingId: String?,
        userName: String?,
        macAddress: String?
    ): LiveData<JoinMeetingRes> {
        val live = SingleLiveEvent<JoinMeetingRes>()
        // The literal 100 takes the request-id slot that the other methods fill with HttpRequestID
        // constants.
        launchUI(100) {
            val data = repository.joinMeeting(sessionId, meetingId, userName, macAddress).data
            live.value = data
        }
        return live
    }

    fun queryMeetingDetail(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?
    ): LiveData<MeetingDetailInfo> {
        val live = SingleLiveEvent<MeetingDetailInfo>()
        launchUI(HttpRequestID.CODE_MEETING_DETAIL) {
            val data = repository.queryMeetingDetail(sessionId, meetingId, macAddress).data
            live.value = data
        }
        return live
    }

    /**
     * With digitalType left out, the repository gets 0.
     */
    fun idiotGetAllHumansInfo(sessionId: String?, digitalType: Int = 0): LiveData<IdiotAllHumansInfo> {
        val live = SingleLiveEvent<IdiotAllHumansInfo>()
        launchUI(HttpRequestID.CODE_IDIOT_GET_HUMANS_INFO) {
            val data = repository.idiotGetAllHumansInfo(sessionId, digitalType).data
            live.value = data
        }
        return live
    }

    fun idiotNewHumanCheck(sessionId: String?, digitalType: Int = 0): LiveData<Any> {
        val live = SingleLiveEvent<Any>()
        launchUI(HttpRequestID.CODE_IDIOT_NEW_DIG_HUMAN_CHECK) {
            val data = repository.idiotNewHumanCheck(sessionId, digitalType).data
            live.value = data
        }
        return live
    }

    fun idiotGetDefault(sessionId: String?): LiveData<DefaultDigitals> {
        val live = SingleLiveEvent<DefaultDigitals>()
        launchUI(HttpRequestID.CODE_IDIOT_GET_DEFAULT) {
            val data = repository.idiotGetDefault(sessionId).data
            live.value = data
        }
        return live
    }

    /**
     * A parameter left out reaches the request as null, except digitalType, which defaults to 0.
     */
    fun idiotSetDefault(
        sessionId: String?,
        inMeeting: Boolean? = null,
        digitalModelNum: String? = null,
        digitalType: Int? = 0,
        pictureUrl: String? = null,
        publicDigital: String? = null
    ): LiveData<Any> {
        val live = SingleLiveEvent<Any>()
        launchUI(HttpRequestID.CODE_IDIOT_SET_DEFAULT) {
            // The arguments are positional, so their order must match the IdiotSetDefaultReq
            // constructor, with sessionId passed last, not first as in this method's own
            // signature.
            val data = repository.idiotSetDefault(
                IdiotSetDefaultReq(
                    inMeeting,
                    digitalModelNum,
                    digitalType,
                    pictureUrl,
                    publicDigital,
                    sessionId
                )
            ).data
            live.value = data
        }
        return live
    }

    fun getUserInfo(sessionId: String?, userId: String?): LiveData<UserInfo> {
        val live = SingleLiveEvent<UserInfo>()
        // Like joinMeeting, this passes a literal request id instead of an HttpRequestID constant.
        launchUI(104) {
            val data = repository.getUserInfo(sessionId, userId).data
            live.value = data
        }
        return live
    }
}
