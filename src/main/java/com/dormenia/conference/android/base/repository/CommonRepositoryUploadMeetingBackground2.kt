/*
 * Uploads a meeting background file as a multipart request through
 * RetrofitClient.getOriginService, with optional progress reporting and an optional session id
 * part. It builds the file body the same way as the generic upload, but it sends only the file and
 * the session id.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun uploadMeetingBackground(
    callBack: ProgressRequestBody.UploadCallbacks?,
    sessionId: String?,
    fileUnique: Int?,
    file: File
): ResponseData<MeetingBackgroundData> {
    // Report progress only when a callback is supplied
    val requestFile: RequestBody = callBack?.let {
        // fileUnique defaults to 0 when null and is handed to ProgressRequestBody together with
        // the file, while each progress update is forwarded to the callback.
        ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data") { current, total ->
            callBack.onProgressUpdate(current, total)
        }
    } ?: file.asRequestBody("multipart/form-data".toMediaTypeOrNull())


    val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

    // An empty session id is left out of the request
    val sessionIdRequestBody = sessionId?.takeIf { it.isNotEmpty() }?.run {
        this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    // The session id part goes before the file part, matching the order of
    // uploadMeetingBackground's parameters, and a null session part is still passed along.
    return RetrofitClient.getOriginService()
        .uploadMeetingBackground(
            sessionIdRequestBody,
            filePart
        )
}
