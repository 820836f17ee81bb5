/*
 * Passes the check-version request ID and a block to launchUI. The block asks the repository for
 * the latest version and publishes the response's data on an event that the caller observes.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.http.AcqLatestVersionRsp
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class AboutModel : CommonViewModel() {
    /**
     * 检测版本信息
     */
    private var checkVersionEvent = SingleLiveEvent<AcqLatestVersionRsp>()
    fun checkVersion(): LiveData<AcqLatestVersionRsp> {

        launchUI(HttpRequestID.CODE_CHECK_VERSION) {
            val result = repository.checkVersion()
            checkVersionEvent.value = result.data
        }

        // The same event object is returned on every call. Each call starts a new request, but all
        // observers share one event.
        return checkVersionEvent
    }

}
