/*
 * Drives one login screen whose controls are switched by currentLoginType: accountPwdEnable,
 * accountLogin and emailLogin each reset the shared form through showFields, then show their own
 * parts, while face login runs the camera through CameraSource and FaceDetectorProcessor and login
 * sends a face frame. Every request is built by newLoginReq and sent through LoginModel; a 9010
 * answer goes on to SecondaryValidationActivity, any other answer through loginSuccess and
 * finishLogin. Errors from the model arrive in requestError. Two java.util.Timer tasks, the face
 * timeout and the SMS resend countdown, tick on their own thread and post every view change to
 * mHandler on the main looper.
 */
package com.dormenia.conference.android.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.CommonOnePopup
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.dialog.MoreLoginPopup
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.LicenseConfig
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.LoginType
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.face.BitmapUtils
import com.dormenia.conference.android.face.CameraSource
import com.dormenia.conference.android.face.FaceDetectorProcessor
import com.dormenia.conference.android.face.FrameMetadata
import com.dormenia.conference.android.face.VisionImageProcessor
import com.dormenia.conference.android.user.databinding.ActivityLoginBinding
import com.dormenia.conference.android.user.dialog.LangSettingPopup
import com.dormenia.conference.android.user.viewmodel.LoginModel
import com.lxj.xpopup.XPopup
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow

/**
 * Login screen: password (1), face (3, while the quick-login switch is on), phone and SMS code
 * behind the slider captcha (4, C-side only) and email (5). The types offered and their order come
 * from the login priority; the first one, or the one used last, is shown and the rest are in the
 * "more ways" popup. It finishes with
 * RESULT_OK and the caller's request_login once a user is logged in.
 */
class LoginActivity : BaseViewModelActivity<LoginModel>() {

    lateinit var mBinding: ActivityLoginBinding
    /**
     * Read from the request_login extra and handed back unchanged by finishLogin; -1 when the
     * caller gave none.
     */
    var requestType: Long = -1L
    /**
     * Set by accountPwdEnable, accountLogin and emailLogin before they call showFields;
     * requestError, login, onResume and the timeout popup also branch on it.
     */
    var currentLoginType: Int = 1
    /**
     * While set, a new priority list from the server is saved but does not rebuild the screen.
     * createTimer sets it when the face timeout fires; requestError, the retry button and dropped
     * face answers clear it.
     */
    var isLogin = false
    /**
     * While set, a face-login answer is thrown away by login.
     */
    var isShowMoreLogin = false
    var isDialogShow = false
    var iSwitchLanguages = false
    var openAccurate = true
    /**
     * Seconds counted by createTimer's task; written on the timer thread.
     */
    var timeCount = 0
    /**
     * When showTextTip last changed the tip, in epoch milliseconds.
     */
    var currentTime: Long = 0
    var startClickTime: Long = 0
    var dialogCommon: CommonTwoPopup? = null
    var faceDetectorProcessor: FaceDetectorProcessor? = null
    var licenseConfig: LicenseConfig? = null
    var sliderPopup: SliderPopup? = null
    var slideTitile: String = ""
    var mLangSetting: LangSettingPopup? = null
    /**
     * Main-thread handler that the timer tasks post their view changes to; onDestroy drops
     * whatever is still queued.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Kept across onResume calls; made anew only after startCameraSource released it on a failed
     * start.
     */
    private var cameraSource: CameraSource? = null
    /**
     * Face-login timeout timer; sendTimer below drives the SMS resend countdown. Each create
     * method cancels the old timer before making a new one.
     */
    private var timer: Timer? = null
    private var sendTimer: Timer? = null
    private var sendCount = 0
    private var isPassWordVisible = false
    /**
     * False from onResume and true from onStop; the face timeout only counts seconds while it is
     * false.
     */
    private var isAppOnForeground = false
    /**
     * Offered types in priority order without duplicates; setLoginTypes never leaves it empty.
     */
    private val loginTypes = ArrayList<LoginType>()

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityLoginBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun providerVMClass(): Class<LoginModel> {
        return LoginModel::class.java
    }

