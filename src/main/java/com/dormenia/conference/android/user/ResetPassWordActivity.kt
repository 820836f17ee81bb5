/*
 * Drives a password-reset screen: the user enters a phone number, gets an SMS code after passing a
 * slider check, and types a new password twice. Four text watchers and their focus listeners keep
 * the clear icons, password tips and send-code and submit buttons in step with the fields, and
 * each watcher ends in canRegister. Pressing send code chains getSlider, the SliderPopup and
 * getVerifyCode. A delivered code result starts createTimer, whose countdown keeps the send-code
 * button disabled through the shared isSendCode flag. Submitting runs register, which validates
 * locally, RSA-encodes the password and returns a result to the launching screen.
 */
package com.dormenia.conference.android.user

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.ResetUser
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.SlideListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityResetPwdBinding
import com.dormenia.conference.android.user.viewmodel.RegisterModel
import com.lxj.xpopup.XPopup
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * The view model class comes from providerVMClass and the layout from getContentViewBinding. The
 * lateinit mBinding is set only when getContentViewBinding runs, so every handler below assumes
 * the view is already inflated.
 */
class ResetPassWordActivity : BaseViewModelActivity<RegisterModel>(){
    lateinit var mBinding: ActivityResetPwdBinding
    /**
     * These flags track whether each password field shows plain text. toggleInputType and
     * toggleInputTypeAgain flip them together with the field's input type and eye icon.
     */
    private var isPasswordVisible = false
    private var isPasswordAgainVisible = false
    /**
     * Holds the latest keyboard height reported by BoardUtil; the delayed scroll runnables read it
     * to work out how far to move the form.
     */
    private var boardHeight = 0
    private var isShowNotify = false
    /**
     * True while the resend countdown runs. The timer thread sets it, and the main thread clears
     * it when the count reaches zero. The account watcher reads it so that typing cannot re-enable
     * the send-code button mid-countdown.
     */
    private var isSendCode = false
    /**
     * Seconds left in the countdown; each timer tick subtracts one.
     */
    private var timeCount = 0
    private var timer: Timer? = null
    private var requestType = -1L
    /**
     * Kept so that the refresh and slide callbacks created inside the popup can reach the popup
     * that is showing.
     */
    var sliderPopup: SliderPopup? = null
    private lateinit var mHandler: Handler
    init {
        // The handler is bound to the main looper, so posts from the timer thread run their UI
        // updates on the main thread. Message 1 sets isShowNotify. Message 100 copies its payload
        // into the code field only when that payload is a String; any other payload is ignored.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> isShowNotify = true
                    100 -> {
                        if (msg.obj != null) {
                            val code = msg.obj
                            if (code is String) {
                                mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(code))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getContentViewBinding(): ViewBinding {
        // Stores the binding before returning it, which initialises the lateinit mBinding that
        // every other method uses.
        mBinding =  ActivityResetPwdBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun providerVMClass(): Class<RegisterModel> {
        return RegisterModel::class.java
    }

    override fun showTitleBar(): Boolean {
       return false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * After the base handling, this closes the loading dialog. If the wrapped cause is a
     * ResultException with a non-empty message, that message is shown as a toast; any other
     * failure gets no toast here.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoading()
        if (exception != null && exception.e != null) {
            if (exception.e is ResultException) {
                val exp = exception.e as ResultException?
                exp!!.msg?.takeIf { it.isNotEmpty() }?.let { ToastUtils.show(it) }
            }
        }
    }

    /**
     * Returns true as soon as any one character of the input falls in one of the pattern's ranges.
     * A mixed string, such as a letter followed by one matching symbol, is therefore still
     * reported.
     */
    private fun isEmoji(input: String): Boolean {
        val pattern =
            Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]")
        val matcher = pattern.matcher(input)
        return matcher.find()
    }

    /**
     * Tests only the newly inserted span, from start to start plus count, and only when the edit
     * adds at least one character net. For example, pasting two characters over nothing gives
     * count 2 and before 0. A match shows a toast and deletes exactly that span. The deletion
     * fires the watcher again with count 0, so that edit is not rechecked.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count - before >= 1) {
            if (isEmoji(s.subSequence(start, start + count).toString())) {
                ToastUtils.show( LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count)

            }
        }
     }

    override fun initData() {
        super.initData()
        // Resize mode lets the window shrink when the keyboard opens, so the scroll container can
        // be moved by the listener below.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_reset_pwd"))
        LogUtils.log("进来重置密码页面")
        // On each keyboard show, viewBoardsHeight is padded to the keyboard height so the content
        // can scroll far enough. If a password field has focus, the form then scrolls after 500 ms
        // so that field's row sits above the keyboard.
        BoardUtil.getBoardHeight(
            this,
            object : BoardListener {
                override fun onKeyboardShown(height: Int) {
                    boardHeight = height
                    val layoutParams = mBinding.viewBoardsHeight.layoutParams
                    layoutParams.height = height
                    mBinding.viewBoardsHeight.layoutParams = layoutParams
                    if (mBinding.phoneEt.isFocused) {
                        mBinding.clContent.postDelayed(
                            Runnable {
                                val location = IntArray(2)
                                mBinding.clLoginInputPwd.getLocationOnScreen(location)
                                val y = location[1]
                                val agreementHeight = y + mBinding.clLoginInputPwd.height
                                // Scrolls only when the row's bottom edge lies below the top of
                                // the keyboard. Example: a 2000 px screen, a row bottom at 1500
                                // and an 800 px keyboard give 2000 - 1500 - 800 = -300. The form
                                // then scrolls by 800 - 500 = 300 px plus 38 dp of margin.
                                if (DensityUtil.getScreenHeight(this@ResetPassWordActivity) - agreementHeight - boardHeight < 0) {
                                    val offsetY = boardHeight - (DensityUtil.getScreenHeight(
                                        this@ResetPassWordActivity
                                    ) - agreementHeight) + DensityUtil.dip2px(
                                        this@ResetPassWordActivity,
                                        38
                                    )
                                    mBinding.clContent.smoothScrollBy(0, offsetY)
                                }
                            },
                            500
                        )
                    } else if (mBinding.phoneEtAgain.isFocused) {
                        mBinding.clContent.postDelayed(
                            Runnable {
                                val location = IntArray(2)
                                mBinding.clLoginInputPwdAgain.getLocationOnScreen(location)
                                val y = location[1]
                                val agreementHeight = y + mBinding.clLoginInputPwdAgain.height
                                // Same check for the second password row, but with a larger 120 dp
                                // margin.
                                if (DensityUtil.getScreenHeight(this@ResetPassWordActivity) - agreementHeight - boardHeight < 0) {
                                    val offsetY = boardHeight - (DensityUtil.getScreenHeight(
                                        this@ResetPassWordActivity
                                    ) - agreementHeight) + DensityUtil.dip2px(
                                        this@ResetPassWordActivity,
                                        120
                                    )
                                    mBinding.clContent.smoothScrollBy(0, offsetY)
                                }
                            },
                            500
                        )
                    }
                }

                override fun onKeyboardHidden(height: Int) {}
            },
        )
        // Initial state: both passwords masked and both buttons disabled until the watchers enable
        // them.
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
        mBinding.clLoginBtn.isEnabled = false
        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
        mBinding.clSendCode.isEnabled = false
        // Clearing a password field also hides its tip and drops focus, so the focus listener does
        // not show the tip again.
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
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.clearFocus()
        }
        // The account watcher shows the clear icon for non-empty text and decides whether send
        // code is available.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // During a countdown the account watcher only re-runs canRegister, so typing cannot
                // re-enable the send-code button. The clear icon is not refreshed here until the
                // countdown ends.
                if (isSendCode) {
                    canRegister()
                    return
                }
                if (s.length > 0) {
                    mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                }
                // Send code becomes available at exactly 11 characters. Only the length is checked
                // here, not the number format.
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
        // The SMS code watcher removes inserted matching symbols, toggles its clear icon and
        // rechecks the submit button.
        val textWatcherSmsCode: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.length > 0) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        val textWatcherPwd: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.length > 0) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
                // The tip hides only for 6 to 8 characters that StringUtil.isValidPassword also
                // accepts. Any other length keeps it visible.
                if (s.length >= 6 && s.length <= 8 && StringUtil.isValidPassword(s.toString())) {
                    //符合校验标准
                    mBinding.tvPasswordTip.visibility = View.GONE
                } else {
                    mBinding.tvPasswordTip.visibility = View.VISIBLE
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                // Keeps only ASCII digits and letters; for example, ab#12 becomes ab12 with the
                // cursor at the end. Writing the filtered text back fires this watcher again, but
                // that pass finds input equal to filtered, so the rewrite happens once.
                val filtered = input.replace("[^\\da-zA-Z]".toRegex(), "")

                if (input != filtered) {
                    mBinding.phoneEt.setText(filtered)
                    mBinding.phoneEt.setSelection(filtered.length) //光标移动到最后
                }
            }
        }
        val textWatcherPwdAgain: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.length > 0) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
                // Same length and character rule as the first password field.
                if (s.length >= 6 && s.length <= 8 && StringUtil.isValidPassword(s.toString())) {
                    //符合校验标准
                    mBinding.tvPasswordTipAgain.visibility = View.GONE
                } else {
                    mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val filtered = input.replace("[^\\da-zA-Z]".toRegex(), "")

                if (input != filtered) {
                    mBinding.phoneEtAgain.setText(filtered)
                    mBinding.phoneEtAgain.setSelection(filtered.length) //光标移动到最后
                }
            }
        }
        // Clearing the account fires its watcher, which hides this icon and disables the send-code
        // and submit buttons.
        mBinding.ivLoginAccountClose.setOnClickListener {
            mBinding.phoneEtAccount.setText("")
        }
        mBinding.ivClearEye.setOnClickListener {
            toggleInputType()
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            toggleInputTypeAgain()
        }
        // Both password fields start masked to match the closed-eye icons set above; the account
        // field takes numeric input.
        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.phoneEtAgain.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.phoneEtAccount.inputType = InputType.TYPE_CLASS_NUMBER
        // Watchers are attached after the initial state is set, so that setup does not trigger
        // them.
        mBinding.phoneEtAccount.addTextChangedListener(textWatcher)
        mBinding.phoneEtCode.addTextChangedListener(textWatcherSmsCode)
        mBinding.phoneEt.addTextChangedListener(textWatcherPwd)
        mBinding.phoneEtAgain.addTextChangedListener(textWatcherPwdAgain)

        // Gaining focus shows the tip. Losing focus hides it only when the entry passes the length
        // and character rule; otherwise the tip stays visible.
        mBinding.phoneEtAgain.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
            } else {
                if (mBinding.phoneEtAgain.text.toString().length in 6..8 && StringUtil.isValidPassword(mBinding.phoneEtAgain.text.toString())) {
                    mBinding.tvPasswordTipAgain.visibility = View.GONE
                }
            }
        }
        mBinding.phoneEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTip.visibility = View.VISIBLE
            } else {
                if (mBinding.phoneEt.text.toString().length in 6..8 && StringUtil.isValidPassword(mBinding.phoneEt.text.toString())) {
                    mBinding.tvPasswordTip.visibility = View.GONE
                }
            }
        }
        // On leaving the account field, a warning toast appears only when the text is non-blank
        // and not a valid phone number. An empty field stays silent.
        mBinding.phoneEtAccount.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (!StringUtil.isValidChinesePhoneNumber(mBinding.phoneEtAccount.text.toString())) {
                    if (mBinding.phoneEtAccount.text.toString().isNotBlank()) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_phone"))
                    }
                }
            }
        }
        // Fetches slider data for the typed phone number and shows it in a popup. Once the user
        // slides, the SMS code is requested with the slide position.
        mBinding.clSendCode.setOnClickListener { v: View? ->
            showLoadingDialog()
            getViewModel().getSlider(mBinding.phoneEtAccount.text.toString(), 2)
                .observe(this) { model1 ->
                    val context: Context = this@ResetPassWordActivity
                    hideLoading()
                    val popup = SliderPopup(context, model1, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Only the refresh icon reacts. The new slider data is pushed into the
                            // popup that is already showing, not into a new popup.
                            if (v?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                                showLoadingDialog()
                                getViewModel().getSliderRefresh(mBinding.phoneEtAccount.text.toString(), 2)
                                    .observe(this@ResetPassWordActivity) { model ->
                                        hideLoading()
                                        sliderPopup?.refreshData(model)
                                    }
                            }
                        }
                    }, object : SlideListener {
                        // silX is the slide position passed on to getVerifyCode. Only a delivered
                        // result starts the countdown and closes the popup.
                        override fun slide(silX: Int) {
                            getViewModel()
                                .getVerifyCode(mBinding.phoneEtAccount.text.toString(), 2, silX)
                                .observe(this@ResetPassWordActivity) { _ ->
                                    createTimer()
                                    if (sliderPopup?.isShow == true) {
                                        sliderPopup?.dismiss()
                                    }
                                }
                        }
                    })
                    sliderPopup = popup
                    // Auto dismiss, touch outside and back press are all turned off, so the popup
                    // closes only through the dismiss call in the slide callback.
                    XPopup.Builder(context)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(popup)
                        .show()
                }
        }
        mBinding.clLoginBtn.setOnClickListener { v: View? -> register() }
    }
    /**
     * Checks the first password's trimmed length and that both trimmed entries match. The account
     * and code are sent trimmed. The password is RSA-encoded through RSAUtils before it is placed
     * in ResetUser.
     */
    private fun register() {
        val passwd = mBinding.phoneEt.text.toString().trim { it <= ' ' }
        val againPasswd = mBinding.phoneEtAgain.text.toString().trim { it <= ' ' }
        // Example: 5 or 9 characters stop here with a toast. The character rule used for the tips
        // is not applied again at this step.
        if (passwd.length < 6 || passwd.length > 8) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_num"))
            return
        }
        if (passwd != againPasswd) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent"))
            return
        }
        val user = ResetUser()
        user.userId = mBinding.phoneEtAccount.text.toString().trim { it <= ' ' }
        user.password = RSAUtils.encodeString(mBinding.phoneEt.text.toString().trim { it <= ' ' })
        user.verifyCode = mBinding.phoneEtCode.text.toString().trim { it <= ' ' }
        showLoadingDialog()
        getViewModel()
            .resetPasswd(user)
            .observe(this) {
                hideLoading()
                CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in)
                CustomToast.show(LanguageManager.getInstance().getValueByKey("key_home_reset_success"))
                val intent = Intent()
                intent.putExtra("key_tag", 100)
                setResult(RESULT_OK, intent)
                finish()
            }
    }
    /**
     * Switches the first password field between masked and visible text and updates its eye icon
     * to match.
     */
    private fun toggleInputType() {
        if (isPasswordVisible) {
            // 隐藏密码
            isPasswordVisible = false
            mBinding.phoneEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            // 显示密码
            isPasswordVisible = true
            mBinding.phoneEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    private fun toggleInputTypeAgain() {
        if (isPasswordAgainVisible) {
            // 隐藏密码
            isPasswordAgainVisible = false
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            // 显示密码
            isPasswordAgainVisible = true
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Enables submit when the trimmed account is a valid phone number and the code and both
     * passwords are non-empty. Length and matching are left to register. Returns the same decision
     * as a Boolean.
     */
    private fun canRegister(): Boolean {
        val account = mBinding.phoneEtAccount.text.toString().trim { it <= ' ' }
        val code = mBinding.phoneEtCode.text.toString().trim { it <= ' ' }
        val password = mBinding.phoneEt.text.toString().trim { it <= ' ' }
        val agrinPwd = mBinding.phoneEtAgain.text.toString().trim { it <= ' ' }
        if (StringUtil.isValidChinesePhoneNumber(account) && code.length > 0 && password.length > 0 && agrinPwd.length > 0) {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
            mBinding.clLoginBtn.isEnabled = true
        } else {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
            mBinding.clLoginBtn.isEnabled = false
            return false
        }
        return true
    }
    /**
     * Restarts the countdown. Any running timer is cancelled first, so a second delivered code
     * result starts again at 60 instead of running two timers.
     */
    fun createTimer() {
        timer?.cancel()
        timer = null
        timeCount = 60
        timer = Timer()
        // Runs on the Timer thread and posts its UI changes to mHandler. With a 0 ms delay and a 1
        // s period, the first tick shows 59s at once. The 60th tick, about 59 seconds later,
        // reaches 0 and ends the countdown.
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                timeCount--
                if (timeCount <= 0) {
                    timer?.cancel()
                    timer = null
                    mHandler.post {
                        isSendCode = false
                        mBinding.tvLoginSendCode.text = LanguageManager.getInstance().getValueByKey("key_home_resent")
                        // After the countdown, the button is re-enabled only if the current
                        // account text is a valid phone number.
                        if (StringUtil.isValidChinesePhoneNumber(mBinding.phoneEtAccount.text.toString())) {
                            mBinding.clSendCode.isEnabled = true
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                        }else{
                            mBinding.clSendCode.isEnabled = false
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                        }
                    }
                } else {
                    isSendCode = true
                    mHandler.post {
                        mBinding.tvLoginSendCode.text = "${timeCount}s"
                        mBinding.clSendCode.isEnabled = false
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    }
                }
            }
        }
        timer?.schedule(task, 0, 1000)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the layout listener that getBoardHeight installed and stops any running
        // countdown, so no further ticks post to the views.
        BoardUtil.removeGlobalLayoutListener(this)
        timer?.cancel()
    }
}
