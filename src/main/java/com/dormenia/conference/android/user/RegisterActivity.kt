/*
 * Drives a registration form with four fields: a phone-number account, a verification code, and a
 * password typed twice. The register button is enabled only while canRegister's checks pass. Each
 * field's TextWatcher updates its clear icon and tip and re-runs canRegister, and the password
 * watchers also strip non-alphanumerics and reject emoji through checkIsEmo. Sending a code goes
 * RegisterModel.getSlider, then SliderPopup, then getVerifyCode on a slide, then createTimer,
 * whose 60-second countdown flips isSendCode and posts UI updates to mHandler on the main looper.
 * register checks length and match, RSA-encodes the password, calls registerUser and finishes with
 * key_tag 100; the login link finishes with key_tag 101.
 */
package com.dormenia.conference.android.user

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.ProPopup
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.RegisterUser
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.SlideListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.widget.ClickableSpanAgreement
import com.dormenia.conference.android.base.widget.ClickableSpanPrivacy
import com.dormenia.conference.android.user.databinding.ActivityRegisterBinding
import com.dormenia.conference.android.user.viewmodel.RegisterModel
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * The base activity gets its layout from getContentViewBinding and its view-model class from
 * providerVMClass; initData attaches every listener and sets the initial disabled states.
 */
class RegisterActivity : BaseViewModelActivity<RegisterModel>() {

    /**
     * lateinit, so any access before getContentViewBinding assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityRegisterBinding
    /**
     * Holds the most recent slider popup so the refresh and slide callbacks can update or dismiss
     * it; each send-code tap replaces it.
     */
    var sliderPopup: SliderPopup? = null

    /**
     * Last keyboard height from onKeyboardShown; the delayed scroll runnables read it when they
     * run, not when they are posted.
     */
    private var boardHeight: Int = 0
    /**
     * Seconds left in the countdown: createTimer sets it to 60, the timer thread decrements it,
     * and posted runnables read it on the main thread.
     */
    private var timeCount: Int = 0
    /**
     * Countdown Timer, or null when no countdown runs; onDestroy cancels it.
     */
    private var timer: Timer? = null
    private var requestType: Long = -1
    /**
     * Set to true only by a message with what 1 on mHandler.
     */
    private var isShowNotify: Boolean = false

    /**
     * True while a countdown tick with time left has run; cleared on the main thread when the
     * countdown ends.
     */
    private var isSendCode: Boolean = false

