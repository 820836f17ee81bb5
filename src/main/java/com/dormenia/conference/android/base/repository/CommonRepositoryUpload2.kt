/*
 * Builds and sends a multipart file upload in which the file becomes a form part named "file" and
 * each optional text field becomes either a plain-text part or null. The file body reports
 * progress when a callback exists and is a plain file body otherwise. The path and all parts are
 * passed by position to uploadFile, so their order must match that method's parameters.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.FileData
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun upload(
    callBack: ProgressRequestBody.UploadCallbacks?,
    appId: String?,
    store: String?,
    sessionId: String?,
    meetingId: String?,
    userId: String?,
    userName: String?,
    name: String?,
    path: String,
    fileUnique: Int?,
    file: File
): ResponseData<FileData> {

    // Report progress only when a callback is supplied
    val requestFile: RequestBody = callBack?.let {
        // A null fileUnique falls back to 0. Both the progress body and the fallback body use the
        // multipart/form-data media type.
        ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data") { current, total ->
            callBack.onProgressUpdate(current, total)
        }
    } ?: file.asRequestBody("multipart/form-data".toMediaTypeOrNull())


    // Empty text fields are left out of the request
    val appIdRequestBody = appId?.takeIf { it.isNotEmpty() }?.run {
        // For example, appId "" and appId null both yield null, while "a1" yields a text/plain
        // body holding "a1".
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    val storeRequestBody = store?.takeIf { it.isNotEmpty() }?.run {
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    val sessionIdRequestBody = sessionId?.takeIf { it.isNotEmpty() }?.run {
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    val meetingIdRequestBody = meetingId?.takeIf { it.isNotEmpty() }?.run {
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    val userIdRequestBody = userId?.takeIf { it.isNotEmpty() }?.run {
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    val userNameRequestBody = userName?.takeIf { it.isNotEmpty() }?.run {
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    val nameRequestBody = name?.takeIf { it.isNotEmpty() }?.run {
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    // The part's filename is taken from the file itself, not from the name argument, which is sent
    // separately as its own text part.
    val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

    // The path goes first, then the seven text parts in parameter order with nulls passed through,
    // and the file part comes last.
    return RetrofitClient.getService()
        .uploadFile(
            path,
            appIdRequestBody,
            storeRequestBody,
            sessionIdRequestBody,
            meetingIdRequestBody,
            userIdRequestBody,
            userNameRequestBody,
            nameRequestBody,
            filePart
        )
}
