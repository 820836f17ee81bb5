/*
 * Wraps repository calls for registration, verification codes, slider checks, password reset,
 * unregistering and user info behind LiveData results. Each public method starts a launchUI block
 * that calls one repository method, assigns that response's data to a private event, and then
 * returns the event at once, so callers observe it instead of using a return value. Repeated calls
 * to one method write to, and hand back, the same event object. registerUser and resetPasswd share
 * registerEvent, and getSlider and csliderdetail share sliderDataEvent, so an observer of either
 * pair sees results from both methods.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.CUserUnRegisterReq
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.RegisterUser
import com.dormenia.conference.android.base.http.ResetUser
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.http.VerifyCodeRsp
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

/**
 * Extends CommonViewModel, which supplies the launchUI helper and the repository that every method
 * here relies on.
 */
class RegisterModel : CommonViewModel() {
    /**
     * The events stay private and leave only as LiveData, whose setter is not public, so outside
     * code can observe them but not post to them.
     */
    private val verifyEvent = SingleLiveEvent<VerifyCodeRsp>()
    private val cVerifyEvent = SingleLiveEvent<VerifyCodeRsp>()
    private val cEmailDestroySendEvent = SingleLiveEvent<VerifyCodeRsp>()
    private val cUnUserEvent = SingleLiveEvent<Any>()
    /**
     * Shared by getSlider and csliderdetail; getSliderRefresh has its own event below.
     */
    private val sliderDataEvent=SingleLiveEvent<SliderData>()
    private val cResetSliderDataEvent=SingleLiveEvent<SliderData>()
    private val cUnSliderDataEvent=SingleLiveEvent<SliderData>()
    private val userChangePasswordEvent=SingleLiveEvent<Any>()
    private val cforgetcheckEvent=SingleLiveEvent<CRegisterUser>()
    private val sliderRefreshDataEvent=SingleLiveEvent<SliderData>()
    /**
     * Shared by registerUser and resetPasswd.
     */
    private val registerEvent=SingleLiveEvent<Any>()
    private val cRegisterEvent=SingleLiveEvent<Any>()
    private val cUserUpdateInfo=SingleLiveEvent<Any>()
    private val unregisterEvent=SingleLiveEvent<Any>()
    private val emailDestroyEvent= SingleLiveEvent<Any>()
    private val userResponse=SingleLiveEvent<UserInfo>()

    /**
     * The event is returned without waiting for the block; it holds the response data only once
     * the block assigns it, so read it by observing.
     */
    fun getVerifyCode(userId:String?,type:Int?,posX:Int?): LiveData<VerifyCodeRsp> {
        launchUI {
            val list=repository.getVerifyCode(userId,type,posX)
            verifyEvent.value=list.data
        }
        return verifyEvent
    }

    fun cEmailDestroySend(cData:CSlideVerifyCodeRsp): LiveData<VerifyCodeRsp> {
        // Passes HttpRequestID.CODE_SEND_GET as module, as csmssliderVerifyCode,
        // getResetSliderVerifyCode and getUnVerifyCode do; getUserInfo passes 104 and the rest use
        // launchUI's default.
        launchUI(module = HttpRequestID.CODE_SEND_GET) {
            val list=repository.cEmailDestroySend(cData)
            cEmailDestroySendEvent.value=list.data
        }
        return cEmailDestroySendEvent
    }

    fun csmssliderVerifyCode(cData:CSlideVerifyCodeRsp): LiveData<VerifyCodeRsp> {
        launchUI(module = HttpRequestID.CODE_SEND_GET) {
            val list=repository.csmssliderVerifyCode(cData)
            cVerifyEvent.value=list.data
        }
        return cVerifyEvent
    }

    fun cUserunregister(un:CUserUnRegisterReq): LiveData<Any?> {
        launchUI {
            val resopnse=repository.cUserunregister(un)
            cUnUserEvent.value=resopnse.data
        }
        return cUnUserEvent
    }

    fun registerUser(registerReq:RegisterUser): LiveData<Any?> {
        launchUI {
            val resopnse=repository.registerUser(registerReq)
            registerEvent.value=resopnse.data
        }
        return registerEvent
    }

