/*
 * Uploads one file to a given path through the repository and returns an event carrying the result
 * string.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel

import java.io.File
import com.dormenia.conference.android.base.constant.HttpRequestID

class UpLoadModel : CommonViewModel() {

    private val uploadFileRspEvent = SingleLiveEvent<String>()


    fun uploadCommonFile(path: String, param: File): LiveData<String> {
        launchUI(HttpRequestID.CODE_FILE_UP_LOAD) {
            val fileData = repository.uploadCommonFile(path, param)
            // Unlike the other view models, the repository result is stored as it is rather than
            // through a data field.
            uploadFileRspEvent.value = fileData
        }
        return uploadFileRspEvent
    }
}
