/*
 * Backs a personal-center screen with two repository calls, logout and version check. Each runs
 * through launchUI tagged with an HttpRequestID and returns its own SingleLiveEvent, set from the
 * response's data field.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.http.AcqLatestVersionRsp
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class PersonCenterModel : CommonViewModel() {

    private val logout = SingleLiveEvent<Any>()
    private val checkVersionEvent = SingleLiveEvent<AcqLatestVersionRsp>()

    /**
     * 登出
     */
    fun logout(sessionId: String?): LiveData<Any> {
        // Uses the same request id as QuickLoginModel's logout, so the logout launches from both
        // screens carry one tag.
        launchUI(HttpRequestID.CODE_LOGOUT_DATA) {
            val responseData = repository.logout(sessionId)
            logout.value = responseData.data
        }
        return logout
    }

    /**
     * 请求当前版本
     */
    fun checkVersion(): LiveData<AcqLatestVersionRsp> {
        launchUI(HttpRequestID.CODE_CHECK_VERSION) {
            val acqLatestVersionRsp = repository.checkVersion()
            checkVersionEvent.value = acqLatestVersionRsp.data
        }
        return checkVersionEvent
    }
}
