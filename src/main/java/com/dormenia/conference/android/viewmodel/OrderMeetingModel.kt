/*
 * Runs meeting requests: ordering, modifying and querying a meeting, and uploading a file. Each
 * method starts a block through launchUI with a request id, awaits a repository call inside it,
 * and writes the response's data into a SingleLiveEvent. It returns that event at once, before the
 * data arrives. The order, modify and query events are fields, so repeated calls of one method
 * return the same LiveData, while each upload builds its own.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.FileData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.OrderMeetingRes
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import java.io.File
import com.dormenia.conference.android.base.constant.HttpRequestID

class OrderMeetingModel: CommonViewModel() {
    /**
     * Shared by every orderMeeting call, so a later order's result replaces an earlier one on the
     * same object.
     */
    private val joinMeetingEvent = SingleLiveEvent<OrderMeetingRes>()
    private val modifyMeetingEvent = SingleLiveEvent<Any>()
    private val searchResEvents: SingleLiveEvent<MeetingDetailInfo> = SingleLiveEvent()
    /**
     * 预约会议
     */
    fun orderMeeting(addMeetingInfo: AddMeetingInfo): LiveData<OrderMeetingRes> {
        launchUI(HttpRequestID.CODE_ORDER_MEETING){
            val result = repository.orderMeeting(addMeetingInfo)
            joinMeetingEvent.value = result.data
        }
        return joinMeetingEvent
    }

    /**
     * 修改会议
     */
    fun modifyMeeting(addMeetingInfo: AddMeetingInfo, meetingId: String?): LiveData<Any> {
        launchUI(100){
            val result = repository.modifyMeeting(addMeetingInfo, meetingId)
            modifyMeetingEvent.value = result.data
        }
        return modifyMeetingEvent
    }

    /**
     * 查询会议详情
     */
    fun queryMeetingDetail(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?,
        isFromHistory: Boolean = false,
        modifyAll: Boolean = false
    ): LiveData<MeetingDetailInfo>{
        // Five caller values are passed on, with null filled in between macAddress and
        // isFromHistory.
        launchUI(HttpRequestID.CODE_MEETING_DETAIL){
           val result =  repository.queryMeetingDetail(
                sessionId, meetingId,
                macAddress, null, isFromHistory,
                modifyAll)
            searchResEvents.value = result.data
        }
        return searchResEvents
    }

    fun uploadCommonFile(
        path: String,
        param: File,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique: Int? = 0,
        appId: String? = null,
        store: String? =null,
        sessionId: String? =null,
        meetingId: String?,
        userId: String?,
        userName: String?,
        name:String? = null
    ):LiveData<FileData>{
        // Built anew for each call, so parallel uploads report to separate observers.
        val fileDataCommonRsp = SingleLiveEvent<FileData>()
        // A null fileUnique falls back to 0, both as the request id here and as the stamped value
        // below; fileUnique 3 gives launchUI(3) and file.fileUnique = 3.
        launchUI(fileUnique?:0){
            val uploadFileData = repository.upload(path,param,callBack,fileUnique,appId,store,sessionId,meetingId,
                userId,userName,name)
            // The safe-call chain skips the stamp when data or file is null, and the null data is
            // still posted.
            uploadFileData.data?.file?.fileUnique=fileUnique?:0
            fileDataCommonRsp.value = uploadFileData.data
        }
        return fileDataCommonRsp
    }
}
