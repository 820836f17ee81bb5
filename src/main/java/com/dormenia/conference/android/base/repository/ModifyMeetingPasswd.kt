/*
 * Passes a ModifyMeetingPwdReq to the service's meeting password call; modifyPasswd uses the
 * separate ModifyPwdReq type instead.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ModifyMeetingPwdReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun modifyMeetingPasswd(modifyPwdReq : ModifyMeetingPwdReq): ResponseData<*> {
    return RetrofitClient.getService().modifyMeetingPasswd(modifyPwdReq)
}
