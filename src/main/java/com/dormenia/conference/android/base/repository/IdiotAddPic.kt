/*
 * Uploads a file as a multipart part named "file", along with an optional session id and the
 * expected height and width as plain-text parts, through RetrofitClient.originService rather than
 * the default service. A non-null callback switches the file body to a progress-reporting one;
 * otherwise a plain form body is sent.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal suspend fun idiotAddPic(
    callBack: ProgressRequestBody.UploadCallbacks?,
    sessionId: String?,
    expectedHeight: Int,
    expectedWidth: Int,
    fileUnique: Int?,
    file: File
): ResponseData<*> {
    // With a callback, the upload id defaults to 0 when fileUnique is null, and each progress
    // update is forwarded with its percentage and id.
    val requestFile: RequestBody = if (callBack != null) {
        ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data") { percentage, id ->
            callBack.onProgressUpdate(percentage, id)
        }
    } else {
        RequestBody.create(MultipartBody.FORM, file)
    }
    val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)

    // A null or empty session id both give a null part.
    val realSession: RequestBody? = when {
        !sessionId.isNullOrEmpty() -> RequestBody.create("text/plain".toMediaTypeOrNull(), sessionId)
        else -> null
    }

    val exH = RequestBody.create("text/plain".toMediaTypeOrNull(), expectedHeight.toString())
    val exW = RequestBody.create("text/plain".toMediaTypeOrNull(), expectedWidth.toString())

    return RetrofitClient.originService.idiotAddPic(realSession,exH, exW, body)
}
