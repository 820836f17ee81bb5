/*
 * Sends a LoginReq through RetrofitClient's login call and returns its ResponseData, keeping no
 * state.
 */
package com.dormenia.conference.android.viewmodel

import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PushRepository {

    suspend fun jPushBind(param : LoginReq): ResponseData<LoginInfoResponse> {
        // withContext runs the request on the IO dispatcher and suspends the caller until it
        // finishes.
        return withContext(Dispatchers.IO){
            RetrofitClient.service.login(param)
        }
    }
}
