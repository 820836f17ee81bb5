/*
 * Confirms an email registration. The screen shows the email passed in the intent, gets a
 * verification code through a slider-puzzle popup, and submits the registration with the code the
 * user types. initData reads the intent extras that both requests use. getVerifyCode opens
 * SliderPopup with data from csliderdetail, and a finished slide sends its position to
 * cEmailRegisterSend, whose reply restarts the resend countdown in createTimer. register sends the
 * account data and finishes the screen on success. The countdown runs on a Timer thread and posts
 * every view change to mHandler on the main looper.
 */
package com.dormenia.conference.android.user

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.SlideListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.user.databinding.ActivityCheckEmailBinding
import com.dormenia.conference.android.user.viewmodel.EmailRegisterModel
import com.lxj.xpopup.XPopup
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import com.dormenia.conference.android.base.constant.HttpRequestID

class EmailCheckActivity : BaseViewModelActivity<EmailRegisterModel>() {

    /**
     * True while the resend countdown is above zero; set back to false when it reaches zero.
     */
    private var isSendCode: Boolean = false
    private var isShowNotify = false
    /**
     * Seconds left before a resend is allowed. createTimer resets it to 60, and the timer task
     * lowers it once per second.
     */
    private var timeCount = 0
    /**
     * Current countdown. createTimer cancels any earlier one first, so only one task ever lowers
     * timeCount.
     */
    private var timer: Timer? = null
    /**
     * The three fields are filled from intent extras in initData. They stay empty if
     * "email_account_key" is missing.
     */
    private var emailAccount = ""
    private var mUserName = ""
    private var mPassWord = ""
    /**
     * Assigned in getContentViewBinding. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityCheckEmailBinding
    override fun providerVMClass() = EmailRegisterModel::class.java

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityCheckEmailBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Shows a toast only when the error wraps a ResultException with a non-empty message. errCode
     * 9003 also gives the code box the error background. For CODE_SEND_GET failures the slider
     * popup is closed so a new attempt can start.
     */
    override fun requestError(baseException: BaseException?) {
        super.requestError(baseException)
        hideLoading()
        if (baseException?.e is ResultException && (baseException!!.e as ResultException).msg?.isNotEmpty() == true) {
            ToastUtils.show((baseException.e as ResultException).msg)
            if ((baseException.e as ResultException).errCode == 9003) {
                mBinding.clEmailCode.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
            }
        }
        if(baseException?.id == HttpRequestID.CODE_SEND_GET){
            if(sliderPopup!=null && sliderPopup!!.isShow) {
                sliderPopup!!.dismiss()
            }
        }
    }

