/*
 * Suspending wrapper that hands an attachment-delete request to RetrofitClient.getService() and
 * returns its ResponseData unchanged; nothing here catches errors.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.DeleteAttachmentReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun deleteAttachments(deleteAttachmentReq: DeleteAttachmentReq) : ResponseData<Any> =
    RetrofitClient.getService().deleteAttachments(deleteAttachmentReq)