    /**
     * Bound to the main looper, so runnables posted from the Timer thread in createTimer touch
     * views on the UI thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    isShowNotify = true
                }

                100 -> {
                    // A what-100 message must carry a String in obj, which is copied into the code
                    // field; a null or non-String obj is ignored.
                    val phone = msg.obj
                    if (phone == null || phone !is String) {
                        return
                    }
                    mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(phone))
                }
            }
        }
    }

    override fun getContentViewBinding(): ViewBinding {
        // Stored in mBinding before being returned, so later callbacks can reach the views.
        mBinding = ActivityRegisterBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Hides the loading dialog after the base handling. Only a ResultException shows a toast; its
     * msg is treated as null when empty, so "" and null both show nothing, while "bad code" is
     * shown as is.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoading()
        when (val e = exception?.e) {
            is ResultException -> {
                var result = e.msg
                if (result != null && result.isEmpty()) result = null
                result?.let {
                    ToastUtils.show(it)
                }
            }
        }
    }

    /**
     * Compiles the pattern on every call, and find() reports any single match anywhere in the
     * input, so one matching character makes the whole input count.
     */
    private fun isEmoji(input: String): Boolean {
        val emojiRegex =
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]"
        val pattern = Pattern.compile(emojiRegex)
        val matcher = pattern.matcher(input)
        return matcher.find()
    }

    /**
     * Builds four pieces appended in order: the lead text, the agreement title in 《》, the joining
     * text, and the privacy title in 《》. Only the two bracketed pieces carry a ClickableSpan, each
     * over its full length, and each span gets a WeakReference to this activity.
     */
    private fun setPrivacyText() {
        val clickSpanP1 = SpannableString(LanguageManager.getInstance().getValueByKey("key_home_readed"))
        val clickSpanS =
            SpannableString("《" + LanguageManager.getInstance().getValueByKey("key_home_user") + "》")
        clickSpanS.setSpan(ClickableSpanAgreement(WeakReference(this)), 0, clickSpanS.length, 33)
        val clickSpanP2 =
            SpannableString(LanguageManager.getInstance().getValueByKey("key_home_and"))
        val clickSpanLicence =
            SpannableString("《" + LanguageManager.getInstance().getValueByKey("key_home_privacy") + "》")
        clickSpanLicence.setSpan(
            ClickableSpanPrivacy(WeakReference(this)),
            0,
            clickSpanLicence.length,
            33
        )
        // append adds to whatever text is already there, so calling setPrivacyText twice would
        // show the sentence twice.
        mBinding.tvTextAgree.append(clickSpanP1)
        mBinding.tvTextAgree.append(clickSpanS)
        mBinding.tvTextAgree.append(clickSpanP2)
        mBinding.tvTextAgree.append(clickSpanLicence)
        // Without LinkMovementMethod, taps on the TextView are not routed to the ClickableSpans.
        mBinding.tvTextAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Only text that grows is checked: all the inserted text, start until start+count. For
     * example, replacing 2 chars with 5 at start 3 checks indices 3..7. Pure
     * deletions and same-length replacements (count - before < 1) are never checked.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count - before >= 1) {
            val subSequence = s.subSequence(start, start + count)
            if (isEmoji(subSequence.toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count)
                return
            }
        }
    }

    /**
     * Order matters: the privacy text and keyboard listener come first, then the initial disabled
     * states, then the watchers and focus listeners, then the send-code and register flows.
     */
    override fun initData() {
        super.initData()
        // Makes the window resize when the keyboard opens; the keyboard listener below adds a
        // spacer and an extra scroll on top of that.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        LogUtils.log("进来用户注册页面")
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        setPrivacyText()

        // On each keyboard show, sizes the viewBoardsHeight spacer to the keyboard height and, if
        // a password field has focus, scrolls clContent so its container clears the keyboard.
        // onDestroy removes this listener.
        BoardUtil.getBoardHeight(this, object : BoardListener {
            override fun onKeyboardShown(height: Int) {
                boardHeight = height
                val layoutParams: ViewGroup.LayoutParams = mBinding.viewBoardsHeight.layoutParams
                layoutParams.height = height
                mBinding.viewBoardsHeight.layoutParams = layoutParams
                if (mBinding.phoneEt.isFocused) {
                    // The 500 ms delay makes getLocationOnScreen read positions after the resized
                    // spacer has been laid out.
                    mBinding.clContent.postDelayed({
                        val location = intArrayOf(0, 0)
                        mBinding.clLoginInputPwd.getLocationOnScreen(location)
                        val y0 = location[1]
                        val actualY = y0 + mBinding.clLoginInputPwd.height
                        // Scrolls only when the field's bottom sits under the keyboard. For
                        // example, screen 2000, bottom 1500 and keyboard 800 give 2000-1500-800 =
                        // -300. It then scrolls by 800-500 = 300 px plus a 38 dp margin.
                        if (DensityUtil.getScreenHeight(this@RegisterActivity) - actualY - boardHeight < 0) {
                            mBinding.clContent.smoothScrollBy(
                                0,
                                boardHeight - (DensityUtil.getScreenHeight(this@RegisterActivity) - actualY) + DensityUtil.dip2px(
                                    this@RegisterActivity, 38
                                )
                            )
                        }
                    }, 500L)
                } else if (mBinding.phoneEtAgain.isFocused) {
                    // Same check for the second password's container, with a 120 dp margin instead
                    // of 38. With the same numbers as above (screen 2000, bottom 1500, keyboard
                    // 800), it scrolls 300 px plus 120 dp.
                    mBinding.clContent.postDelayed({
                        val location = intArrayOf(0, 0)
                        mBinding.clLoginInputPwdAgain.getLocationOnScreen(location)
                        val y0 = location[1]
                        val actualY = y0 + mBinding.clLoginInputPwdAgain.height
                        if (DensityUtil.getScreenHeight(this@RegisterActivity) - actualY - boardHeight < 0) {
                            mBinding.clContent.smoothScrollBy(
                                0,
                                boardHeight - (DensityUtil.getScreenHeight(this@RegisterActivity) - actualY) + DensityUtil.dip2px(
                                    this@RegisterActivity, 120
                                )
                            )
                        }
                    }, 500L)
                }
            }

            // Nothing is undone on hide; the spacer keeps its last height.
            override fun onKeyboardHidden(height: Int) {

            }
        })

        // Both eye icons start closed, matching the masked input types set further down.
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)

        // ivCheck.tag encodes the agreement box: 1 is unchecked, 2 is checked. clAgree toggles it
        // and clLoginBtn reads it.
        mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_un_check_muty)
        mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
        mBinding.clLoginBtn.isEnabled = false
        mBinding.ivCheck.tag = 1

        // The send-code button stays disabled until the account watcher sees exactly 11
        // characters.
        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
        mBinding.clSendCode.isEnabled = false

        // Clearing the second password also hides its tip; the setText call fires its watcher,
        // which re-runs canRegister.
        mBinding.ivClearSearchAgain.setOnClickListener {
            mBinding.phoneEtAgain.setText("")
            mBinding.phoneEtAgain.clearFocus()
            mBinding.tvPasswordTipAgain.visibility = View.GONE
        }

        mBinding.ivClearSearch.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.phoneEt.clearFocus()
            mBinding.tvPasswordTip.visibility = View.GONE
        }

        // The setText fires textWatcherCode, which hides this close icon and disables the register
        // button.
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.clearFocus()
        }

        //账户
        val textWatcherAcc = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // While the countdown runs this watcher only re-runs canRegister. That keeps the
                // send button disabled.
                if (isSendCode) {
                    canRegister()
                    return
                }
                if (s.isNotEmpty()) {
                    mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                }
                // Only the length is checked here: 10 characters disable the button, and 11 enable
                // it whatever the digits are.
                if (s.length == 11) {
                    mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                    mBinding.clSendCode.isEnabled = true
                } else {
                    mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    mBinding.clSendCode.isEnabled = false
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {

            }
        }

        //验证码
        val textWatcherCode = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {

            }
        }

        // Watcher for phoneEt, the first password field.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
                // The tip is shown for any length outside 6..8, for example 5 or 9, without
                // calling isValidPassword.
                if (s.length in 6..8 && StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTip.visibility = View.GONE
                } else {
                    mBinding.tvPasswordTip.visibility = View.VISIBLE
                }
                canRegister()
            }

            // Removes every character that is not an ASCII letter or digit and moves the cursor to
            // the end, so "ab#1" becomes "ab1". The setText re-enters this watcher, but the second
            // pass finds nothing to strip, so it stops.
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                val regex = Regex("[^a-zA-Z0-9]")
                val formattedText = text.replace(regex, "")
                if (text != formattedText) {
                    mBinding.phoneEt.setText(formattedText)
                    mBinding.phoneEt.setSelection(formattedText.length)
                }
            }
        }

        // Same rules as textWatcher, applied to phoneEtAgain.
        val textWatcherAgain = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
                if (s.length in 6..8 && StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTipAgain.visibility = View.GONE
                } else {
                    mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                val regex = Regex("[^a-zA-Z0-9]")
                val formattedText = text.replace(regex, "")
                if (text != formattedText) {
                    mBinding.phoneEtAgain.setText(formattedText)
                    mBinding.phoneEtAgain.setSelection(formattedText.length)
                }
            }

        }

        // setText("") fires textWatcherAcc, which hides this icon and disables send-code, unless a
        // countdown is running.
        mBinding.ivLoginAccountClose.setOnClickListener {
            mBinding.phoneEtAccount.setText("")
        }

        mBinding.ivClearEye.setOnClickListener {
            toggleInputType()
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            toggleInputTypeAgain()
        }

        // Flips tag between 1 and 2 and swaps the icon to match.
        mBinding.clAgree.setOnClickListener {
            if (mBinding.ivCheck.tag == 1) {
                mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_check_muty)
                mBinding.ivCheck.tag = 2
            } else {
                mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_un_check_muty)
                mBinding.ivCheck.tag = 1
            }
            canRegister()
        }

        // toggleInputType compares against exactly TYPE_CLASS_TEXT, so starting with the password
        // variation makes the first eye tap reveal the text.
        mBinding.phoneEt.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.phoneEtAgain.inputType =
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.phoneEtAccount.inputType = InputType.TYPE_CLASS_NUMBER

        // The watchers are attached only after the initial states and input types are set.
        mBinding.phoneEtAccount.addTextChangedListener(textWatcherAcc)
        mBinding.phoneEtCode.addTextChangedListener(textWatcherCode)
        mBinding.phoneEt.addTextChangedListener(textWatcher)
        mBinding.phoneEtAgain.addTextChangedListener(textWatcherAgain)

        // Focus always shows the tip. Losing focus hides it only when the length is 6..8 (length <
        // 9) and isValidPassword passes; otherwise the tip stays as it was.
        mBinding.phoneEtAgain.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
            } else {
                val length = mBinding.phoneEtAgain.text.toString().length
                if (6 <= length && length < 9) {
                    if (StringUtil.isValidPassword(mBinding.phoneEtAgain.text.toString())) {
                        mBinding.tvPasswordTipAgain.visibility = View.GONE
                    }
                }
            }
        }

        mBinding.phoneEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTip.visibility = View.VISIBLE
            } else {
                val length = mBinding.phoneEt.text.toString().length
                if (6 <= length && length < 9) {
                    if (StringUtil.isValidPassword(mBinding.phoneEt.text.toString())) {
                        mBinding.tvPasswordTip.visibility = View.GONE
                    }
                }
            }
        }

        // On losing focus, shows a toast only for non-blank text that fails
        // isValidChinesePhoneNumber; an empty field stays silent.
        mBinding.phoneEtAccount.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (!StringUtil.isValidChinesePhoneNumber(mBinding.phoneEtAccount.text.toString())) {
                    if (mBinding.phoneEtAccount.text.toString().isNotBlank()) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_phone"))
                    }
                }
            }
        }

        mBinding.clToLogin.setOnClickListener {
            LogUtils.log("去登录")
            val intent = Intent();
            // key_tag 101 tells the caller to go to login; a successful register returns 100
            // instead, both with RESULT_OK.
            intent.putExtra("key_tag", 101)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Each tap asks getSlider with the account text and type 1, then shows a SliderPopup built
        // from the result. iv_refresh reloads the puzzle through getSliderRefresh into the current
        // sliderPopup. A slide sends silX to getVerifyCode, and when that emits, the countdown
        // starts and the popup is dismissed if showing. The popup is built with outside touch,
        // back press and autoDismiss all disabled, so none of XPopup's own dismiss triggers close
        // it.
        mBinding.clSendCode.setOnClickListener {
            showLoadingDialog()
            viewModel.getSlider(
                mBinding.phoneEtAccount.text.toString(),
                1
            ).observe(this@RegisterActivity) {
                hideLoading()
                val popup = SliderPopup(
                    this@RegisterActivity,
                    it,
                    View.OnClickListener {
                        if (it?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                            showLoadingDialog()
                            viewModel.getSliderRefresh(
                                mBinding.phoneEtAccount.text.toString(),
                                1
                            ).observe(this@RegisterActivity) {
                                hideLoading()
                                sliderPopup?.refreshData(it)
                            }
                        }
                    },
                    object : SlideListener {
                        override fun slide(silX: Int) {
                            viewModel.getVerifyCode(
                                mBinding.phoneEtAccount.text.toString(),
                                1,
                                silX
                            ).observe(this@RegisterActivity) {
                                createTimer()
                                if (sliderPopup != null && sliderPopup?.isShow == true) {
                                    sliderPopup?.dismiss()
                                }
                            }
                        }
                    },
                )
                sliderPopup = popup
                XPopup.Builder(this@RegisterActivity).autoDismiss(false)
                    .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(popup).show()
            }
        }


        // Without the box checked (tag not 2), a ProPopup asks for consent; tv_sure checks the
        // box, sets tag 2 and then registers. Otherwise it registers directly.
        mBinding.clLoginBtn.setOnClickListener {
            if (mBinding.ivCheck.tag != 2) {
                XPopup.Builder(this@RegisterActivity).autoDismiss(false)
                    .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                        ProPopup(this, LanguageManager.getInstance().getValueByKey("key_home_to") + LanguageManager.getInstance().getValueByKey("key_home_user") + "、" + LanguageManager.getInstance().getValueByKey("key_home_privacy")) {
                            if (it?.id == com.dormenia.conference.android.base.R.id.tv_sure) {
                                //同意
                                mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_check_muty)
                                mBinding.ivCheck.tag = 2
                                register()
                            }
                        }
                    ).show()
            } else {
                register()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Re-validates at submit time: a trimmed password of length 5, such as "abc12", or of length 9
     * is rejected with a toast. A mismatch such as "abc123" and "abc124" shows another toast. Only
     * when both pass is the request sent.
     */
    private fun register() {
        val password = mBinding.phoneEt.text.toString().trim()
        val passwordAgain = mBinding.phoneEtAgain.text.toString().trim()
        if (password.length < 6 || password.length > 8) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_num"))
            return
        }
        if (password != passwordAgain) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent"))
            return
        }
        val register = RegisterUser()
        register.userId = mBinding.phoneEtAccount.text.toString().trim()
        // Only the RSAUtils-encoded password goes into RegisterUser; the account and code are sent
        // as trimmed text.
        register.password = RSAUtils.encodeString(mBinding.phoneEt.text.toString().trim())
        register.verifyCode = mBinding.phoneEtCode.text.toString().trim()
        showLoadingDialog()
        // The observer runs only when the LiveData emits, then shows the success toast, sets
        // key_tag 100 and finishes.
        viewModel.registerUser(register).observe(this) {
            hideLoading()
            CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in)
            CustomToast.show(LanguageManager.getInstance().getValueByKey("key_home_register_success"))
            LogUtils.log("注册成功")
            val intent = Intent();
            intent.putExtra("key_tag", 100)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Does nothing while the field is blank. Any inputType other than plain TYPE_CLASS_TEXT,
     * including the masked one, switches to plain text with the open-eye icon; plain text switches
     * back to masked.
     */
    private fun toggleInputType() {
        val editableText: Editable = mBinding.phoneEt.editableText
        if (editableText.isBlank()) {
            return
        }
        if (mBinding.phoneEt.inputType == InputType.TYPE_CLASS_TEXT) {
            // 切换为密码输入
            mBinding.phoneEt.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            // 切换为明文输入
            mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Same toggle for the second password, but it toggles even when that field is empty.
     */
    private fun toggleInputTypeAgain() {
        if (mBinding.phoneEtAgain.inputType == InputType.TYPE_CLASS_TEXT) {
            // 切换为密码输入
            mBinding.phoneEtAgain.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            // 切换为明文输入
            mBinding.phoneEtAgain.inputType = InputType.TYPE_CLASS_TEXT
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Enables the register button when the account passes isValidChinesePhoneNumber and the
     * trimmed code, password and repeat are all non-empty. Password length and equality are
     * checked later in register.
     */
    private fun canRegister(): Boolean {
        val account: String = mBinding.phoneEtAccount.text.toString().trim()
        val code: String = mBinding.phoneEtCode.text.toString().trim()
        val password: String = mBinding.phoneEt.text.toString().trim()
        val passwordAgain: String = mBinding.phoneEtAgain.text.toString().trim()
        return if (StringUtil.isValidChinesePhoneNumber(account) && code.isNotEmpty() && password.isNotEmpty() && passwordAgain.isNotEmpty()) {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
            mBinding.clLoginBtn.isEnabled = true
            true
        } else {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
            mBinding.clLoginBtn.isEnabled = false
            false
        }
    }

    /**
     * Cancels any running countdown, so a second call restarts at 60. The task runs at once and
     * then every 1000 ms on the Timer's thread. The first tick takes 60 to 59 and shows "59s"; the
     * tick at about 59 s reaches 0 and ends it.
     */
    fun createTimer() {
        timer?.cancel()
        timer = null

        timeCount = 60
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                timeCount--
                if (timeCount <= 0) {
                    timer?.cancel()
                    timer = null

                    mHandler.post {
                        isSendCode = false
                        mBinding.tvLoginSendCode.text = LanguageManager.getInstance().getValueByKey("key_home_resent")
                        if (StringUtil.isValidChinesePhoneNumber(
                                mBinding.phoneEtAccount.text.toString()
                            )
                        ) {
                            mBinding.clSendCode.isEnabled = true
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                        } else {
                            mBinding.clSendCode.isEnabled = false
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                        }
                    }
                } else {
                    // Set on the timer thread on every tick that still has time left, while the
                    // reset to false runs on the main thread.
                    isSendCode = true
                    mHandler.post {
                        mBinding.tvLoginSendCode.text = timeCount.toString() + "s"
                        mBinding.clSendCode.isEnabled = false
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    }
                }
            }
        }
        timer?.schedule(timerTask, 0, 1000)
    }


    /**
     * Removes the keyboard layout listener from BoardUtil and stops the countdown, so no further
     * ticks post view updates.
     */
    override fun onDestroy() {
        super.onDestroy()
        BoardUtil.removeGlobalLayoutListener(this)
        timer?.cancel()
    }

    /**
     * Tells the base activity not to show its title bar.
     */
    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Names RegisterModel as the view-model class for the base activity.
     */
    override fun providerVMClass(): Class<RegisterModel> {
        return RegisterModel::class.java
    }

}
