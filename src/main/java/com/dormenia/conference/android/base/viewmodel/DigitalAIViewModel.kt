/*
 * Exposes digital-human server operations (photo upload and status, 3D human generation, listing,
 * deletion, creation checks, default selection, 3D application) and user info lookup to the UI as
 * observable results. Each method creates a fresh SingleLiveEvent, starts the inherited launchUI
 * coroutine with a request ID, awaits the matching repository call, stores that response's data
 * field as the event value, and returns the event straight away. Callers therefore observe the
 * returned LiveData rather than reading it at once. Calls share no state beyond the inherited
 * repository and can be made in any order.
 */
package com.dormenia.conference.android.base.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.IdiotDelHumansReq
import com.dormenia.conference.android.base.http.IdiotGenHumanReq
import com.dormenia.conference.android.base.http.IdiotQueryStatusRsp
import com.dormenia.conference.android.base.http.IdiotSetDefaultReq
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import java.io.File
import com.dormenia.conference.android.base.constant.HttpRequestID

/**
 * Every method follows the same pattern, so a new endpoint should copy it, passing its own request
 * ID to launchUI.
 */
class DigitalAIViewModel : CommonViewModel() {
    /**查询照片状态*/
    fun idiotGetPicStatus(
            sessionId: String?,
            digitalType: Int = 0,
    ): LiveData<IdiotQueryStatusRsp> {
        // A new event per call keeps one request's result from reaching observers of another call.
        val liveData = SingleLiveEvent<IdiotQueryStatusRsp>()
        // The event is returned before this block finishes, so its value stays unset until the
        // repository call completes.
        launchUI(HttpRequestID.CODE_IDIOT_GET_PIC_STATUS) {
            // Assigning value uses LiveData.setValue, which is only allowed on the main thread, so
            // this block must run on it.
            liveData.value = repository.idiotGetPicStatus(
                    sessionId,
                    digitalType
            ).data
        }
        return liveData
    }

    /**获取人形虚拟人生成的状态*/
    fun idiotGetHumanStatus(
            sessionId: String?,
            pictureUrl: String?,
            digitalModelNum: String? = null,
    ): LiveData<IdiotQueryStatusRsp> {
        val liveData = SingleLiveEvent<IdiotQueryStatusRsp>()
        launchUI(HttpRequestID.CODE_IDIOT_GET_HUMAN_STATUS) {
            // Arguments are positional and all String?, so this order must match the
            // IdiotGenHumanReq constructor; swapping them would compile and silently send the
            // wrong fields.
            liveData.value = repository.idiotGetHumanStatus(IdiotGenHumanReq(
                    digitalModelNum,
                    pictureUrl,
                    sessionId
            )).data
        }
        return liveData
    }

    /**生成3D人形虚拟人*/
    fun idiotGenHuman(
            sessionId: String?,
            pictureUrl: String?,
            digitalModelNum: String? = null,
    ): LiveData<Any?> {
        val liveData = SingleLiveEvent<Any?>()
        launchUI(HttpRequestID.CODE_IDIOT_GEN_DIG_HUMAN) {
            // Builds the same request shape as the status query, but calls the generation endpoint
            // under a different request ID.
            liveData.value = repository.idiotGenHuman(IdiotGenHumanReq(
                    digitalModelNum,
                    pictureUrl,
                    sessionId
            )).data
        }
        return liveData
    }

    /**上传照片*/
    fun idiotAddPic(sessionId: String?, file: File, expectedHeight: Int, expectedWidth: Int, callBack: ProgressRequestBody.UploadCallbacks? = null, fileUnique: Int? = 0): LiveData<Any?> {
        val liveData = SingleLiveEvent<Any?>()
        launchUI(HttpRequestID.CODE_IDIOT_ADD_PIC) {
            // callBack and fileUnique are forwarded unchanged to the repository upload.
            liveData.value = repository.idiotAddPic(sessionId, file, expectedHeight, expectedWidth, callBack, fileUnique).data
        }
        return liveData
    }

    /**
     * Overload taking only a session ID; it uses the repository's one-argument idiotAddPic and
     * shares the upload's request ID.
     */
    fun idiotAddPic(sessionId: String?): LiveData<Any?> {
        val liveData = SingleLiveEvent<Any?>()
        launchUI(HttpRequestID.CODE_IDIOT_ADD_PIC) {
            liveData.value = repository.idiotAddPic(sessionId).data
        }
        return liveData
    }

