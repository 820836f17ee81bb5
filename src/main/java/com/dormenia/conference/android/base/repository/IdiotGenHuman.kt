/*
 * Forwards a generate-human request to RetrofitClient.originService and returns the untyped
 * response without inspecting or altering it.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.IdiotGenHumanReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

internal suspend fun idiotGenHuman(
    reqData: IdiotGenHumanReq
):ResponseData<*> {
    return RetrofitClient.originService.idiotGenHuman(reqData)
}
