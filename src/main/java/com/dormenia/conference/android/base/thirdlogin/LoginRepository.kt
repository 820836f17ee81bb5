/*
 * Wraps three service calls as suspend functions that run on the IO dispatcher and return their
 * response wrappers, so callers on the main scope, such as AppConfig, do not block. Exceptions
 * from the calls propagate to the caller.
 */
package com.dormenia.conference.android.base.thirdlogin

import com.dormenia.conference.android.base.http.AdminCount
import com.dormenia.conference.android.base.http.FileConfig
import com.dormenia.conference.android.base.http.LoginPriorityResponse
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoginRepository {
    suspend fun getLoginPriority(): ResponseData<LoginPriorityResponse> {
        // withContext resumes the caller on its original dispatcher with the result.
        return withContext(Dispatchers.IO) {
            RetrofitClient.service.loginPriority()
        }
    }

    suspend fun getUpLoadConfig(): ResponseData<FileConfig> {
        return withContext(Dispatchers.IO) {
            RetrofitClient.service.getUpLoadConfig()
        }
    }

    suspend fun getAdminCount(): ResponseData<AdminCount> {
        return withContext(Dispatchers.IO) {
            RetrofitClient.service.getAdminCount()
        }
    }
}