    fun cRegisterUser(registerReq:CRegisterUser): LiveData<Any?> {
        launchUI {
            val resopnse=repository.cRegisterUser(registerReq)
            cRegisterEvent.value=resopnse.data
        }
        return cRegisterEvent
    }

    fun cUserUpdateInfo(registerReq:CRegisterUser): LiveData<Any?> {
        launchUI {
            val resopnse=repository.cUserUpdateInfo(registerReq)
            // This name resolves to the property, not the enclosing function, because Kotlin keeps
            // property and function names apart.
            cUserUpdateInfo.value=resopnse.data
        }
        return cUserUpdateInfo
    }


    fun getUserInfo(sessionId : String?, userId : String?):LiveData<UserInfo>{
        // Passes the plain number 104 as module rather than a named HttpRequestID constant.
        launchUI(module = 104) {
            val response=repository.getUserInfo(sessionId,userId)
            userResponse.value=response.data
        }
        return userResponse
    }

    fun resetPasswd(registerReq:ResetUser): LiveData<Any?> {
        launchUI {
            val resopnse=repository.resetPasswd(registerReq)
            // Writes to registerEvent, the event registerUser returns, so a reset result also
            // reaches anyone observing registerUser.
            registerEvent.value=resopnse.data
        }
        return registerEvent
    }

    fun unregisteruser(registerReq:RegisterUser): LiveData<Any?> {
        launchUI {
            val resopnse=repository.unregisteruser(registerReq)
            unregisterEvent.value=resopnse.data
        }
        return unregisterEvent
    }

    fun emailDestroy(unEmail:RegisterEmail): LiveData<Any?> {
        launchUI {
            val resopnse=repository.emailDestroy(unEmail)
            emailDestroyEvent.value=resopnse.data
        }
        return emailDestroyEvent
    }

    fun getSlider(userId:String?,type:Int?):LiveData<SliderData>{
        launchUI {
            val resopnse=repository.getSlider(userId,type)
            sliderDataEvent.value=resopnse.data
        }
        return sliderDataEvent
    }

    fun getResetSliderVerifyCode(slide:CSlideVerifyCodeRsp):LiveData<SliderData>{
        launchUI(module = HttpRequestID.CODE_SEND_GET) {
            val resopnse=repository.getResetSliderVerifyCode(slide)
            cResetSliderDataEvent.value=resopnse.data
        }
        return cResetSliderDataEvent
    }

    fun getUnVerifyCode(slide:CSlideVerifyCodeRsp):LiveData<SliderData>{
        launchUI(module = HttpRequestID.CODE_SEND_GET) {
            val resopnse=repository.getUnVerifyCode(slide)
            cUnSliderDataEvent.value=resopnse.data
        }
        return cUnSliderDataEvent
    }

    fun cuserforgetpwdset(userChangePassword:CRegisterUser):LiveData<Any?>{
        launchUI {
            val resopnse=repository.cuserforgetpwdset(userChangePassword)
            userChangePasswordEvent.value=resopnse.data
        }
        return userChangePasswordEvent
    }

    /**
     * Unlike most calls here, the result is typed as CRegisterUser rather than Any, so observers
     * get the checked user data directly.
     */
    fun csmssliderforgetcheck(cforgetcheck:CRegisterUser):LiveData<CRegisterUser>{
        launchUI {
            val resopnse=repository.csmssliderforgetcheck(cforgetcheck)
            cforgetcheckEvent.value=resopnse.data
        }
        return cforgetcheckEvent
    }

    fun csliderdetail(slide:CSlideVerifyCodeRsp):LiveData<SliderData>{
        launchUI {
            val resopnse=repository.csliderdetail(slide)
            // Writes to sliderDataEvent, the same event getSlider returns, so both methods'
            // observers receive this result.
            sliderDataEvent.value=resopnse.data
        }
        return sliderDataEvent
    }

    fun getSliderRefresh(userId:String?,type:Int?):LiveData<SliderData>{
        launchUI {
            // Same repository call as getSlider, but the result goes to sliderRefreshDataEvent, so
            // a refresh does not post to sliderDataEvent's observers.
            val resopnse=repository.getSlider(userId,type)
            sliderRefreshDataEvent.value=resopnse.data
        }
        return sliderRefreshDataEvent
    }
}
