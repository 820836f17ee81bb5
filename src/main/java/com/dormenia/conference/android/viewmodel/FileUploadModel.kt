/*
 * Runs a file upload through the shared repository inside launchUI and posts the server's string
 * reply on a single-shot event; every call returns that same event object.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import java.io.File

class FileUploadModel : CommonViewModel() {

    private val uploadFileRspEvent = SingleLiveEvent<String?>()

    /**
     * @param fileUnique 标识上传的那个文件
     */
    fun uploadCommonFile(
        path: String,
        param: File,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique: Int? = 0,
    ): LiveData<String?> {
        // A null fileUnique becomes 0 for launchUI, while the repository still receives the raw
        // value.
        launchUI(fileUnique ?: 0) {
            val rsp = repository.uploadCommonFile(path, param, callBack, fileUnique)
            uploadFileRspEvent.value = rsp
        }
        return uploadFileRspEvent
    }
}
