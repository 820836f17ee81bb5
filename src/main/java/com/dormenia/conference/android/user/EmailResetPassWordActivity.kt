/*
 * Drives a password reset by email. The user enters an email, requests a code after a slider
 * check, types the code and a new password twice, and submits. Submission runs in two steps
 * through the view model: first a check of email and code that yields an access token, then a save
 * of the RSA-encoded password with that token, after which the screen finishes with RESULT_OK.
 * Text watchers, focus listeners and touch listeners keep each field's clear icon, hint text and
 * box background in step with the input. A one-second Timer counts down the resend label and sets
 * isSendCode while it runs, posting view updates to a main-looper Handler.
 */
package com.dormenia.conference.android.user

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityEmailResetPwdBinding
import com.dormenia.conference.android.user.viewmodel.EmailRegisterModel
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Every view access goes through mBinding, so all code here expects getContentViewBinding to have
 * run first. The view model type comes from providerVMClass.
 */
class EmailResetPassWordActivity : BaseViewModelActivity<EmailRegisterModel>() {

    /**
     * Bound to the main looper, so runnables posted to it from the Timer thread in createTimer can
     * touch views. Message 1 raises isShowNotify, and message 100 puts a String payload into the
     * code field. A payload that is null or not a String is ignored, as is any other what value.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {

                1 -> {
                    isShowNotify = true
                }

                100 -> if (msg.obj != null) {
                    if (msg.obj is String) {
                        val codeTxt = msg.obj as String
                        mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(codeTxt))
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * lateinit and assigned only in getContentViewBinding, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityEmailResetPwdBinding
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityEmailResetPwdBinding.inflate(
            layoutInflater
        )
        return mBinding
    }


    /**
     * Looked up once in initData. The clear-icon handlers check it for null before showing the
     * keyboard.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Set to true only by handler message 1.
     */
    private var isShowNotify = false
    /**
     * Last keyboard height reported by BoardUtil. It decides how far to scroll the focused
     * password box.
     */
    private var boardHeight = 0
    /**
     * Seconds left in the resend countdown. createTimer resets it to 60, and it is decremented on
     * the Timer thread.
     */
    private var timeCount = 0
    /**
     * Dismissed in requestError when the failing request has id 188 and the popup is showing.
     */
    var sliderPopup: SliderPopup? = null
    /**
     * At most one countdown runs, because createTimer cancels any previous Timer before creating a
     * new one.
     */
    private var timer: Timer? = null

    override fun onResume() {
        super.onResume()
    }

    /**
     * True while the countdown is above zero. The email watcher returns early while it is set, so
     * neither the clear icon nor the CJK filter reacts to email edits then.
     */
    private var isSendCode:Boolean=false

