/*
 * Fetches the checked-in attendee list using the same CheckInReq type as check-in itself, and
 * returns a response typed as CheckList.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.CheckList
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 获取签到人员名单
 */
internal suspend fun checkInList(checkInListReq: CheckInReq):ResponseData<CheckList>{
    return RetrofitClient.service.checkInList(checkInListReq)
}
