/*
 * Wraps server requests as observable results: each method runs a block through launchUI that
 * calls the shared CommonRepository and stores the response's data in a private SingleLiveEvent.
 * It then returns that same event for the caller to observe. Subclasses reuse the repository and
 * this pattern for their own requests.
 */
package com.dormenia.conference.android.base.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.constant.HttpRequestID
import com.dormenia.conference.android.base.http.CIpTranslateRsp
import com.dormenia.conference.android.base.http.CRefreshtoken
import com.dormenia.conference.android.base.http.FreshToken
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.repository.CommonRepository
import com.dormenia.conference.android.base.ui.BaseViewModel

open class CommonViewModel : BaseViewModel() {
    /**
     * Public so that subclasses can reach their own endpoints through this single instance.
     */
    val repository = CommonRepository()

    //定义对应的数据
    private val refreshTokenEvent = SingleLiveEvent<FreshToken>()
    private val appPlanEvent = SingleLiveEvent<String>()
    private val cIpTransLateEvent = SingleLiveEvent<CIpTranslateRsp>()

    //刷新Token
    fun crefreshtoken(refreshToken: CRefreshtoken): LiveData<FreshToken> {
        launchUI {
            val result = repository.crefreshtoken(refreshToken)
            refreshTokenEvent.value = result.data
        }
        return refreshTokenEvent
    }
    fun appPlan(sessionId: String?): LiveData<String> {
        launchUI {
            val result = repository.appPlan(sessionId)
            appPlanEvent.value = result.data
        }
        return appPlanEvent
    }

    /**
     * 查询设备ip归属地
     * @param unEmail 实体RegisterEmail
     */
    fun cIpTransLate(unEmail: RegisterEmail): LiveData<CIpTranslateRsp> {
        launchUI (errorCode = HttpRequestID.CODE_IP_ADDRESS,) {
            val result = repository.cIpTransLate(unEmail)
            cIpTransLateEvent.value = result.data
        }
        return cIpTransLateEvent
    }



}
