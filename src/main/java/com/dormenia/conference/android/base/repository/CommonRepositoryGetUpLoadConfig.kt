/*
 * Fetches file configuration through the fixed RetrofitClient.service, while getUpLoadConfigByEvn
 * does the same against a caller-supplied service.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.FileConfig
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun getUpLoadConfig(): ResponseData<FileConfig> {
    return RetrofitClient.service.getUpLoadConfig()
}
