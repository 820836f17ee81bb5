/*
 * Wraps repository calls for voice registration in a view model and hands each result to the UI as
 * a one-shot LiveData event. Each public method runs its repository call inside launchUI under a
 * request id and stores the result in its own SingleLiveEvent field. The method then returns that
 * field straight away. The same event object comes back on every call, so the UI observes it and
 * receives whatever value the block sets.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.GetUploadUrlRsp
import com.dormenia.conference.android.base.http.ReadContentRsp
import com.dormenia.conference.android.base.http.VoiceRegisterReq
import com.dormenia.conference.android.base.http.VoiceResult
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import java.io.File
import com.dormenia.conference.android.base.constant.HttpRequestID

class VoiceRegisterModel : CommonViewModel() {

    /**
     * These three events are all filled from the same repository.readContents call; keeping them
     * separate tells the observer whether a load came from reading, changing or fetching the next
     * contents.
     */
    private val readContentEvent = SingleLiveEvent<ReadContentRsp>()
    private val changeContentEvent = SingleLiveEvent<ReadContentRsp>()
    private val getNextContentEvent = SingleLiveEvent<ReadContentRsp>()
    private val uploadUrlRspEvent = SingleLiveEvent<GetUploadUrlRsp>()
    private val uploadFileRspEvent = SingleLiveEvent<String>()
    private val voiceResultRspEvent = SingleLiveEvent<VoiceResult>()


    /**
     * The returned event holds no new value yet; it gets one only when the launchUI block assigns
     * the unwrapped response.
     */
    fun readContents(sessionId: String?): LiveData<ReadContentRsp> {
        launchUI(122) {
            val data = repository.readContents(sessionId)
            readContentEvent.value = data.data
        }
        return readContentEvent
    }

    fun getNextContents(sessionId: String?): LiveData<ReadContentRsp> {
        launchUI(122) {
            val data = repository.readContents(sessionId)
            getNextContentEvent.value = data.data
        }
        return getNextContentEvent
    }

    fun changeContents(sessionId: String?): LiveData<ReadContentRsp> {
        launchUI(122) {
            val data = repository.readContents(sessionId)
            changeContentEvent.value = data.data
        }
        return changeContentEvent
    }


    /**
     * num defaults to 1 and is passed to the repository unchanged.
     */
    fun getUploadUrl(sessionId: String?, num: Int = 1): LiveData<GetUploadUrlRsp> {
        launchUI(HttpRequestID.CODE_GET_UPLOAD_URL) {
            val data = repository.getUploadUrl(sessionId, num)
            uploadUrlRspEvent.value = data.data
        }
        return uploadUrlRspEvent
    }

    /**
     * Unlike the other calls, the repository result goes into the event as it is, without
     * unwrapping a data field.
     */
    fun uploadCommonFile(path: String, param: File): LiveData<String> {
        launchUI(HttpRequestID.CODE_FILE_UP_LOAD) {
            val s = repository.uploadCommonFile(path,param)
            uploadFileRspEvent.value = s
        }
        return uploadFileRspEvent
    }

    fun getVoiceRegisterReq(voiceRegisterReq: VoiceRegisterReq): LiveData<VoiceResult> {
        launchUI(HttpRequestID.CODE_VOICE_RESULT) {
            val data = repository.getVoiceRegisterReq(voiceRegisterReq)
            voiceResultRspEvent.value = data.data
        }
        return voiceResultRspEvent
    }
}
