/*
 * Posts a meeting background setting through RetrofitClient.getOriginService, not getService as
 * setLang does, and returns the raw response unchanged.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.MeetingBackgroundCommonReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun setMeetingBackground(reqData: MeetingBackgroundCommonReq): ResponseData<*> {
    return RetrofitClient.getOriginService()
        .setMeetingBackground(reqData)
}
