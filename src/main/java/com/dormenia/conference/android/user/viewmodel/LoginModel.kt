/*
 * Backs the login screens. Each network method passes a block to launchUI that calls one
 * repository method and posts the response's data into a private SingleLiveEvent. The method then
 * returns that same event as read-only LiveData for the screen to observe. The login variants
 * first copy the outer response code into the posted data, so observers can read a result code
 * from the payload alone. The remaining members fetch localized prompt and title text by key from
 * the LanguageManager singleton.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.LicenseConfig
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginPriorityResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class LoginModel: CommonViewModel() {

    /**
     * Each event field below is created once per view model, so every call to a method posts to
     * the same observable and earlier observers receive later results too.
     */
    private val loginResponse= SingleLiveEvent<LoginInfoResponse>()
    private val passWordResponse= SingleLiveEvent<LoginInfoResponse>()
    private val verifyNumberResponse =SingleLiveEvent<LoginInfoResponse>()
    private val emailResponse =SingleLiveEvent<LoginInfoResponse>()
    private val licenseConfigResponse= SingleLiveEvent<LicenseConfig>()
    private val loginPriority= SingleLiveEvent<LoginPriorityResponse>()
    private val verifyEvent = SingleLiveEvent<Any>()
    private val cSliderDetail = SingleLiveEvent<Any>()
    private val sliderDataEvent = SingleLiveEvent<SliderData>()
    private val sliderRefreshDataEvent = SingleLiveEvent<SliderData>()
    /**
     * The slider fetch is posted to sliderDataEvent. That field is separate from
     * sliderRefreshDataEvent, so refresh results reach only observers of getSliderRefresh.
     */
    fun csliderdetail(slide: CSlideVerifyCodeRsp): LiveData<SliderData> {
        launchUI {
            val data = repository.csliderdetail(slide)
            sliderDataEvent.value = data.data
        }
        return sliderDataEvent
    }

    fun csmssliderloginsend(registerReq: CSlideVerifyCodeRsp): LiveData<Any> {
        // Unlike the slider fetches, this send passes a request id to launchUI. The sent result is
        // posted untyped as Any.
        launchUI(HttpRequestID.CODE_SEND_GET) {
            val data = repository.csmssliderloginsend(registerReq)
            verifyEvent.value = data.data
        }
        return verifyEvent
    }

    fun getSliderRefresh(userId: String?, type: Int?): LiveData<SliderData> {
        launchUI {
            // userId and type are forwarded as given, nulls included.
            val loginInfoResponse = repository.getSlider(userId, type)
            sliderRefreshDataEvent.value = loginInfoResponse.data
        }
        return sliderRefreshDataEvent
    }
    /**
     * 获取用户信息
     */
    fun login(loginReq: LoginReq): LiveData<LoginInfoResponse> {
        // All five login calls pass the same CODE_LOGIN_DATA request id to launchUI.
        launchUI(HttpRequestID.CODE_LOGIN_DATA) {
            val loginInfoResponse = repository.login(loginReq)
            // A null outer code is stored as 0, so a response with code 200 gives data.code 200
            // and one with no code gives 0. If data is null, the !! throws before anything is
            // posted.
            loginInfoResponse.data!!.code = loginInfoResponse.code?:0
            loginResponse.value = loginInfoResponse.data
        }
        return loginResponse
    }
    fun loginByPassWord(loginReq: LoginReq): LiveData<LoginInfoResponse> {
        launchUI(HttpRequestID.CODE_LOGIN_DATA) {
            // This calls the same repository.login as login() but posts to passWordResponse, so
            // its observers are kept apart from those of login().
            val loginInfoResponse = repository.login(loginReq)
            loginInfoResponse.data!!.code = loginInfoResponse.code?:0
            passWordResponse.value = loginInfoResponse.data
        }
        return passWordResponse
    }
    fun verifyLogin(loginReq: LoginReq):LiveData<LoginInfoResponse>{
            launchUI(HttpRequestID.CODE_LOGIN_DATA) {
                val loginInfoResponse = repository.verifyLogin(loginReq)

                // Same code copy as in login, with the same throw on a null data.
                loginInfoResponse.data!!.code = loginInfoResponse.code?:0
                verifyNumberResponse.value = loginInfoResponse.data
            }
            return  verifyNumberResponse

    }
    fun emailLogin(loginReq: LoginReq):LiveData<LoginInfoResponse>{
            launchUI(HttpRequestID.CODE_LOGIN_DATA) {
                val loginInfoResponse = repository.emailLogin(loginReq)
                // Email login results go to their own emailResponse event.
                loginInfoResponse.data!!.code = loginInfoResponse.code?:0
                emailResponse.value = loginInfoResponse.data
            }
            return  emailResponse
    }

    fun cuserlogin(loginReq: LoginReq): LiveData<LoginInfoResponse> {
        launchUI(HttpRequestID.CODE_LOGIN_DATA) {
            // cuserlogin posts to passWordResponse, the event loginByPassWord also returns, so an
            // observer of either sees results from both calls.
            val loginInfoResponse = repository.cuserlogin(loginReq)
            loginInfoResponse.data!!.code = loginInfoResponse.code?:0
            passWordResponse.value = loginInfoResponse.data
        }
        return passWordResponse
    }

    fun getLicenseConfig():LiveData<LicenseConfig>{
        launchUI {
            // The license config and login priority fetches post the data unchanged, with no code
            // copy.
            val loginInfoResponse = repository.getLicenseConfig()
            licenseConfigResponse.value = loginInfoResponse.data
        }
        return  licenseConfigResponse
    }

    fun loginPriority():LiveData<LoginPriorityResponse>{
        launchUI {
            val loginInfoResponse = repository.loginPriority()
            loginPriority.value = loginInfoResponse.data
        }
        return  loginPriority
    }


    fun getStringNoMatchFace():String{
        // Each string getter looks the key up afresh on every call, so text follows the current
        // language.
        return LanguageManager.getInstance().getValueByKey("key_face_no_match")

    }
    /**
     * The string getters are declared either as properties or as functions. Both forms only return
     * a lookup.
     */
    val commonContent:String get(){
        return LanguageManager.getInstance().getValueByKey("key_net_error_login")
    }
    /**
     * 获取页面title
     */
    val stringFaceRecognition:String get(){
        return LanguageManager.getInstance().getValueByKey("key_face_recognition")

    }
    val stringFaceInCircle:String get(){
        // stringFaceInCircle and stringFaceInside read the same key and so return the same text.
        return LanguageManager.getInstance().getValueByKey("key_face_inside")

    }
    val stringFaceInside:String get(){
        return LanguageManager.getInstance().getValueByKey("key_face_inside")

    }
    /**
     * 登录页面
     */
    fun getStringLoginPassword():String{
        return LanguageManager.getInstance().getValueByKey("key_login_password")

    }
    fun getStringPhoneLogin():String{
        return LanguageManager.getInstance().getValueByKey("key_home_phone_login")

    }
    fun getStringLoginFace():String{
        return LanguageManager.getInstance().getValueByKey("key_login_face")

    }
    fun getStringLoginEmail():String{
        return LanguageManager.getInstance().getValueByKey("key_home_email")

    }

    fun getStringInputEmail():String{
        return LanguageManager.getInstance().getValueByKey("key_home_curret_email")

    }
    fun getStringInputEmailPass():String{
        return LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format")

    }
    /**
     * 手机登录页面
     */
    fun getStringInputPhone():String{
        return LanguageManager.getInstance().getValueByKey("key_home_phone")
    }

    fun getStringInputAccount():String{
        return LanguageManager.getInstance().getValueByKey("key_input_account")
    }
    fun getStringInputCheckCode():String{
        return LanguageManager.getInstance().getValueByKey("key_home_verification")
    }
    fun getStringInputPassword():String{
        return LanguageManager.getInstance().getValueByKey("key_home_password")

    }
    fun getStringPasswordCheck():String{
        return LanguageManager.getInstance().getValueByKey("key_length_password_characters")

    }
    fun getStringFacesNotRecognized():String{
        return LanguageManager.getInstance().getValueByKey("key_main_failed")

    }
    val stringTryAgain:String get(){
        return LanguageManager.getInstance().getValueByKey("key_home_try")

    }
    val stringCancel:String get(){
        return LanguageManager.getInstance().getValueByKey("key_cancel")

    }
    /**
     * 验证码登录页面
     */
    fun getStringVerifyCode():String{
        return LanguageManager.getInstance().getValueByKey("key_home_code")

    }
    // login type 4 is the verification-code login
    fun getStringPhone( currentLoginType: Int):String{
        // Any value other than 4 gets the account prompt.
        return if (currentLoginType == 4) {
            LanguageManager.getInstance().getValueByKey("key_home_phone")
        } else {
            LanguageManager.getInstance().getValueByKey("key_home_enter_account")

        }
    }
    fun getStringPhoneEtPws( currentLoginType: Int):String{
        // Type 4 gets the verification-code hint, and every other type gets the password hint.
        return if (currentLoginType == 4) {
            LanguageManager.getInstance().getValueByKey("key_home_verification")

        } else {
            LanguageManager.getInstance().getValueByKey("key_home_password")

        }
    }
    /**
     * 密码登录页面
     */
    fun getStringUserNameOrPhone():String{
        // This reads the same key as getStringInputPhone.
        return LanguageManager.getInstance().getValueByKey("key_home_phone")

    }
    fun getStringPass():String{
        return LanguageManager.getInstance().getValueByKey("key_home_pws_login")

    }
    /**
     * 邮箱登录页面
     */
    fun getEmailAccount():String{
        return LanguageManager.getInstance().getValueByKey("key_home_enter_e_a")

    }
    fun getEmailPwd():String{
        // This reads the same key as getStringInputPassword.
        return LanguageManager.getInstance().getValueByKey("key_home_password")

    }

}
