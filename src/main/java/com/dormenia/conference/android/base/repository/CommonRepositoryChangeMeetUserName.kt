/*
 * Passes a ChangeMeetUserNameReq to the service's rename call and returns the untyped response
 * unchanged, catching no errors.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ChangeMeetUserNameReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 更新会议成员名称
 */

internal suspend fun changeMeetUserName(req: ChangeMeetUserNameReq):ResponseData<*>{
    return RetrofitClient.service.changeMeetUserName(req)
}
