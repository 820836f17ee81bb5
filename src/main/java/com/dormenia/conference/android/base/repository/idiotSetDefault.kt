/*
 * Sets the default digital human look by handing the request object to the origin service; the
 * payload type is left star-projected.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.IdiotSetDefaultReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 设置数字人默认形象
 * @param rsqData
 */
suspend fun idiotSetDefault(rsqData:IdiotSetDefaultReq): ResponseData<*> {
    return RetrofitClient.getOriginService().idiotSetDefault(rsqData)
}