    /**
     * Common failure path for view model requests. Loading is hidden first, so a failed send or
     * submit ends the spinner. A ResultException with a non-empty msg is toasted. If its errCode
     * is 9003, the message text picks the box to mark red: the account box when it equals the view
     * model's email error string, the code box otherwise.
     */
    override fun requestError(it: BaseException?) {
        super.requestError(it)
        hideLoading()
        if (it != null) {
            if (it.e is ResultException) {
                val msg: String? = (it.e as ResultException).msg
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                    val errCode = (it.e as ResultException).errCode
                    if (errCode?.toInt() == 9003) {
                        if (msg == viewModel.getStringEmailError()) {
                            mBinding.clLoginUserAccount.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                        } else {
                            mBinding.clLoginCode.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                        }
                    }

                }

            }
            // Id 188 only closes an open slider popup. Other ids get just the toast handling
            // above.
            if (it.id == 188) {
                if (sliderPopup?.isShow == true) {

                    sliderPopup?.dismiss()

                }
            }


        }
    }


    /**
     * Returns true if any character of input falls in one of the listed ranges. find() needs only
     * one hit, so a single match anywhere flags the whole string. The pattern is compiled on every
     * call.
     */
    private fun isEmoji(input: String?): Boolean {
        val pattern = "[\uD83C\uDC00-\uD83C\uDFFF]|" +  // 表情符号
                "[\uD83D\uDC00-\uD83D\uDFFF]|" +  // 另一部分表情符号
                "[\uD83E\uDC00-\uD83E\uDFFF]|" +  // 另一部分表情符号
                "[\u2100-\u32FF]|" +  // 符号
                "[0-\u007F][\u20D0-\u20FF]|" +  // 变体符号
                "[\u0080-\u00FF]"
        val matcher = Pattern.compile(pattern).matcher(input)
        return matcher.find()
    }

    /**
     * Shared by the code watcher and both password watchers. Only edits that make the text longer
     * are checked, so deletions and same-length replacements pass. When the inserted slice matches
     * isEmoji, a toast is shown and exactly that slice is removed from the live buffer. That
     * removal fires the watcher again with count 0, which this check skips.
     */
    fun checkIsEmo(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (count - before >= 1) {
            // The whole inserted text is checked. Replacing 1 char with 3 at start 5 gives
            // before=1 and count=3, so chars 5 to 7 are tested.
            val sourceText: CharSequence = s.subSequence(start, start + count)
            if (isEmoji(sourceText.toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count)
            }
        }
    }


    /**
     * Sets up the whole screen once: window resize mode, back button, email prefilled from the
     * email_account_key extra, keyboard tracking, masked password fields, and every watcher and
     * listener. No request is sent until the send-code box or the submit box is tapped.
     */
    override fun initData() {
        super.initData()
        // Adjust-resize makes the window shrink for the soft keyboard instead of being panned.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        mBinding.ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        // Overwrites the empty default only when the extra exists. The value is then copied into
        // the email field below.
        if (intent.hasExtra("email_account_key")) {
            emailAccount = intent.getStringExtra("email_account_key").toString()
        }
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_reset_pwd"))

        LogUtils.log("进来邮箱重置密码页面")
        Log.e("==============", "进来邮箱重置密码页面")
        inputMethodManager =
            this@EmailResetPassWordActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mBinding.emailAccount.setText(emailAccount)
        // The listener set up here is removed with BoardUtil.removeGlobalLayoutListener in
        // onDestroy. On each show, the viewBoardsHeight spacer is sized to the keyboard so the
        // content can scroll past it. If a password field has focus, its box is then scrolled
        // above the keyboard.
        BoardUtil.getBoardHeight(
            this,
            object : BoardListener {
                override fun onKeyboardShown(height: Int) {
                    boardHeight = height
                    val params = mBinding.viewBoardsHeight.getLayoutParams()
                    params.height = height
                    mBinding.viewBoardsHeight.setLayoutParams(params)
                    if (mBinding.phoneEt.isFocused) {
                        // The 500 ms delay gives the layout time to apply the new spacer height
                        // before getLocationOnScreen reads positions.
                        mBinding.clContent.postDelayed({
                            val l = intArrayOf(0, 0)
                            mBinding.clLoginInputPwd.getLocationOnScreen(l)
                            val bottomY = l[1] + mBinding.clLoginInputPwd.height
                            val screenHeight = DensityUtil.getScreenHeight(this@EmailResetPassWordActivity)
                            if (screenHeight - bottomY - boardHeight < 0) {
                                // smoothScrollBy takes a delta, so the content moves by the
                                // overlap. Example: screen 2000 px, box bottom 1500, keyboard 800
                                // leaves 500 px free, so it scrolls by 300 px plus 38 dp of
                                // margin.
                                mBinding.clContent.smoothScrollBy(
                                    0,
                                    (boardHeight - (screenHeight - bottomY))+  DensityUtil.dip2px(
                                        this@EmailResetPassWordActivity, 38))
                            }
                        }, 500)
                    } else if (mBinding.phoneEtAgain.isFocused) {
                        // Same overlap scroll as the first password box, but with a 120 dp margin
                        // instead of 38 dp, so the confirmation box ends further above the
                        // keyboard.
                        mBinding.clContent.postDelayed({
                            val l = intArrayOf(0, 0)
                            mBinding.clLoginInputPwdAgain.getLocationOnScreen(l)
                            val bottomY = l[1] + mBinding.clLoginInputPwdAgain.height
                            val screenHeight =  DensityUtil.getScreenHeight(this@EmailResetPassWordActivity)
                            if (screenHeight - bottomY - boardHeight < 0) {
                                mBinding.clContent.smoothScrollBy(
                                    0,
                                    (boardHeight - (screenHeight - bottomY))+  DensityUtil.dip2px(
                                        this@EmailResetPassWordActivity, 120))
                            }
                        }, 500)
                    }
                }

                // Nothing is undone on hide, so the spacer keeps the last keyboard height.
                override fun onKeyboardHidden(height: Int) {


                }

            }
        )
        // Both password fields start masked with the closed-eye icon, matching isPasswordVisible
        // and isPasswordAgainVisible being false.
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)

        mBinding.phoneEt.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
        mBinding.phoneEtAgain.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )

        // Each password clear icon empties its field, refocuses it and reopens the keyboard. The
        // hint is hidden last because setText and requestFocus first run the watcher and focus
        // listener, and those would otherwise leave it visible for empty text.
        mBinding.ivClearSearchAgain.setOnClickListener {
            mBinding.phoneEtAgain.setText("")
            mBinding.phoneEtAgain.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEtAgain, 0)
            }
            mBinding.tvPasswordTipAgain.visibility=View.GONE
        }
        mBinding.ivClearSearch.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.phoneEt.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEt, 0)
            }
            mBinding.tvPasswordTip.visibility=View.GONE
        }

        // Clearing the code field runs codeTextWatcher, which hides this icon again because the
        // text is now empty.
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEtCode, 0)
            }
        }


        // Watcher for the email field. It toggles the clear icon and strips CJK input unless a
        // countdown is running.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (  isSendCode) {
                    return
                }
                if (s.isNotEmpty()) {
                    mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                }
                // Finds the first CJK ideograph and cuts the text there, dropping it and
                // everything after it. Example: "ab中cd" becomes "ab" with the cursor at 2. The
                // setText call re-enters this watcher, which finds no match and stops.
                val pattern = Pattern.compile("[\\u4E00-\\u9FA5]")
                val matcher = pattern.matcher(s)
                if (matcher.find()) {
                    mBinding.emailAccount.setText(
                        s.subSequence(0, matcher.start())
                    )
                    mBinding.emailAccount.setSelection(matcher.start())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        }

        // Watcher for the code field. It does only emoji blocking and the clear icon; the code's
        // length is checked later in register.
        val codeTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                //检查是否添加表情
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        }

        // Watcher for the first password field. It blocks emoji, toggles the clear icon and hint,
        // and strips disallowed characters.
        val searchTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                //检查是否添加表情
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }

                // The hint is hidden only for 8 to 20 characters that also pass isValidPassword. A
                // 7-character or 21-character entry always shows it.
                if (s.length >= 8 && s.length < 21&&  StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTip.visibility = View.GONE
                }else
                {
                    mBinding.tvPasswordTip.visibility = View.VISIBLE
                }


            }

            override fun afterTextChanged(s: Editable) {
                // Despite the name, the pattern removes everything except ASCII letters and
                // digits, so "abc!12" becomes "abc12". The setText call re-enters this watcher
                // with the filtered text, where both strings match and the loop ends. The cursor
                // is then placed at the end, even if the removed character was in the middle.
                val chinesePattern = "[^a-zA-Z0-9]"
                val filteredString = s.toString().replace(chinesePattern.toRegex(), "")
                if (s.toString() != filteredString) {
                    mBinding.phoneEt.setText(filteredString)
                    // 保持光标在最后
                    mBinding.phoneEt.setSelection(filteredString.length)
                }
            }
        }

        // Mirror of the first password watcher for the confirmation field. It applies the same
        // 8-to-20 length rule and the same ASCII-alphanumeric filter to the "Again" views.
        val searchAgainTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                //检查是否添加表情
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }

                if (s.length >= 8 && s.length < 21&&  StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTipAgain.visibility = View.GONE
                }else
                {
                    mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                }

            }

            override fun afterTextChanged(s: Editable) {

                val chinesePattern = "[^a-zA-Z0-9]"
                val filteredString = s.toString().replace(chinesePattern.toRegex(), "")
                if (s.toString() != filteredString) {
                    mBinding.phoneEtAgain.setText(filteredString)
                    // 保持光标在最后
                    mBinding.phoneEtAgain.setSelection(filteredString.length)
                }
            }
        }


        // Clearing the email runs textWatcher, which hides this icon again unless isSendCode is
        // set.
        mBinding.ivLoginAccountClose.setOnClickListener {
            mBinding.emailAccount.setText("")
            mBinding.emailAccount.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.emailAccount, 0)
            }
        }



        // Each eye button flips only its own field's masking. The two fields are toggled
        // independently.
        mBinding.ivClearEye.setOnClickListener {
            toggleInputType()
        }

        mBinding.ivClearEyeAgain.setOnClickListener {
            toggleInputTypeAgain()
        }

        // The email was filled in before this watcher is attached, so the prefilled text never
        // passes through the CJK filter or the clear-icon update.
        mBinding.emailAccount.addTextChangedListener(textWatcher)
        mBinding.phoneEtCode.addTextChangedListener(codeTextWatcher)
        mBinding.phoneEt.addTextChangedListener(searchTextWatcher)
        mBinding.phoneEtAgain.addTextChangedListener(searchAgainTextWatcher)


        // On focus, the hint is shown and the box is reset from any error background to the normal
        // one. On blur, a password that fails isValidPass gets a toast and its hint is hidden. The
        // clear icon is hidden through post, so that happens after the current event.
        mBinding.phoneEtAgain.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                mBinding.clLoginInputPwdAgain.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_account_validation)
            } else {
                val userCode = mBinding.phoneEtAgain.text.toString()
                if (!StringUtil.isValidPass(userCode)) {
                    val msg = LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format")
                    ToastUtils.show(msg)
                    mBinding.tvPasswordTipAgain.visibility = View.GONE
                }
                mBinding.ivClearSearchAgain.post(Runnable { mBinding.ivClearSearchAgain.visibility = View.GONE })
            }
        }

        // Same focus handling as the confirmation field, applied to the first password box and its
        // hint.
        mBinding.phoneEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTip.visibility = View.VISIBLE

                mBinding.clLoginInputPwd.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_account_validation)
            } else {
                val userCode = mBinding.phoneEt.text.toString()
                if (!StringUtil.isValidPass(userCode)) {
                    val msg = LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format")
                    ToastUtils.show(msg)
                    mBinding.tvPasswordTip.visibility = View.GONE
                }
                mBinding.ivClearSearch.post(Runnable { mBinding.ivClearSearch.visibility = View.GONE })
            }
        }

        // On focus, the account box loses any error background. On blur, its clear icon is hidden
        // on the next main-loop pass.
        mBinding.emailAccount.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                mBinding.ivLoginAccountClose.post { mBinding.ivLoginAccountClose.visibility = View.GONE }
            } else {
                mBinding.clLoginUserAccount.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_account_validation)
            }
        }

        // The touch listeners return false, so the EditText still receives the event and takes
        // focus and cursor normally. On finger up, each listener shows its own clear icon if its
        // field has text and hides the other three. A tap therefore leaves at most one clear icon
        // visible.
        mBinding.emailAccount.setOnTouchListener(View.OnTouchListener { v, keyEvent ->
            if (keyEvent.action == MotionEvent.ACTION_UP) {
                if (mBinding.emailAccount.getText().toString().isNotEmpty()) {
                    mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                }
                mBinding.ivLoginCodeClose.visibility = View.GONE
                mBinding.ivClearSearch.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        })

        mBinding.phoneEtCode.setOnTouchListener(View.OnTouchListener { v, keyEvent ->
            if (keyEvent.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEtCode.getText().toString().isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                }
                mBinding.ivLoginAccountClose.visibility = View.GONE
                mBinding.ivClearSearch.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        })

        // Focus handling for the code box, matching the email box.
        mBinding.phoneEtCode.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                mBinding.ivLoginCodeClose.post { mBinding.ivLoginCodeClose.visibility = View.GONE }
            } else {
                mBinding.clLoginCode.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_account_validation)
            }
        }



        mBinding.phoneEt.setOnTouchListener(View.OnTouchListener { v, keyEvent ->
            if (keyEvent.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEt.getText().toString().isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                }
                mBinding.ivLoginAccountClose.visibility = View.GONE
                mBinding.ivLoginCodeClose.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        })

        mBinding.phoneEtAgain.setOnTouchListener(View.OnTouchListener { v, keyEvent ->
            if (keyEvent.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEtAgain.getText().toString().isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                }
                mBinding.ivLoginAccountClose.visibility = View.GONE
                mBinding.ivLoginCodeClose.visibility = View.GONE
                mBinding.ivClearSearch.visibility = View.GONE
            }
            false
        })

        // Checks the trimmed email before any request. An invalid one marks the account box red
        // and stops there. Otherwise the slider detail is requested for that account, and the
        // result goes to EmailResetPassWordSliderPopupHandler. On failure, requestError hides the
        // loading dialog.
        mBinding.clSendCode.setOnClickListener {
            val userAccount = mBinding.emailAccount.text.toString().trim { it <= ' ' }

            if (!StringUtil.isValidEmail(userAccount)) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_curret_email"))
                mBinding.clLoginUserAccount.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                return@setOnClickListener
            }
            showLoadingDialog()
            val slideDetailRequest = CSlideVerifyCodeRsp()
            slideDetailRequest.account = userAccount
            viewModel.csliderdetail(slideDetailRequest).observe(
                this@EmailResetPassWordActivity, EmailResetPassWordSliderPopupHandler(this@EmailResetPassWordActivity))
        }

        mBinding.clLoginBtn.setOnClickListener {
            register()
        }

    }

    /**
     * Validates in order: email, six-character code, password format, then password match. It
     * stops at the first failure with a marked box and a toast, so only one error shows at a time.
     * passAgain is compared but never sent. The token from the check flows into resetPassword,
     * which keeps the loading dialog open until the save returns.
     */
    private fun register() {
        val userAccount = mBinding.emailAccount.getText().toString().trim { it <= ' ' }
        val emailCode = mBinding.phoneEtCode.getText().toString().trim { it <= ' ' }
        val pass = mBinding.phoneEt.getText().toString().trim { it <= ' ' }
        val passAgain = mBinding.phoneEtAgain.getText().toString().trim { it <= ' ' }
        if (!StringUtil.isValidEmail(userAccount)) {
            mBinding.clLoginUserAccount.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)

            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_curret_email"))
            return
        }

        // Only the length is checked here. "12ab34" passes and "12345" fails.
        if (emailCode.length != 6) {
            mBinding.clLoginCode.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)

            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_verification_code"))
            return
        }

        if (!StringUtil.isValidPass(pass)) {
            mBinding.clLoginInputPwd.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)

            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
            return
        }

        // Both values were trimmed above, so leading or trailing characters up to space do not
        // count toward the comparison.
        if (pass != passAgain) {
            mBinding.clLoginInputPwdAgain.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)

            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent"))
            return
        }

        val registerEmail = RegisterEmail()
        registerEmail.email = mBinding.emailAccount.getText().toString().trim{ it <= ' ' }
        registerEmail.identifyingCode = mBinding.phoneEtCode.text.toString().trim{ it <= ' ' }
        showLoadingDialog()
        // The observer runs with whatever the check returns. A null result passes a null token on
        // to resetPassword.
        viewModel.cEmailForgetCheck(registerEmail).observe(
            this@EmailResetPassWordActivity
        ) { registerEmailBean ->
            resetPassword(
                registerEmailBean?.customAccessToken
            )
        }
    }

    /**
     * Re-reads the fields rather than taking values from register, so any edits made while the
     * check was running are what gets saved. The password is RSA-encoded via RSAUtils before it
     * goes into the request. On success, it shows a toast, returns RESULT_OK with key_tag 102 to
     * the caller and finishes.
     */
    private fun resetPassword(customToken: String?) {
        val registerEmail = RegisterEmail()
        registerEmail.email = mBinding.emailAccount.getText().toString().trim { it <= ' ' }
        val encodeString = RSAUtils.encodeString(mBinding.phoneEt.getText().toString().trim { it <= ' ' })
        registerEmail.password = encodeString
        registerEmail.customAccessToken = customToken
        viewModel.cEmailForgetSave(registerEmail)
            .observe(
                this
            ) {
                hideLoading()

                CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in)
                CustomToast.show(LanguageManager.getInstance().getValueByKey("key_home_reset_success"))
                val intent = Intent()
                intent.putExtra("key_tag", 102)
                this@EmailResetPassWordActivity.setResult(Activity.RESULT_OK, intent)
                this@EmailResetPassWordActivity.finish()
            }
    }

    /**
     * Track whether each password field is currently unmasked. toggleInputType and
     * toggleInputTypeAgain flip them together with the inputType and the eye icon.
     */
    private var isPasswordVisible: Boolean = false
    private var isPasswordAgainVisible: Boolean = false
    private var emailAccount: String = ""

    /**
     * Switches between the password variation, which masks characters, and the visible-password
     * variation. The icon changes in the same branch as the flag, so the two always agree.
     */
    private fun toggleInputType() {
        if (isPasswordVisible) {
            isPasswordVisible = false
            mBinding.phoneEt.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    )
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordVisible = true
            mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Same switch as toggleInputType for the confirmation field, using its own flag and icon.
     */
    private fun toggleInputTypeAgain() {
        if (isPasswordAgainVisible) {
            mBinding.phoneEtAgain.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    )
            isPasswordAgainVisible = false
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordAgainVisible = true
            mBinding.phoneEtAgain.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * The base activity shows no title bar for this screen.
     */
    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Supplies the class matching this activity's generic parameter, EmailRegisterModel.
     */
    override fun providerVMClass(): Class<EmailRegisterModel>? {
        return EmailRegisterModel::class.java
    }

    /**
     * Starts the resend countdown. The first tick runs at once, so the label reads 59s immediately
     * and 58s a second later. The 60th tick brings timeCount to 0, cancels the timer, then posts
     * the reset of isSendCode and the resend text. timeCount and the true value of isSendCode are
     * written on the Timer thread, while label changes go through mHandler.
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
                    timer?.cancel()
                    timer = null
                    mHandler.post {
                        isSendCode=false
                        mBinding.tvLoginSendCode.text =
                            LanguageManager.getInstance().getValueByKey("key_home_resent")
                    }
                } else {
                    isSendCode=true
                    mHandler.post { mBinding.tvLoginSendCode.text = timeCount.toString() + "s" }
                }
            }
        }, 0, 1000)
    }

    /**
     * Removes the keyboard listener set up in initData and cancels the countdown, so no further
     * ticks post to mHandler after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BoardUtil.removeGlobalLayoutListener(this)
        timer?.cancel()
    }

}
