/*
 * Exposes the conference app's network requests to the UI as LiveData. Each public method hands
 * launchUI a request ID and a block. The block calls the inherited repository, copies the
 * response's data field into a SingleLiveEvent, and the method returns that event for observing.
 * Most methods write into one event held in a field, so repeated calls hand back the same object.
 * Several methods reach the same repository call and differ only in request ID and target event.
 * queryMeetingDetailByLink instead builds a fresh event on each call, and no method reads
 * another's state, so calls may come in any order.
 */
package com.dormenia.conference.android.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.http.AcqLatestVersionRsp
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.OrderMeetingRes
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

/**
 * Inherits launchUI and repository from CommonViewModel; the fields below are the only state it
 * adds, and none of them is reassigned after construction.
 */
class MainModel: CommonViewModel() {

    /**
     * Result of getMeetingData: the nested list from the response's data, passed through as is
     * without flattening or reordering.
     */
    private var meetingInfoEvents = SingleLiveEvent<List<List<MeetingDetailInfo>>>()
    /**
     * This and the next three fields all carry MeetingDetailInfo from the same
     * repository.queryMeetingDetail call; because they are separate objects, an observer of one
     * query never receives another query's result.
     */
    private var meetingDetailInfoEvents = SingleLiveEvent<MeetingDetailInfo>()
    private var meetingDetailInfoOrderEvents = SingleLiveEvent<MeetingDetailInfo>()
    private var meetingDetailEvents = SingleLiveEvent<MeetingDetailInfo>()
    private var meetingNotResetEvents = SingleLiveEvent<MeetingDetailInfo>()
    /**
     * The four JoinMeetingRes events starting here all take results of repository.joinMeeting
     * under the same request ID, so which one fires depends only on which join method was called.
     */
    private var joinMeetingInfoEvents = SingleLiveEvent<JoinMeetingRes>()
    private var joinMeetingInfoForLinkEvents = SingleLiveEvent<JoinMeetingRes>()
    private var joinErrorInfoEvents = SingleLiveEvent<JoinMeetingRes>()
    private var joinByItemEvents = SingleLiveEvent<JoinMeetingRes>()
    private var loginResponse = SingleLiveEvent<LoginInfoResponse>()
    private var userResponse = SingleLiveEvent<UserInfo>()

    /**
     * Typed Any because exitMeet forwards whatever the exit response's data holds.
     */
    private var exitMeetEvent = SingleLiveEvent<Any>()
    private var checkVersionEvent = SingleLiveEvent<AcqLatestVersionRsp>()
    /**
     * Filled by orderMeeting, despite its name; orderMeetingEvent is filled by
     * orderMeetingNotReset.
     */
    private var joinMeetingEvent = SingleLiveEvent<OrderMeetingRes>()
    private var orderMeetingEvent = SingleLiveEvent<OrderMeetingRes>()

    fun getMeetingData(sessionId: String?): LiveData<List<List<MeetingDetailInfo>>> {
        launchUI(HttpRequestID.CODE_MEETING_DATA) {
            val data: ResponseData<List<List<MeetingDetailInfo>>> =
                repository.getMeetingData(sessionId)
            // If repository.getMeetingData throws, this assignment is skipped and the event keeps
            // its previous value; how the error is handled is left to launchUI.
            meetingInfoEvents.value = data.data;
        }
        return meetingInfoEvents
    }

    fun orderMeeting(addMeetingInfo: AddMeetingInfo): LiveData<OrderMeetingRes> {
        // The request ID here is a bare number rather than a HttpRequestID constant, and it is
        // passed to launchUI unchanged.
        launchUI(100) {
            val data: ResponseData<OrderMeetingRes> =
                repository.orderMeeting(addMeetingInfo)
            joinMeetingEvent.value = data.data;
        }
        return joinMeetingEvent
    }

    /**
     * Makes the same repository.orderMeeting call as orderMeeting but under ORDER_NOT_RESET_URL
     * and into orderMeetingEvent, so observers of the two methods never see each other's results.
     */
    fun orderMeetingNotReset(addMeetingInfo: AddMeetingInfo): LiveData<OrderMeetingRes> {
        launchUI(HttpRequestID.ORDER_NOT_RESET_URL) {
            val data = repository.orderMeeting(addMeetingInfo);
            orderMeetingEvent.value = data.data
        }
        return orderMeetingEvent
    }

    /**
     * meetingId and linkSuffix default to null but macAddress, between them, has no default, so a
     * caller that omits meetingId must name macAddress, e.g. queryMeetingDetail(sid, macAddress =
     * mac).
     */
    fun queryMeetingDetail(sessionId: String?,
                           meetingId: String? = null,
                           macAddress: String?,
                           linkSuffix: String? = null

    ): LiveData<MeetingDetailInfo> {
        launchUI(HttpRequestID.CODE_MEETING_DETAIL) {
            val data = repository.queryMeetingDetail(
                sessionId,
                meetingId,
                macAddress,
                linkSuffix
            );
            meetingDetailInfoEvents.value = data.data
        }
        return meetingDetailInfoEvents
    }

    fun queryOrderMeetingDetail(sessionId: String?,
                           meetingId: String? = null,
                           macAddress: String?,
                           linkSuffix: String? = null

    ): LiveData<MeetingDetailInfo> {
        // Same repository request as queryMeetingDetail, tagged ORDER_MEETING_DETAIL and delivered
        // to its own event.
        launchUI(HttpRequestID.ORDER_MEETING_DETAIL) {
            val data = repository.queryMeetingDetail(
                sessionId,
                meetingId,
                macAddress,
                linkSuffix
            );
            meetingDetailInfoOrderEvents.value = data.data
        }
        return meetingDetailInfoOrderEvents
    }

