/*
 * Drives email registration and password-reset screens by wrapping repository calls for slider
 * verification, email checks, code sending, registration and saving. Each request method hands a
 * block to launchUI and returns its event field at once, so the value arrives only after the
 * repository call finishes and its data.data is set on that field. Each request method keeps its
 * own event field, reused across calls, so observers of a returned LiveData see every later result
 * of that same request. getStringEmailError makes no request and picks a message from the stored
 * app language.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.RegisterEmailResponse
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class EmailRegisterModel:CommonViewModel(){
    /**
     * Each field is private and reaches callers only as the read-only LiveData returned by its
     * method.
     */
    private val sliderDataEvent = SingleLiveEvent<SliderData>()
    private val sliderRefreshDataEvent = SingleLiveEvent<SliderData>()
    private val registerEmailEvent = SingleLiveEvent<RegisterEmailResponse>()
    private val cEmailCheckEvent = SingleLiveEvent<RegisterEmail?>()
    private val emailForgetEvent = SingleLiveEvent<RegisterEmail?>()
    private val cregisterSendEvent = SingleLiveEvent<Any?>()
    private val cforgeEventSend = SingleLiveEvent<Any?>()
    private val csaveEvent = SingleLiveEvent<Any?>()

    /**
     * The returned LiveData is still empty when this returns; callers must observe it, since
     * reading its value right away gives no slider data.
     */
    fun csliderdetail(slide: CSlideVerifyCodeRsp) :LiveData<SliderData>{
        launchUI {
            val data =repository.csliderdetail(slide)
            sliderDataEvent.value=data.data
        }
        return sliderDataEvent
    }

    fun cEmailCheck(registerReq: RegisterEmail) :LiveData<RegisterEmail?>{
        launchUI {
            val data = repository.cEmailCheck(registerReq)
            cEmailCheckEvent.value = data.data
        }
        return cEmailCheckEvent
    }
    fun registerEmail(registerReq: RegisterEmail) :LiveData<RegisterEmailResponse>{
        launchUI {
            val data=  repository.registerEmail(registerReq)
            registerEmailEvent.value=data.data
        }
        return registerEmailEvent
    }

    fun cEmailForgetCheck(registerReq: RegisterEmail) :LiveData<RegisterEmail?>{
        launchUI {
            val data =repository.cEmailForgetCheck(registerReq)
            emailForgetEvent.value = data.data
        }
        return emailForgetEvent
    }

    fun cEmailForgetSave(registerReq: RegisterEmail) :LiveData<Any?>{
        launchUI {
            val data = repository.cEmailForgetSave(registerReq)
            csaveEvent.value = data.data
        }
        return csaveEvent
    }
    fun cEmailRegisterSend(registerReq: CSlideVerifyCodeRsp) :LiveData<Any?>{
        // Both code-send methods tag their launch with CODE_SEND_GET, while the other requests
        // call launchUI without an ID.
        launchUI(HttpRequestID.CODE_SEND_GET) {
            val data = repository.cEmailRegisterSend(registerReq)
            cregisterSendEvent.value = data.data
        }
        return cregisterSendEvent
    }
    fun cEmailForgetSend(registerReq: CSlideVerifyCodeRsp) :LiveData<Any?>{
        launchUI(HttpRequestID.CODE_SEND_GET) {
            val data = repository.cEmailForgetSend(registerReq)
            cforgeEventSend.value = data.data
        }
        return cforgeEventSend
    }

    /**
     * Uses its own event, separate from csliderdetail, so a refresh result reaches only observers
     * of this LiveData.
     */
    fun getSliderRefresh(userId: String?, type: Int?) :LiveData<SliderData>{
        launchUI {
            val data =  repository.getSlider(userId,type)
            sliderRefreshDataEvent.value=data.data
        }
        return sliderRefreshDataEvent
    }

    /**
     * Any language value other than cn, tw or en falls through the when and gets the simplified
     * Chinese message returned at the end.
     */
    fun getStringEmailError(): String {
        when(AppLocalData.getInstance().language){
            "cn"->return "此邮箱账号不存在"
            "tw"->return "此郵箱帳號不存在"
            "en"->return "We cannot find an account with that e-mail address"
        }
        return "此邮箱账号不存在"
    }

}