    /**获取全部人形虚拟人数据*/
    fun idiotGetAllHumansInfo(
            sessionId: String?,
            digitalType: Int = 0,
    ): LiveData<IdiotAllHumansInfo> {
        val liveData = SingleLiveEvent<IdiotAllHumansInfo>()
        launchUI(HttpRequestID.CODE_IDIOT_GET_HUMANS_INFO) {
            liveData.value = repository.idiotGetAllHumansInfo(
                    sessionId,
                    digitalType
            ).data
        }
        return liveData
    }

    /**删除人形虚拟人列表*/
    fun idiotDelHuman(
            sessionId: String?,
            digitalModelNumList: ArrayList<String>? = null,
            pictureUrls: ArrayList<String>? = null,
    ): LiveData<Any?> {
        val liveData = SingleLiveEvent<Any?>()
        launchUI(HttpRequestID.CODE_IDIOT_DEL_DIG_HUMAN) {
            // Both lists default to null and are passed as is, so a caller that names neither
            // sends a request carrying only the session ID.
            liveData.value = repository.idiotDelHuman(IdiotDelHumansReq(
                    digitalModelNumList,
                    pictureUrls,
                    sessionId
            )).data
        }
        return liveData
    }

    /**能否创建新的3D虚拟人*/
    fun idiotNewHumanCheck(
            sessionId: String?,
            digitalType: Int = 0,
    ): LiveData<Any?> {
        // Result is typed Any?, so observers get whatever data the repository returns without a
        // specific model.
        val liveData = SingleLiveEvent<Any?>()
        launchUI(HttpRequestID.CODE_IDIOT_NEW_DIG_HUMAN_CHECK) {
            liveData.value = repository.idiotNewHumanCheck(
                    sessionId,
                    digitalType
            ).data
        }
        return liveData
    }

    /**获取默认虚拟人*/
    fun idiotGetDefault(sessionId: String?): LiveData<DefaultDigitals> {
        val liveData = SingleLiveEvent<DefaultDigitals>()
        launchUI(HttpRequestID.CODE_IDIOT_GET_DEFAULT) {
            // Needs only the session ID; the default is looked up for that session.
            liveData.value = repository.idiotGetDefault(sessionId).data
        }
        return liveData
    }

    /**设置默认虚拟人*/
    fun idiotSetDefault(
            sessionId: String?,
            inMeeting: Boolean? = null,
            digitalModelNum: String? = null,
            digitalType: Int? = 0,
            pictureUrl: String? = null,
            publicDigital: String? = null,
    ): LiveData<Any?> {
        val liveData = SingleLiveEvent<Any?>()
        launchUI(HttpRequestID.CODE_IDIOT_SET_DEFAULT) {
            // digitalType defaults to 0, but it is nullable, so an explicit null is sent as null
            // rather than 0.
            liveData.value = repository.idiotSetDefault(IdiotSetDefaultReq(
                    inMeeting,
                    digitalModelNum,
                    digitalType,
                    pictureUrl,
                    publicDigital,
                    sessionId
            )).data
        }
        return liveData
    }

    /**申请个3D虚拟人*/
    fun idiotApply3D(
            sessionId: String?,
            file: File,
            reApplyNum: String? = null,
            callBack: ProgressRequestBody.UploadCallbacks? = null,
            fileUnique: Int? = 0
    ): LiveData<Any?> {
        val liveData = SingleLiveEvent<Any?>()
        // Passes request ID 136 as a literal rather than an HttpRequestID constant; a change of
        // numbering there would not reach this call.
        launchUI(136) {
            liveData.value =
                    repository.idiotApply3D(sessionId, file, reApplyNum, callBack, fileUnique).data
        }
        return liveData
    }

    fun getUserInfo(sessionId: String?, userId: String?): LiveData<UserInfo> {
        val liveData = SingleLiveEvent<UserInfo>()
        // Same literal-ID pattern as idiotApply3D, here 104, with the user looked up by sessionId
        // and userId.
        launchUI(104) {
            liveData.value =
                    repository.getUserInfo(sessionId, userId).data
        }
        return liveData
    }
}