    fun queryMeetingDetailByLink(sessionId: String?,
                                      meetingId: String? = null,
                                      macAddress: String?,
                                      linkSuffix: String? = null

    ): LiveData<MeetingDetailInfo> {
        // Created per call and held only by the returned value, so each caller gets a separate
        // event that only this call's response reaches; nothing else in the model keeps a
        // reference to it.
        val meetingDetailInfoForLinkEvents = SingleLiveEvent<MeetingDetailInfo>()
        // These debug logs only trace the order in which this method's steps run relative to the
        // launched block.
        Log.d("ForegroundListener","2222222222222222222222222")
        launchUI(HttpRequestID.ORDER_COPY) {
            Log.d("ForegroundListener","333333333333333333333333333333")
            val data = repository.queryMeetingDetail(
                sessionId,
                meetingId,
                macAddress,
                linkSuffix
            );
            meetingDetailInfoForLinkEvents.value = data.data
            Log.d("ForegroundListener","44444444444444444444444")
        }
        Log.d("ForegroundListener","5555555555555555555555")
        return meetingDetailInfoForLinkEvents
    }

    fun queryMeetingByThirdDetail(sessionId: String?,
                           meetingId: String? = null,
                           macAddress: String?,
                           linkSuffix: String? = null

    ): LiveData<MeetingDetailInfo> {
        // This method and queryMeetingByThirdDetailNotReset share parameters and repository call;
        // they differ only in request ID and target event.
        launchUI(HttpRequestID.GET_MEETING_INFO) {
            val data = repository.queryMeetingDetail(
                sessionId,
                meetingId,
                macAddress,
                linkSuffix
            );
            meetingDetailEvents.value = data.data
        }
        return meetingDetailEvents
    }

    fun queryMeetingByThirdDetailNotReset(sessionId: String?,
                                  meetingId: String? = null,
                                  macAddress: String?,
                                  linkSuffix: String? = null

    ): LiveData<MeetingDetailInfo> {
        launchUI(HttpRequestID.NOT_RESET_URL) {
            val data = repository.queryMeetingDetail(
                sessionId,
                meetingId,
                macAddress,
                linkSuffix
            );
            meetingNotResetEvents.value = data.data
        }
        return meetingNotResetEvents
    }

    fun joinMeeting(sessionId: String?,
                    meetingId: String?,
                    userName: String?,
                    macAddress: String?): LiveData<JoinMeetingRes> {
        // Each join method passes its four arguments straight to repository.joinMeeting in the
        // same order, with no checks for null.
        launchUI(HttpRequestID.CODE_JOIN_MEETING) {
            val data = repository.joinMeeting(sessionId, meetingId, userName, macAddress);
            joinMeetingInfoEvents.value = data.data
        }
        return joinMeetingInfoEvents
    }

    fun joinMeetingByLink(sessionId: String?,
                    meetingId: String?,
                    userName: String?,
                    macAddress: String?): LiveData<JoinMeetingRes> {
        // Same request and ID as joinMeeting; only the event written differs, which keeps
        // link-based joins apart from other join observers.
        launchUI(HttpRequestID.CODE_JOIN_MEETING) {
            val data = repository.joinMeeting(sessionId, meetingId, userName, macAddress);
            joinMeetingInfoForLinkEvents.value = data.data
        }
        return joinMeetingInfoForLinkEvents
    }

    fun joinMeetingByError(sessionId: String?,
                    meetingId: String?,
                    userName: String?,
                    macAddress: String?): LiveData<JoinMeetingRes> {
        launchUI(HttpRequestID.CODE_JOIN_MEETING) {
            val data = repository.joinMeeting(sessionId, meetingId, userName, macAddress);
            joinErrorInfoEvents.value = data.data
        }
        return joinErrorInfoEvents
    }

    fun joinMeetingByItem(sessionId: String?,
                           meetingId: String?,
                           userName: String?,
                           macAddress: String?): LiveData<JoinMeetingRes> {
        launchUI(HttpRequestID.CODE_JOIN_MEETING) {
            val data = repository.joinMeeting(sessionId, meetingId, userName, macAddress);
            joinByItemEvents.value = data.data
        }
        return joinByItemEvents
    }

    fun login(loginReq: LoginReq): LiveData<LoginInfoResponse> {
        launchUI(HttpRequestID.CODE_LOGIN_DATA) {
            val data = repository.login(loginReq)
            // The response's data is stored without inspection, so any login outcome reaches
            // observers.
            loginResponse.value = data.data
        }
        return loginResponse
    }

    fun getUserInfo(sessionId: String?, userId: String?): LiveData<UserInfo> {
        // Like orderMeeting, a bare numeric request ID is handed to launchUI as is.
        launchUI(104) {
            val data = repository.getUserInfo(sessionId, userId)
            userResponse.value = data.data
        }
        return userResponse
    }

    /**
     * isException defaults to false and is forwarded unchanged to repository.exitMeet, so callers
     * pass true only for the exceptional exit path.
     */
    fun exitMeet(sessionId: String?, meetingId: String?, anonymousUserId: String?, isException : Boolean = false): LiveData<Any> {
        launchUI(HttpRequestID.CODE_EXIT_MEET) {
            val data = repository.exitMeet(sessionId, meetingId, anonymousUserId, isException)
            exitMeetEvent.value = data.data
        }
        return exitMeetEvent
    }

    fun checkVersion(): LiveData<AcqLatestVersionRsp> {
        launchUI(HttpRequestID.CODE_CHECK_VERSION) {
            val data = repository.checkVersion()
            // Observers receive whatever data repository.checkVersion returns; this method takes
            // no input.
            checkVersionEvent.value = data.data
        }
        return checkVersionEvent
    }
}
