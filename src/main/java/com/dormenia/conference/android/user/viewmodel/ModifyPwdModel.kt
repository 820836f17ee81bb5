/*
 * Backs password-change screens: each method runs a repository call inside launchUI and returns
 * its own SingleLiveEvent, which is set to the response's data field once that call returns.
 * modifyPasswd and cUserPwdUpdate are two password-update routes, and three slider calls each fill
 * their own event with SliderData. Each method returns the same field on every call, so one
 * observer also sees the results of later calls.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.ModifyPwdReq
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel

class ModifyPwdModel : CommonViewModel() {


    /**
     * Separate events keep the results of modifyPasswd and cUserPwdUpdate from reaching each
     * other's observers.
     */
    private val modifyEvent = SingleLiveEvent<Any>()
    private val cModifyEvent = SingleLiveEvent<Any>()

    private val sliderRefreshDataEvent = SingleLiveEvent<SliderData>()
    private val sliderDataEvent = SingleLiveEvent<SliderData>()
    private val cResetSliderDataEvent = SingleLiveEvent<SliderData>()
    private val cSetPasswordEvent = SingleLiveEvent<SliderData>()

    /**
     * 会议修改密码
     * */
    fun modifyPasswd(modifyPwdReq: ModifyPwdReq): LiveData<Any> {
        // The event is returned right away and only gets a value once this block has the
        // repository result, so callers should observe it rather than read it at once.
        launchUI {
            val responseData = repository.modifyPasswd(modifyPwdReq)
            modifyEvent.value = responseData.data
        }
        return modifyEvent
    }


    fun cUserPwdUpdate(modifyPwdReq: ModifyPwdReq): LiveData<Any> {
        launchUI {
            val responseData = repository.cUserPwdUpdate(modifyPwdReq)
            cModifyEvent.value = responseData.data
        }
        return cModifyEvent
    }

    /**
     * cSetPassWord
     * */
    fun csmssliderpwdupdatesend(slide: CSlideVerifyCodeRsp): LiveData<SliderData> {
        launchUI {
            val sliderData = repository.csmssliderpwdupdatesend(slide)
            cSetPasswordEvent.value = sliderData.data
        }
        return cSetPasswordEvent
    }

    fun csliderdetail(slide: CSlideVerifyCodeRsp): LiveData<SliderData> {
        launchUI {
            val sliderData = repository.csliderdetail(slide)
            sliderDataEvent.value = sliderData.data
        }
        return sliderDataEvent
    }

    /**
     * 验证码 滑块
     */
    fun getSliderRefresh(userId: String?, type: Int?): LiveData<SliderData> {
        launchUI {
            val sliderData = repository.getSlider(userId, type)
            sliderRefreshDataEvent.value = sliderData.data
        }
        return sliderRefreshDataEvent
    }


    //获取多语言
    fun getStringPwdError(): String {
        // Language "tw" gives the traditional form, "en" gives the English text, and any other
        // value falls back to the simplified Chinese text.
        return when (AppLocalData.instance.getLanguage()) {
            "tw" -> {
                "舊密碼輸入錯誤"
            }
            "en" -> {
                "Incorrect old password."
            }
            else -> {
                "旧密码输入错误"
            }
        }

    }
}