    override fun initData() {
        super.initData()
        requestType = intent.getLongExtra("request_login", -1L)
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        updatePageLanguageStatus(AppLocalData.getInstance().language)
        mBinding.ivBackLogin.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        mBinding.clSelectPass.setOnClickListener { accountPwdEnable() }
        mBinding.clSelectVerifyCode.setOnClickListener { accountLogin() }
        mBinding.clLoginBtn.setOnClickListener { loginClick() }
        mBinding.clSendCode.setOnClickListener { sendCode() }
        mBinding.ivClearSearch.setOnClickListener { mBinding.phoneEt.setText("") }
        mBinding.ivClearPassword.setOnClickListener { mBinding.phoneEtPws.setText("") }
        mBinding.ivLoginPwsClose.setOnClickListener { togglePassword() }
        mBinding.clCheckRemember.setOnClickListener { mBinding.checkbox.toggle() }
        mBinding.clCheckRememberName.setOnClickListener { mBinding.checkboxName.toggle() }
        mBinding.clCheckRememberEn.setOnClickListener { mBinding.checkboxEn.toggle() }
        mBinding.tvMoreLogin.setOnClickListener { showMoreLogin() }
        mBinding.clLangSetting.setOnClickListener { showLanguage() }
        mBinding.clLanguageSetting.setOnClickListener { showLanguage() }
        mBinding.clNetSetting.setOnClickListener { start(EvnActivity::class.java, this) }
        // The face view itself is opened from onRequestPermissionsResult once the permission
        // dialog answers.
        mBinding.tvFaceClick.setOnClickListener {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_CODE)
        }
        mBinding.tvRegisterNow.setOnClickListener { register() }
        mBinding.tvRegisterNowFace.setOnClickListener { register() }
        mBinding.tvForgotPwd.setOnClickListener { forgotPassword() }
        mBinding.tvForgotPwdEnglish.setOnClickListener { forgotPassword() }
        mBinding.tvEmailForgotPwd.setOnClickListener {
            startActivity?.launch(
                getIntentWithParam(EmailResetPassWordActivity::class.java, this, EmailLoginRequestIntent(this))
            )
        }
        // Registering is offered only when the licence allows it; no answer counts as not allowed.
        mBinding.clRegister.visibility = View.GONE
        viewModel.getLicenseConfig().observe(this) {
            licenseConfig = it
            mBinding.clRegister.visibility = if (it?.registerUserEnable == true) View.VISIBLE else View.GONE
            // If the face view is already open, its own register link follows the licence as well.
            if (currentLoginType == 3 && mBinding.clFaceOpen.visibility == View.VISIBLE) {
                mBinding.clFaceRegister.visibility = mBinding.clRegister.visibility
            }
        }
        // The first layout uses the cached priority; the observer below replaces it with the
        // server's list when one arrives.
        setLoginTypes(AppConfig.getInstance().getLoginPriority())
        viewModel.loginPriority().observe(this) {
            // A null or empty list keeps the current layout and is not saved.
            it?.loginPriority?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                AppConfig.getInstance().setLoginPriority(list)
                AppLocalData.getInstance().saveLoginPriority(list)
                // setLoginTypes resets the form, so it is held back while a login is under way.
                if (!isLogin) setLoginTypes(list)
            }
        }
    }

    /**
     * Shows the login type used last if the priority offers it, else the first one.
     */
    private fun setLoginTypes(priority: List<Int>) {
        loginTypes.clear()
        // Example: priority [4, 1, 3, 1, 9] with cEnd blank and the face switch on gives [1, 3]: 4
        // is dropped on the B-side, the second 1 is a duplicate and 9 has no title, so the when
        // leaves through continue.
        for (type in priority) {
            if (type == 4 && AppLocalData.getInstance().cEnd.isBlank()) continue
            // Face login is offered while the quick-login switch (QuickLoginActivity) is on.
            if (type == 3 && !AppLocalData.getInstance().getFaceSwitch()) continue
            val title = when (type) {
                1 -> viewModel.getStringLoginPassword()
                3 -> viewModel.getStringLoginFace()
                4 -> viewModel.getStringPhoneLogin()
                5 -> viewModel.getStringLoginEmail()
                else -> continue
            }
            if (loginTypes.none { it.loginType == type }) loginTypes.add(LoginType(type, title))
        }
        // Even when every listed type is filtered out, password login remains.
        if (loginTypes.isEmpty()) loginTypes.add(LoginType(1, viewModel.getStringLoginPassword()))
        // A missing or non-numeric last-login value gives null, which matches no type, so the
        // first entry is shown.
        val last = AppLocalData.getInstance().getLastLogin()?.toIntOrNull()
        val first = loginTypes.firstOrNull { it.loginType == last } ?: loginTypes[0]
        // The more-ways row appears only when there is another type to pick.
        mBinding.clBottom.visibility = if (loginTypes.size > 1) View.VISIBLE else View.GONE
        // The choice goes through the same LoginTypeClickListener that the more-ways popup uses.
        LoginTypeClickListener(this).onClick(mBinding.tvMoreLogin, 0, first, false)
    }

    private fun showMoreLogin() {
        // The popup lists only the types other than the one on screen.
        val others = loginTypes.filter { it.loginType != currentLoginType }
        XPopup.Builder(this)
            .setPopupCallback(LoginMoreLoginPopupCallback(this))
            .asCustom(MoreLoginPopup(this, others, viewModel.stringCancel, LoginTypeClickListener(this)))
            .show()
    }

    private fun showLanguage() {
        // The loading dialog goes up before the language list is fetched; LanguageListListener
        // receives the list.
        showLoadingDialog()
        LanguageManager.getInstance().getAllLanguageList(LanguageListListener(this))
    }

    /** Password login; the C-side shows it as the first of its two tabs. */
    fun accountPwdEnable() {
        currentLoginType = 1
        // Tabs appear only on the C-side, where the SMS tab sits next to this one.
        showFields(AppLocalData.getInstance().cEnd.isNotBlank())
        mBinding.tvPass.isSelected = true
        mBinding.tvVerifyCode.isSelected = false
        mBinding.viewPassLine.visibility = View.VISIBLE
        mBinding.viewVerifyLine.visibility = View.INVISIBLE
        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT
        setPasswordInput()
        mBinding.clCheckForgot.visibility = View.VISIBLE
        mBinding.clCheckRemember.visibility = View.VISIBLE
        val remember = AppLocalData.getInstance().getRememberPwd() == REMEMBER
        mBinding.checkbox.isChecked = remember
        // The account is always restored; the password only when the remember flag equals
        // REMEMBER, otherwise the field is emptied.
        mBinding.phoneEt.setText(AppLocalData.getInstance().getUserAccount() ?: "")
        mBinding.phoneEtPws.setText(if (remember) AppLocalData.getInstance().getUserPwd() ?: "" else "")
    }

    /** Phone number and SMS code (C-side), the second tab. */
    fun accountLogin() {
        currentLoginType = 4
        showFields(true)
        mBinding.tvPass.isSelected = false
        mBinding.tvVerifyCode.isSelected = true
        mBinding.viewPassLine.visibility = View.INVISIBLE
        mBinding.viewVerifyLine.visibility = View.VISIBLE
        mBinding.tvText86.visibility = View.VISIBLE
        mBinding.clSendCode.visibility = View.VISIBLE
        mBinding.ivLoginPwsClose.visibility = View.GONE
        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_PHONE
        mBinding.phoneEtPws.inputType = InputType.TYPE_CLASS_NUMBER
        // Both fields start empty; accountPasswordLogin stores nothing for this type.
        mBinding.phoneEt.setText("")
        mBinding.phoneEtPws.setText("")
    }

    fun emailLogin() {
        currentLoginType = 5
        showFields(false)
        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        setPasswordInput()
        mBinding.tvEmailForgotPwd.visibility = View.VISIBLE
        mBinding.clCheckRememberName.visibility = View.VISIBLE
        mBinding.clCheckRememberEn.visibility = View.VISIBLE
        // Email keeps two separate remember flags, so the address can be restored without the
        // password and the other way round.
        val rememberName = AppLocalData.getInstance().getRememberUserName() == REMEMBER
        val rememberPwd = AppLocalData.getInstance().getRememberUserPwd() == REMEMBER
        mBinding.checkboxName.isChecked = rememberName
        mBinding.checkboxEn.isChecked = rememberPwd
        mBinding.phoneEt.setText(if (rememberName) AppLocalData.getInstance().getEmailAccount() ?: "" else "")
        mBinding.phoneEtPws.setText(if (rememberPwd) AppLocalData.getInstance().getEmailPwd() ?: "" else "")
    }

    /** The account and password area, with everything that belongs to one type only hidden. */
    private fun showFields(tabs: Boolean) {
        // Leaving any type starts by shutting down the face preview and its timeout.
        hideFace()
        mBinding.llNavigationTitle.visibility = View.GONE
        mBinding.clLoginCon.visibility = if (tabs) View.VISIBLE else View.GONE
        mBinding.tvText86.visibility = View.GONE
        mBinding.clSendCode.visibility = View.GONE
        mBinding.ivLoginPwsClose.visibility = View.VISIBLE
        mBinding.clCheckForgot.visibility = View.GONE
        mBinding.tvEmailForgotPwd.visibility = View.GONE
        mBinding.clCheckRemember.visibility = View.GONE
        mBinding.clCheckRememberName.visibility = View.GONE
        mBinding.clCheckRememberEn.visibility = View.GONE
        // Hints are chosen from currentLoginType, so each caller sets the type before calling
        // here.
        setHints()
    }

    private fun setHints() {
        mBinding.phoneEt.hint = if (currentLoginType == 5) viewModel.getEmailAccount() else viewModel.getStringPhone(currentLoginType)
        mBinding.phoneEtPws.hint = if (currentLoginType == 5) viewModel.getEmailPwd() else viewModel.getStringPhoneEtPws(currentLoginType)
    }

    private fun setPasswordInput() {
        // Every switch to a password type starts with the password hidden and the closed-eye icon,
        // whatever the previous type left behind.
        isPassWordVisible = false
        mBinding.ivLoginPwsClose.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.phoneEtPws.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    private fun togglePassword() {
        isPassWordVisible = !isPassWordVisible
        mBinding.ivLoginPwsClose.setBackgroundResource(
            if (isPassWordVisible) R.drawable.icon_login_eye_open else R.drawable.icon_login_close_eye
        )
        mBinding.phoneEtPws.inputType = InputType.TYPE_CLASS_TEXT or if (isPassWordVisible)
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Changing the input type moves the cursor, so it is put back at the end of the text, or
        // at 0 when the text is null.
        mBinding.phoneEtPws.setSelection(mBinding.phoneEtPws.text?.length ?: 0)
    }

    private fun register() {
        val cEnd = AppLocalData.getInstance().cEnd
        // B-side (cEnd blank) always goes to RegisterActivity, with its own setter for the face
        // view; on the C-side the email type or a cEnd of c_user_email picks email registration,
        // anything else phone registration.
        val intent = when {
            cEnd.isBlank() -> if (currentLoginType == 3)
                getIntentWithParam(RegisterActivity::class.java, this, LoginRequest100Intent3)
            else getIntentWithParam(RegisterActivity::class.java, this, LoginRequest100Intent1)
            currentLoginType == 5 || cEnd == "c_user_email" ->
                getIntentWithParam(EmailRegisterActivity::class.java, this, LoginRequest101Intent3)
            else -> getIntentWithParam(CUserRegisterActivity::class.java, this, LoginRequest101Intent1)
        }
        startActivity?.launch(intent)
    }

    private fun forgotPassword() {
        startActivity?.launch(
            if (AppLocalData.getInstance().cEnd.isBlank())
                getIntentWithParam(ResetPassWordActivity::class.java, this, LoginRequest100Intent2)
            else getIntentWithParam(CResetPassWordActivity::class.java, this, LoginRequest101Intent2)
        )
    }

    /**
     * key_tag 100 comes back from the B-side screens, 101 from the C-side phone ones and 102 from
     * the email ones; each shows the login type that fits. A result without key_tag is the second
     * check (9010) done, which logs the user in.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode != Activity.RESULT_OK) return
        // A result without data or without key_tag reads as -1 and falls to the else branch.
        when (result.data?.getIntExtra("key_tag", -1) ?: -1) {
            100, 101 -> accountPwdEnable()
            102 -> emailLogin()
            else -> if (AppLocalData.getInstance().loginUserInfo != null) finishLogin()
        }
    }

    private fun sendCode() {
        val phone = mBinding.phoneEt.text.toString().trim()
        // An invalid number turns the account box red and sends no request.
        if (!StringUtil.isValidChinesePhoneNumber(phone)) {
            ToastUtils.show(viewModel.getStringInputPhone())
            mBinding.clLoginUserAccout.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
            return
        }
        showLoadingDialog()
        val slide = CSlideVerifyCodeRsp()
        slide.account = phone
        // The country code is fixed at +86, matching the number check above.
        slide.internationCode = "+86"
        // LoginActivitySliderHandler receives the slider data for the captcha.
        viewModel.csliderdetail(slide).observe(this, LoginActivitySliderHandler(this))
    }

    private fun loginClick() {
        val account = mBinding.phoneEt.text.toString().trim()
        val password = mBinding.phoneEtPws.text.toString().trim()
        // Checks run in order and the first failure wins, marking its field red. Example: password
        // type, account "amy", password "abc12": both are non-empty, but 5 is below 6, so the
        // password-check message shows on the password box. Type 3 also falls to the else branch.
        when (currentLoginType) {
            4 -> {
                if (!StringUtil.isValidChinesePhoneNumber(account)) return showError(viewModel.getStringInputPhone(), true)
                if (password.isEmpty()) return showError(viewModel.getStringInputCheckCode(), false)
            }
            5 -> {
                if (!StringUtil.isValidEmail(account)) return showError(viewModel.getStringInputEmail(), true)
                if (password.length < 6) return showError(viewModel.getStringInputEmailPass(), false)
            }
            else -> {
                if (account.isEmpty()) return showError(viewModel.getStringInputAccount(), true)
                if (password.isEmpty()) return showError(viewModel.getStringInputPassword(), false)
                if (password.length < 6) return showError(viewModel.getStringPasswordCheck(), false)
            }
        }
        mBinding.phoneEt.clearFocus()
        mBinding.phoneEtPws.clearFocus()
        accountPasswordLogin()
    }

    private fun showError(message: String, accountField: Boolean) {
        ToastUtils.show(message)
        (if (accountField) mBinding.clLoginUserAccout else mBinding.clLoginUserPwd)
            .setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
    }

    private fun newLoginReq(type: Int): LoginReq {
        val req = LoginReq()
        req.loginType = type
        // Every login request carries the same device, version, push token and platform fields;
        // only loginType differs between callers.
        req.deviceId = SystemUtil.getDeviceIdAt6().toString()
        req.appVersion = AppUtils.getVersionName(this)
        req.deviceToken = AppLocalData.getInstance().pushId
        req.platform = "Android"
        // Locale.ROOT keeps the case change independent of the device language.
        req.manufacture = Build.MANUFACTURER.uppercase(Locale.ROOT)
        req.manufactureNum = Build.BRAND
        // One brand's devices send hms as the push channel; every other brand sends its own
        // lowercase name.
        req.pushChannel = if (Build.BRAND.lowercase(Locale.ROOT) == "huawei") "hms" else Build.BRAND.lowercase(Locale.ROOT)
        return req
    }

    /**
     * Password (B-side login, C-side cuserlogin), SMS code (cusersmslogin) or email (cemaillogin).
     * Passwords leave RSA-encrypted; the SMS code goes as it is.
     */
    private fun accountPasswordLogin() {
        // type is captured here, so the answer is handled as the type that was submitted even if
        // the user switches types before it arrives.
        val type = currentLoginType
        val account = mBinding.phoneEt.text.toString().trim()
        val password = mBinding.phoneEtPws.text.toString().trim()
        val req = newLoginReq(type)
        req.userId = account
        req.userPwd = if (type == 4) password else RSAUtils.encodeString(password)
        showLoadingDialog()
        // SMS and email each have their own call; every other type goes to the B-side or C-side
        // password call, chosen by cEnd.
        val data = when {
            type == 4 -> viewModel.verifyLogin(req)
            type == 5 -> viewModel.emailLogin(req)
            AppLocalData.getInstance().cEnd.isBlank() -> viewModel.loginByPassWord(req)
            else -> viewModel.cuserlogin(req)
        }
        data.observe(this) { response ->
            hideLoading()
            // A 9010 answer stops here, before any credentials are remembered.
            if (response.code == 9010) {
                val setter = if (type == 5) LoginExtraSetterTwo(response) else LoginExtraSetterOne(response)
                startActivity?.launch(getIntentWithParam(SecondaryValidationActivity::class.java, this, setter))
                return@observe
            }
            // Type 1 always stores the account and keeps the password only when ticked, clearing
            // it otherwise; type 5 does the same for address and password separately; type 4
            // stores nothing.
            when (type) {
                1 -> {
                    AppLocalData.getInstance().saveUserAccount(account)
                    val remember = mBinding.checkbox.isChecked
                    AppLocalData.getInstance().setRememberPwd(if (remember) REMEMBER else "0")
                    AppLocalData.getInstance().saveUserPwd(if (remember) password else "")
                }
                5 -> {
                    val rememberName = mBinding.checkboxName.isChecked
                    val rememberPwd = mBinding.checkboxEn.isChecked
                    AppLocalData.getInstance().setRememberUserName(if (rememberName) REMEMBER else "0")
                    AppLocalData.getInstance().setRememberUserPwd(if (rememberPwd) REMEMBER else "0")
                    AppLocalData.getInstance().saveEmailAccount(if (rememberName) account else "")
                    AppLocalData.getInstance().saveEmailPwd(if (rememberPwd) password else "")
                }
            }
            loginSuccess(response)
        }
    }

    private fun loginSuccess(response: LoginInfoResponse) {
        // The type saved here is what setLoginTypes shows first next time, and the face switch set
        // here is what lets setLoginTypes offer face login.
        AppLocalData.getInstance().savaLastLogin(currentLoginType.toString())
        AppLocalData.getInstance().saveUserInfo(response)
        AppLocalData.getInstance().saveFaceSwitch(true)
        SocketManager.getInstance().init()
        finishLogin()
    }

    private fun finishLogin() {
        val intent = Intent()
        intent.putExtra("request_login", requestType)
        AppLocalData.getInstance().fromLinkDomain = null
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun requestError(it: BaseException?) {
        super.requestError(it)
        // Every error closes the loading dialog and clears isLogin; only a ResultException goes
        // any further.
        hideLoading()
        isLogin = false
        val e = it?.e as? ResultException ?: return
        // Request 104 failing with 2114 switches servers instead of showing a message.
        if (it.id == 104 && e.errCode == 2114) {
            resetHttpClient()
            return
        }
        // When request 188 fails while the slider is up, the slider closes before the message
        // shows.
        if (it.id == 188 && sliderPopup?.isShow == true) {
            sliderPopup?.dismiss()
        }
        // Face errors go to the throttled tip line, with the no-match text when the server sends
        // none; other types toast only a non-empty message.
        if (currentLoginType == 3) {
            showTextTip(if (e.msg.isNullOrEmpty()) viewModel.getStringNoMatchFace() else e.msg!!)
        } else if (!e.msg.isNullOrEmpty()) {
            ToastUtils.show(e.msg)
        }
    }

    /** Code 2114: the account lives on the "release" server; switch to it and log in again. */
    private fun resetHttpClient() {
        (AppLocalData.getInstance().urlDomain["release"] as String?)?.let {
            AppLocalData.getInstance().saveURL(it)
            RetrofitClient.reset()
            AppConfig.getInstance().requestLoginPriority
            AppConfig.getInstance().upLoadConfig
            AppConfig.getInstance().adminCount
            // Face login is not resent here; other types resend whatever the fields hold now.
            if (currentLoginType != 3) accountPasswordLogin()
        }
    }

    /** Face login without the accurate check: the frame itself is sent. */
    fun login(data: ByteBuffer, frameMetadata: FrameMetadata) {
        val bitmap = BitmapUtils.NV21ToJpeg(data, frameMetadata)
        // An undecodable frame only clears isLogin; no request is made.
        if (bitmap == null) {
            isLogin = false
            return
        }
        val req = newLoginReq(3)
        // The frame is scaled by BitmapUtils before Base64 encoding.
        req.image = BitmapUtils.bitmapToBase64(BitmapUtils.createScaledBitmap(bitmap))
        showTextTip(viewModel.stringFaceRecognition)
        viewModel.login(req).observe(this) { response ->
            if (isShowMoreLogin || currentLoginType != 3) {
                isLogin = false
            } else if (response.code == 9010) {
                startActivity?.launch(getIntentWithParam(SecondaryValidationActivity::class.java, this, LoginExtraSetterOne(response)))
            } else if (response.userInfo != null) {
                loginSuccess(response)
            } else {
                isLogin = false
            }
        }
    }

    fun hideFace() {
        // The timeout is cancelled and the preview stopped before the face views are hidden.
        timer?.cancel()
        timer = null
        mBinding.previewView.stop()
        mBinding.clFaceOpen.visibility = View.GONE
        mBinding.clFaceLogin.visibility = View.GONE
        mBinding.clFaceRegister.visibility = View.GONE
        mBinding.tvFaceTip.visibility = View.GONE
        mBinding.ivLogo.visibility = View.VISIBLE
        mBinding.nsContent.visibility = View.VISIBLE
    }

    fun getViewBitMap(v: View): Bitmap {
        // The bitmap takes the view's current size; a view not yet laid out has width or height 0,
        // which Bitmap.createBitmap rejects with IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        v.draw(canvas)
        return bitmap
    }

    /** Every point of contours 1 to 15 must lie in the circle (on it counts as inside). */
    fun isInCircle(face: Face, circleCenter: PointF, radius: Double): Boolean {
        // Contour types 1 to 15 are checked; a missing or empty contour fails the whole test.
        for (i in 1..<16) {
            val points = face.getContour(i)?.points
            if (points.isNullOrEmpty()) return false
            for (point in points) {
                // Squared distances are compared, so no square root is taken. Example: centre
                // (100, 100), radius 50, point (130, 140): 900 + 1600 = 2500, not above 2500, so
                // the point counts as inside.
                if ((point.x - circleCenter.x).toDouble().pow(2.0) +
                    (point.y - circleCenter.y).toDouble().pow(2.0) > radius.pow(2.0)
                ) return false
            }
        }
        return true
    }

    fun showTextTip(msg: String) {
        // Tips within a second of the last shown one are dropped, not queued: one at 0 ms shows,
        // one at 600 ms is lost, one at 1200 ms shows.
        if (System.currentTimeMillis() - currentTime > 1000) {
            mBinding.tvFaceTip.text = StringUtil.getStringNotNull(msg)
            currentTime = System.currentTimeMillis()
        }
    }

    fun createCameraSource() {
        // The source is reused, but each call builds a new processor and face listener.
        if (cameraSource == null) {
            cameraSource = CameraSource(this, mBinding.graphicOverlay)
        }
        cameraSource?.setFacing(1)
        // All contours are turned on because isInCircle reads them; landmarks and classification
        // stay off, and faces smaller than a tenth of the image are not reported.
        val options = FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(0.1f)
            .enableTracking()
            .build()
        faceDetectorProcessor = FaceDetectorProcessor(this, options)
        faceDetectorProcessor?.setFaceListener(LoginFaceListener(this))
        cameraSource?.setMachineLearningFrameProcessor(faceDetectorProcessor as VisionImageProcessor)
    }

    fun startCameraSource() {
        cameraSource?.let {
            try {
                // On a failed start the source is released and forgotten, so the next
                // createCameraSource builds a new one.
                mBinding.previewView.start(cameraSource, mBinding.graphicOverlay)
            } catch (e: IOException) {
                Log.e(TAG, "Unable to start camera source.", e)
                it.release()
                cameraSource = null
            }
        }
    }

    /** Face login gives up after 30 s (counted while the screen is shown) with a retry popup. */
    fun createTimer() {
        timer?.cancel()
        // The count restarts at 0 on each call, so a retry gets the full period.
        timeCount = 0
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Ticks start at once and come every second; seconds after onStop are not counted.
                if (!isAppOnForeground) timeCount++
                if (timeCount >= 30) {
                    // isLogin is set before the popup; the retry button clears it again when it
                    // restarts the count.
                    isLogin = true
                    timer?.cancel()
                    timer = null
                    // Views must be touched on the main thread, not the timer's, so the popup is
                    // posted.
                    mHandler.post { showFaceTimeout() }
                }
            }
        }, 0, 1000)
    }

    private fun showFaceTimeout() {
        // The popup is skipped if the screen is closing or the user left face login before the
        // post ran.
        if (isFinishing || currentLoginType != 3) return
        XPopup.Builder(this)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                CommonOnePopup(this, viewModel.getStringFacesNotRecognized(), viewModel.stringTryAgain,
                    viewModel.stringCancel, mOnClickListener = { v: View? ->
                        when (v?.id) {
                            // Retry clears isLogin and restarts the count; cancel leaves the face
                            // view for password login.
                            com.dormenia.conference.android.base.R.id.tv_right_button -> {
                                isLogin = false
                                createTimer()
                            }
                            com.dormenia.conference.android.base.R.id.tv_left_button -> {
                                hideFace()
                                accountPwdEnable()
                            }
                        }
                    })
            ).show()
    }

    /** The 60 s wait before another SMS code can be asked for. */
    fun createSendTimer() {
        sendTimer?.cancel()
        sendCount = 60
        sendTimer = Timer()
        sendTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The first tick runs at once and shows 59s; the count reaches 0 on the sixtieth
                // tick, when the timer stops and the button is enabled again with the resend text.
                sendCount--
                val count = sendCount
                if (count <= 0) sendTimer?.cancel()
                mHandler.post {
                    mBinding.clSendCode.isEnabled = count <= 0
                    mBinding.tvLoginSendCode.text = if (count <= 0)
                        LanguageManager.getInstance().getValueByKey("key_home_resent") else "${count}s"
                }
            }
        }, 0, 1000)
    }

    /** Sets every text of the page in the current language; tag picks the logo. */
    fun updatePageLanguageStatus(tag: String) {
        // Only the tag zh-CN gets the first logo; every other tag gets the second.
        mBinding.ivLogo.setImageResource(if (tag == "zh-CN") R.drawable.icon_login_icon else R.drawable.icon_egret_meeting)
        val lm = LanguageManager.getInstance()
        slideTitile = lm.getValueByKey("key_home_achive_verify")
        mBinding.tvLoginTip.text = lm.getValueByKey("key_home_login")
        mBinding.tvPass.text = viewModel.getStringPass()
        mBinding.tvVerifyCode.text = viewModel.getStringVerifyCode()
        mBinding.tvText86.text = "+86"
        mBinding.tvLoginSendCode.text = lm.getValueByKey("key_home_send")
        mBinding.tvForgotPwd.text = lm.getValueByKey("key_home_forget")
        mBinding.tvForgotPwdEnglish.text = lm.getValueByKey("key_home_forget")
        mBinding.tvEmailForgotPwd.text = lm.getValueByKey("key_home_forget")
        mBinding.tvRememberPwd.text = lm.getValueByKey("key_home_remember")
        mBinding.tvRememberName.text = lm.getValueByKey("key_home_remember_name")
        mBinding.tvRememberPwdEn.text = lm.getValueByKey("key_home_remember")
        mBinding.tvNotAccount.text = lm.getValueByKey("key_home_no_account")
        mBinding.tvNotAccountFace.text = lm.getValueByKey("key_home_no_account")
        mBinding.tvRegisterNow.text = lm.getValueByKey("key_home_register_now")
        mBinding.tvRegisterNowFace.text = lm.getValueByKey("key_home_register_now")
        mBinding.tvMoreLogin.text = lm.getValueByKey("key_more_login_type")
        mBinding.tvFaceClick.text = lm.getValueByKey("key_authorize_camera")
        mBinding.tvNetSetting.text = lm.getValueByKey("key_home_switching")
        mBinding.tvLangSetting.text = lm.getValueByKey("key_home_select")
        setHints()
        // The type layout is rebuilt only once it exists, so the first call from initData only
        // sets texts and hints.
        if (loginTypes.isNotEmpty()) setLoginTypes(AppConfig.getInstance().getLoginPriority())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The face view is opened whatever the grant result, but only while face is the current
        // type.
        if (requestCode == CAMERA_CODE && currentLoginType == 3) {
            LoginTypeClickListener(this).onClick(mBinding.tvFaceClick, 0, LoginType(3, viewModel.getStringLoginFace()), false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks the screen shown so the face timeout counts again; the camera restarts only when
        // the face view is open.
        isAppOnForeground = false
        if (currentLoginType == 3 && mBinding.clFaceOpen.visibility == View.VISIBLE) {
            createCameraSource()
            startCameraSource()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the face-timeout count and the preview while the screen is hidden.
        isAppOnForeground = true
        mBinding.previewView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the face listener, releases the preview, cancels both timers and drops any
        // posts still queued, so no queued timer post runs after destroy.
        faceDetectorProcessor?.setFaceListener(null)
        mBinding.previewView.release()
        timer?.cancel()
        sendTimer?.cancel()
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Request code for the camera permission, matched in onRequestPermissionsResult.
         */
        private const val CAMERA_CODE = 302
        /**
         * Stored value of a ticked remember flag; any other value counts as not ticked.
         */
        private const val REMEMBER = "1"
    }
}
