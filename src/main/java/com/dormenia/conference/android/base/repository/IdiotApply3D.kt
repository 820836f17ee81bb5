/*
 * Uploads a file with an optional session id and re-apply count through
 * RetrofitClient.originService.idiotApply3D. Supplying a callback swaps in a progress-reporting
 * body, keyed by fileUnique, or by 0 when that is null.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal suspend fun idiotApply3D(
    callBack: ProgressRequestBody.UploadCallbacks?,
    sessionId: String?,
    reApplyNum: String?,
    fileUnique: Int?,
    file: File
): ResponseData<*> {
    val requestFile: RequestBody = if (callBack != null) {
        ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data") { percentage, id ->
            callBack.onProgressUpdate(percentage, id)
        }
    } else {
        // Without a callback the file is sent as a plain multipart form body with no progress
        // reporting.
        RequestBody.create(MultipartBody.FORM, file)
    }
    val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)

    val realSession: RequestBody? = when {
        !sessionId.isNullOrEmpty() -> RequestBody.create("text/plain".toMediaTypeOrNull(), sessionId)
        else -> null
    }

    // As with the session, an empty or null reApplyNum becomes null rather than an empty text
    // part.
    val realReApplyNum  : RequestBody? = when {
        !reApplyNum.isNullOrEmpty() -> RequestBody.create("text/plain".toMediaTypeOrNull(), reApplyNum)
        else -> null
    }

    return RetrofitClient.originService.idiotApply3D(realSession, realReApplyNum, body)
}
