/*
 * Wraps the meeting background requests: fetching, setting, deleting and uploading. Each one runs
 * through launchUI with its own HttpRequestID error code and calls the inherited repository. The
 * response data goes into a private event, and the method returns that event for the caller to
 * observe. Each operation has its own event, so results of different operations never mix.
 * Repeated calls of the same operation share one event, and the newest response overwrites the
 * earlier one.
 */
package com.dormenia.conference.android.base.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.MeetingBackgroundCommonReq
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.MeetingBackgroundDelReq
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import java.io.File
import com.dormenia.conference.android.base.constant.HttpRequestID

class MeetingBgModel : CommonViewModel() {
    //定义对应的数据
    private val meetingBackgroundDataEvents = SingleLiveEvent<MeetingBackgroundData>()
    /**
     * Typed Any because the set and delete results are only passed on here and never read.
     */
    private val setMeetingBackgroundEvent = SingleLiveEvent<Any>()
    private val delMeetingBackgroundEvent = SingleLiveEvent<Any>()
    private val uploadMeetingBackgroundEvent = SingleLiveEvent<MeetingBackgroundData>()

    /**
     * 获取背景
     */
    fun getMeetingBackground(sessionId: String?): LiveData<MeetingBackgroundData> {
        launchUI(errorCode = HttpRequestID.CODE_GET_MEETING_BACKGROUND_DATA,) {
            val result = repository.getMeetingBackground(sessionId)
            meetingBackgroundDataEvents.value = result.data
        }
        return meetingBackgroundDataEvents
    }
    /**
     * 设置背景
     */
    fun setMeetingBackground(sessionId: String?,current:String?): LiveData<Any> {
        launchUI(errorCode = HttpRequestID.CODE_SET_MEETING_BACKGROUND,) {
            // The request takes current first and sessionId second, the reverse of this method's
            // parameter order.
            val unBg = MeetingBackgroundCommonReq(current,sessionId)
            val result = repository.setMeetingBackground(unBg)
            setMeetingBackgroundEvent.value = result.data
        }
        return setMeetingBackgroundEvent
    }

    /**
     * 删除背景
     */
    fun delMeetingBackground(sessionId: String?,current:String?): LiveData<Any> {
        launchUI(errorCode = HttpRequestID.CODE_DEL_MEETING_BACKGROUND,) {
            // Same argument order as in setMeetingBackground: current first, then sessionId.
            val unBg = MeetingBackgroundDelReq(current,sessionId)
            val result = repository.delMeetingBackground(unBg)
            delMeetingBackgroundEvent.value = result.data
        }
        return delMeetingBackgroundEvent
    }

    /**
     * 上传背景
     * @param sessionId sessionId
     * @param file 文件
     * @param callBack 监听实体
     * @param fileUnique 文件唯一值
     */
    fun uploadMeetingBackground(sessionId: String?,file: File,
        callBack: ProgressRequestBody.UploadCallbacks? = null, fileUnique: Int? = 0
    ): LiveData<MeetingBackgroundData> {
        // callBack and fileUnique go to the repository unchanged. A call that gives only sessionId
        // and file sends null and 0.
        launchUI(errorCode = HttpRequestID.CODE_UPLOAD_MEETING_BACKGROUND) {
            val result = repository.uploadMeetingBackground(sessionId, file,callBack,fileUnique)
            uploadMeetingBackgroundEvent.value = result.data
        }
        return uploadMeetingBackgroundEvent
    }

}
