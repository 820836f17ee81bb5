/*
 * Makes the same request as getUpLoadConfig, but on whichever ApiService the caller passes, so
 * another configured client can be queried.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ApiService
import com.dormenia.conference.android.base.http.FileConfig
import com.dormenia.conference.android.base.http.ResponseData

suspend fun getUpLoadConfigByEvn(
    service: ApiService
): ResponseData<FileConfig> {
    return service.getUpLoadConfig()
}
