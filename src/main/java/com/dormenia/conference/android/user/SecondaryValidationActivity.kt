/*
 * Runs a login screen that is opened for a result: it pre-fills the account from the launching
 * intent, filters emoji out of both fields as they are typed, enables the login button only while
 * both fields hold text, and sends an RSA-encoded password through LoginModel. The "request_login"
 * extra read in initData is handed back unchanged with RESULT_OK once a login response arrives. A
 * server error with code 2114 switches the saved URL to the "release" domain, rebuilds the HTTP
 * client and repeats login with the same field values.
 */
package com.dormenia.conference.android.user

import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.user.databinding.ActivitySecondValidationBinding
import com.dormenia.conference.android.user.viewmodel.LoginModel
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.Throws

/**
 * The LoginModel type argument and providerVMClass must name the same class, since the base
 * activity builds viewModel from it.
 */
class SecondaryValidationActivity : BaseViewModelActivity<LoginModel>() {

    /**
     * Assigned in getContentViewBinding, which the base class calls before initData, so login can
     * read the fields without a type check.
     */
    private lateinit var mBinding: ActivitySecondValidationBinding

    /**
     * Starts false to match the closed-eye icon set in initData; flipped on each eye tap.
     */
    private var isPassWordVisible = false
    /**
     * Stays -1 when the launcher sends no "request_login" extra; copied into the result intent on
     * success.
     */
    private var requestType = -1L

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivitySecondValidationBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * find succeeds if any part of the text matches: a surrogate pair whose high half is D83C,
     * D83D or D83E, a char in U+2100–U+32FF or U+0080–U+00FF, or an ASCII char followed by a
     * combining mark in U+20D0–U+20FF, as in a keycap.
     */
    private fun isEmoji(content: String): Boolean {
        val emoji1 =
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]"//各种表情
        val emoji2 = "[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]"//单色和彩色
        val emoji = "$emoji1|$emoji2"
        val p = Pattern.compile(emoji);
        val m = p.matcher(content)
        return m.find();// 这里如果用matches方法 会少很多emoji表情匹配不出来
    }

    /**
     * The whole inserted range is removed, not only the emoji: pasting "ab😀" gives count 4, and
     * all four chars are deleted. The cast assumes the field's text is a SpannableStringBuilder.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count >= 1) {
            // Only runs when the edit inserts at least one char. Typing one char after
            // five gives start=5, before=0, count=1, so [5,6) is checked. The delete below fires
            // onTextChanged again with count 0, and this guard stops it from recursing.
            if (isEmoji(s.subSequence(start, start + count).toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).let {
                    it.delete(start, start + count)
                }
            }
        }
    }

    /**
     * Only errors with id 104 that wrap a ResultException get extra handling here; other errors
     * get only the base handling and the loading dialog is hidden.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoading()
        if (exception != null && exception.e is ResultException && exception.id == 104) {
            if ((exception.e as ResultException).errCode == 2114) {
                resetHttpClient()
            } else {
                val message = (exception.e as ResultException).msg
                if (!message.isNullOrEmpty())
                    ToastUtils.show(message)
            }
        }
    }

    /**
     * Does nothing if urlDomain has no non-null "release" entry. Otherwise the URL is saved before
     * RetrofitClient.reset, so the retried login is sent to the new domain.
     */
    private fun resetHttpClient() {
        (AppLocalData.getInstance().urlDomain["release"] as String?)?.let {
            AppLocalData.getInstance().saveURL(it)
            RetrofitClient.reset()
            AppConfig.getInstance().requestLoginPriority
            AppConfig.getInstance().upLoadConfig
            AppConfig.getInstance().adminCount
            login()
        }
    }

    override fun initData() {
        super.initData()

        // Read before the views are set up so a quick login still returns the right value.
        requestType = intent.getLongExtra("request_login", -1L)

        immerseChange(com.dormenia.conference.android.base.R.color.transparent)

        setTitle(LanguageManager.getInstance().getValueByKey("key_face_recognition_login"))

        with(viewBinding) {

            if (this is ActivitySecondValidationBinding) {

                phoneEt.setText(intent.getStringExtra("key_user") ?: "")

                // Listeners are attached only further down, so this setText does not reach them;
                // this check sets the starting button state. It only enables the button and leaves
                // it as laid out otherwise.
                if (this.phoneEt.text.toString()
                        .trim().isNotEmpty() && this.phoneEtPws.text.toString()
                        .trim().isNotEmpty()
                ) {
                    clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
                    clLoginBtn.isClickable = true
                }
                ivLoginPwsClose.setBackgroundResource(R.drawable.icon_login_close_eye)

                // Swapping the transformation method can move the cursor, so the selection is put
                // back at the end of the text on both branches.
                ivLoginPwsClose.setOnClickListener {
                    this.phoneEt.clearFocus()
                    isPassWordVisible = !isPassWordVisible
                    if (isPassWordVisible) {
                        ivLoginPwsClose.setBackgroundResource(R.drawable.icon_login_eye_open)
                        phoneEtPws.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        phoneEtPws.setSelection(phoneEtPws.editableText.length)
                        this.phoneEt.clearFocus()
                    } else {
                        ivLoginPwsClose.setBackgroundResource(R.drawable.icon_login_close_eye)
                        phoneEtPws.transformationMethod = PasswordTransformationMethod.getInstance()
                        phoneEtPws.setSelection(phoneEtPws.editableText.length)
                        this.phoneEt.clearFocus()
                    }
                }


                // Checks the phone text untrimmed but the password trimmed. For example, an
                // account of three spaces still enables the button, and login then rejects it
                // through isBlank.
                val textWatcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // An emoji deletion inside checkIsEmo fires this method again with count
                        // 0. That nested call sets the button state first, and the outer call then
                        // sets it again from the shortened text.
                        checkIsEmo(s, start, before, count)
                        if (s.isNotEmpty() && this@with.phoneEtPws.text.toString().trim()
                                .isNotEmpty()
                        ) {
                            clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
                            clLoginBtn.isClickable = true
                        } else {
                            clLoginBtn.isClickable = false
                            clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                }
                // Mirror of the phone watcher with trimming reversed: the password is trimmed and
                // the phone is not.
                val textWatcherPws: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        checkIsEmo(s, start, before, count)
                        if (s.toString().trim().isNotEmpty() && this@with.phoneEt.text.isNotEmpty()) {
                            clLoginBtn.isClickable = true
                            clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
                        } else {
                            clLoginBtn.isClickable = false
                            clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                        }
                    }

                    override fun afterTextChanged(editable: Editable) {}
                }
                phoneEt.addTextChangedListener(textWatcher)
                phoneEtPws.addTextChangedListener(textWatcherPws)



                clLoginBtn.setOnClickListener {
                    login()
                }
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure: blank account, blank password, then
     * length. A password of "12345" gets the length toast. Length counts untrimmed chars, so
     * spaces count toward the six.
     */
    private fun login() {
        val phoneNumber = mBinding.phoneEt.text.toString()
        val password = mBinding.phoneEtPws.text.toString()
        if (phoneNumber.isBlank()) {
            ToastUtils.show(
                LanguageManager.getInstance().getValueByKey("key_input_account")
            )
            return
        }
        if (password.isBlank()) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_pwd"))
            return
        }
        if (password.length < 6) {
            ToastUtils.show(
                LanguageManager.getInstance().getValueByKey("key_length_password_characters")
            )
            return
        }
        mBinding.phoneEt.clearFocus()
        mBinding.phoneEtPws.clearFocus()
        val loginReq = LoginReq()
        loginReq.loginType = 1
        // The request carries the RSAUtils.encodeString output in userPwd rather than the typed
        // password.
        loginReq.deviceId = SystemUtil.getDeviceIdAt6().toString()
        loginReq.userId = phoneNumber
        loginReq.userPwd = RSAUtils.encodeString(password)
        loginReq.appVersion = AppUtils.getVersionName(this)
        loginReq.deviceToken = AppLocalData.getInstance().pushId
        loginReq.platform = "Android"
        // Locale.ROOT keeps case mapping independent of the device language.
        loginReq.manufacture = Build.MANUFACTURER.uppercase(Locale.ROOT)
        loginReq.manufactureNum = Build.BRAND
        // A brand of "HUAWEI" maps to "hms"; any other brand is sent lower-cased, so "Xiaomi"
        // becomes "xiaomi".
        loginReq.pushChannel = if ((Build.BRAND.lowercase(Locale.ROOT) == "huawei")) "hms" else Build.BRAND.lowercase(Locale.ROOT)

        showLoadingDialog()
        // Each call builds a new LiveData, and this activity observes it. The block runs for each
        // value it emits while the activity is started.
        val loginInfoResponseLiveData: LiveData<LoginInfoResponse> = viewModel.login(loginReq)
        loginInfoResponseLiveData.observe(this) { loginInfoResponse ->
            hideLoading()
            // User info and the face switch are saved before SocketManager.init, and the result is
            // set before the back dispatch closes the screen.
            AppLocalData.getInstance().saveUserInfo(loginInfoResponse)
            AppLocalData.getInstance().saveFaceSwitch(true)
            SocketManager.getInstance().init()
            val intent = Intent()
            intent.putExtra("request_login",requestType)
            setResult(RESULT_OK,intent)
            // Goes through the back dispatcher, so any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Replaces any earlier file of the same name in the app cache directory; writeText encodes in
     * UTF-8.
     */
    @Throws(FileNotFoundException::class)
    fun saveText(fileName: String, content: String) {
        val cacheDirectory: File = (applicationContext as ContextWrapper).cacheDir
        val file = File(cacheDirectory, fileName)
        file.writeText(content)
    }

    /**
     * Read by the base class to create the viewModel that login calls.
     */
    override fun providerVMClass(): Class<LoginModel> {
        return LoginModel::class.java
    }
}
