/*
 * Offers only a logout: the session id goes to the repository inside launchUI, and the returned
 * event receives the response's data field; a null session id is passed on unchanged.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class QuickLoginModel : CommonViewModel() {


    private val logout = SingleLiveEvent<Any>()


    fun logout(sessionId: String?): LiveData<Any> {
        launchUI(HttpRequestID.CODE_LOGOUT_DATA) {
            val responseData = repository.logout(sessionId)
            logout.value = responseData.data
        }
        return logout
    }
}
