/*
 * Asks the origin service whether a new human can be generated; the star-projected result leaves
 * the payload type unfixed here.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 检验人物可否生成
 */
suspend fun idiotNewHumanCheck(sessionId: String, digitalType:Int): ResponseData<*> {
    return RetrofitClient.getOriginService().idiotNewHumanCheck(sessionId, digitalType)
}
