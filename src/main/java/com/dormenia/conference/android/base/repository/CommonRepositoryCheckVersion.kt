/*
 * Requests the latest version info with no arguments, through originService rather than the
 * service that every other call here uses.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.AcqLatestVersionRsp
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 检查版本
 */
internal suspend fun checkVersion():ResponseData<AcqLatestVersionRsp>{
    return RetrofitClient.originService.checkVersion()
}