    /**
     * Uses find() rather than matches(), so one matching character anywhere in str is enough to
     * return true. The pattern is compiled again on every call.
     */
    private fun isEmoji(str: String): Boolean {
        val pattern =
            Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]")
        val matcher = pattern.matcher(str)
        return matcher.find()
    }

    open fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        // Acts only when text grew: count - before >= 1. It checks the characters from start to
        // start + count. For example, replacing 1 character with 3 checks all 3.
        // The delete below fires the watcher again, but as a removal, so it does not loop.
        if (count - before >= 1 && isEmoji(s.subSequence(start, start + count).toString())) {
            ToastUtils.show( LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
            (s as SpannableStringBuilder).delete(start, start + count)
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        LogUtils.log("进来邮箱认证页面")
        // All three extras are read only when the account key is present. A missing username or
        // password extra then becomes the text "null", because toString is called on a null
        // String?.
        if(intent.hasExtra("email_account_key")){
            emailAccount = intent.getStringExtra("email_account_key").toString()
            mUserName = intent.getStringExtra("email_username_key").toString()
            mPassWord = intent.getStringExtra("email_password_key").toString()
        }
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        // Used by the clear button to reopen the keyboard on the code field.
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        setTitle(LanguageManager.getInstance().getValueByKey("key_create_account"))
        mBinding.clSendCode.isEnabled = true
        // Empties the code field and refocuses it. The keyboard is shown only if
        // inputMethodManager was obtained.
        mBinding.ivLoginCodeClose.setOnClickListener{
            mBinding.phoneEtCode.setText("")
            inputMethodManager?.let {
                mBinding.phoneEtCode.requestFocus()
                it.showSoftInput(mBinding.phoneEtCode, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        mBinding.tvEmailAccount.setText(emailAccount)
        // The countdown starts on entry, so the send button stays disabled at first, even before
        // any code is requested here.
        createTimer()
        mBinding.phoneEtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int){
            }
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs the emoji filter first, so the clear icon's visibility reflects the text
                // that is left after any removal.
                checkIsEmo(s, start, before, count)
                if(s.isNotEmpty()){
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else{
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        })

        // Losing focus hides the clear icon through post, so the change is queued instead of
        // applied during focus handling. Gaining focus restores the normal box background, which
        // clears the 9003 error background.
        mBinding.phoneEtCode.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                mBinding.ivLoginCodeClose.post {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
            } else {
                mBinding.clEmailCode.setBackgroundResource(R.drawable.shape_login_account_validation)
            }
        })


        // On ACTION_UP the clear icon reappears if the field has text. Returning false lets the
        // EditText still handle the touch for focus and cursor placement.
        mBinding.phoneEtCode.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    if (mBinding.phoneEtCode.text.toString().isNotEmpty()) {
                        mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                    }
                }
            }
            false
        }

        mBinding.tvChangePassword.setOnClickListener {
            finish()
        }
        mBinding.clSendCode.setOnClickListener {
            getVerifyCode()
        }
        mBinding.clVerifyBtn.setOnClickListener {
            register()
        }
    }

    /**
     * Works in two steps: first load the slider puzzle for the account, then send the code once
     * the user slides. The loading dialog closes as soon as the puzzle data arrives.
     */
    private fun getVerifyCode() {
        showLoadingDialog()
        val rsp = CSlideVerifyCodeRsp()
        rsp.account = mBinding.tvEmailAccount.text.toString()
        rsp.userName = mUserName
        viewModel.csliderdetail(rsp).observe(this@EmailCheckActivity) {
            hideLoading()
            sliderPopup = SliderPopup(this@EmailCheckActivity, it, object: View.OnClickListener{
                override fun onClick(view: View?) {
                    // Only the refresh icon reloads the puzzle, using the account and the fixed
                    // argument 1. The new data is pushed into the open popup.
                    if (view?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                        showLoadingDialog()
                        viewModel.getSliderRefresh(mBinding.tvEmailAccount.text.toString(),1).observe(this@EmailCheckActivity) {
                            hideLoading()
                            sliderPopup?.refreshData(it)
                        }
                    }
                }
            }, object : SlideListener {
                // silX is the slide position and is sent as a string along with the email. A reply
                // restarts the 60-second countdown and closes the popup.
                override fun slide(silX: Int) {
                    val rsp = CSlideVerifyCodeRsp()
                    rsp.email = mBinding.tvEmailAccount.text.toString()
                    rsp.movePosX = silX.toString()
                    viewModel.cEmailRegisterSend(rsp)
                        .observe(this@EmailCheckActivity) { it ->
                            createTimer()
                            if(sliderPopup!=null && sliderPopup!!.isShow) {
                                sliderPopup!!.dismiss()
                            }
                        }
                }
            })
            // Automatic, outside-touch and back-press dismissal are all turned off. The popup
            // closes only through the slide reply or a CODE_SEND_GET error in requestError.
            XPopup.Builder(this@EmailCheckActivity).autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(sliderPopup)
                .show()

        }
    }

    override fun onResume() {
        super.onResume()
    }

    private var inputMethodManager: InputMethodManager? = null
    /**
     * Replaced each time getVerifyCode receives puzzle data.
     */
    internal var sliderPopup: SliderPopup? = null
    /**
     * Bound to the main looper, so runnables posted from the timer thread can update views.
     * Message 1 sets isShowNotify. Message 100 copies a String obj into the code field, and an obj
     * of any other type is ignored.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    isShowNotify = true
                }

                100 -> {
                    val obj = msg.obj
                    if (obj != null && obj is String) {
                        mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(obj))
                    }
                }
            }
        }
    }

    /**
     * The password is encoded with RSAUtils.encodeString before sending. The code and email are
     * trimmed so stray spaces are not sent.
     */
    private fun register(){
        val registerEmail = RegisterEmail()
        registerEmail.userName = mUserName
        registerEmail.password = RSAUtils.encodeString(mPassWord)
        registerEmail.deviceId = SystemUtil.getDeviceIdAt6().toString()
        registerEmail.clientId = "meeting"
        registerEmail.identifyingCode = mBinding.phoneEtCode.text.toString().trim()
        registerEmail.email = mBinding.tvEmailAccount.text.toString().trim()
        showLoadingDialog()
        viewModel.registerEmail(registerEmail).observe(this@EmailCheckActivity) { it ->
            hideLoading()
            CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in)
            CustomToast.show(LanguageManager.getInstance().getValueByKey("key_home_register_success"))
            LogUtils.log("校验邮箱成功，可以用账号登录了")
            finish()
            // finish only schedules the close, so this event is still posted after it.
            LiveEventBus.get<Any?>("finish_activity_key").post("")

        }
    }

    /**
     * A worked example: the first run comes at once (delay 0) and lowers 60 to 59, showing 59.
     * After 59 more ticks, one per 1000 ms, the count reaches 0; the timer is cancelled and the
     * button shows the resend text again. The button therefore stays disabled for about 59
     * seconds.
     */
    internal fun createTimer() {
        timer?.cancel()
        timer = null
        timeCount = 60
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                timeCount--
                if (timeCount <= 0) {
                    // Cancelling from inside run stops later executions, and the field is cleared
                    // so a later createTimer starts fresh.
                    if (timer != null) timer!!.cancel()
                    timer = null
                    mHandler.post {
                        isSendCode = false
                        mBinding.tvLoginSendCode
                            .text = LanguageManager.getInstance()
                            .getValueByKey("key_home_resent")
                        mBinding.clSendCode.isEnabled = true
                        mBinding.tvLoginSendCode.setTextColor(getColor(com.dormenia.conference.android.base.R.color.color_165DFF))
                    }
                } else {
                    isSendCode = true
                    mHandler.post {

                        // English inserts the count into the localized format string. Other
                        // languages put the count and "s" in front of the localized text.
                        mBinding.tvLoginSendCode.text = (if (AppLocalData.getInstance().language == "en"){
                            String.format(LanguageManager.getInstance().getValueByKey("key_after_resent"),timeCount.toString())

                        }else{
                            timeCount.toString()+"s"+ LanguageManager.getInstance()
                                .getValueByKey("key_after_resent")
                        })
                        mBinding.clSendCode.isEnabled = false
                        mBinding.tvLoginSendCode.setTextColor(getColor(com.dormenia.conference.android.base.R.color.color_999999))
                    }
                }
            }
        }, 0,
            (1000).toLong()
        )
    }
    /**
     * Cancelling the timer stops further posts that would update this screen's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BoardUtil.removeGlobalLayoutListener(this@EmailCheckActivity)
        timer?.cancel()
    }
}
