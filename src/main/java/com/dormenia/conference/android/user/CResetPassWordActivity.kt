/*
 * Runs a password reset screen for a phone account: the user enters a number, starts a slider
 * verification request, types the received code and a new password twice, and submits. initData
 * wires each field's watchers and its focus and touch listeners. These share the clear buttons and
 * tip labels, so only the field just touched shows its clear button. Submission goes through
 * setChangePassword, which validates the input and asks RegisterModel to check the SMS code, then
 * passes the returned token to resetPassword, which encrypts and sends the new password. A Timer
 * drives the resend countdown through mHandler on the main looper, and requestError closes the
 * loading dialog and marks boxes red on server errors.
 */
package com.dormenia.conference.android.user

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityResetPwdBinding
import com.dormenia.conference.android.user.viewmodel.RegisterModel
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Typed to RegisterModel through providerVMClass; getContentViewBinding supplies the inflated
 * layout, and every later method reaches views through mBinding.
 */
class CResetPassWordActivity : BaseViewModelActivity<RegisterModel>() {

    /*定时器*/
    private var timer: Timer? = null

    /**
     * Seconds left in the resend countdown; createTimer resets it to 60 and each tick decrements
     * it on the Timer's own thread.
     */
    private var timeCount = 0

    //软件盘高度
    private var boardHeight = 0

    private var isPasswordVisible = false
    private var isPasswordAgainVisible = false
    /**
     * True while the countdown runs, set from the Timer thread and cleared on the main thread when
     * it ends; while true, watcherAccount leaves the account clear button alone.
     */
    private var isSendCode = false

    lateinit var mBinding: ActivityResetPwdBinding

    /**
     * Set to true by mHandler when it receives a message whose what is 1.
     */
    private var isShowNotify = false
    /**
     * Dismissed by requestError, when it is showing, on an error whose id is 188.
     */
    var sliderPopup: SliderPopup? = null //滑块验证码

    private var requestType: Long = -1

    override fun providerVMClass(): Class<RegisterModel> {
        return RegisterModel::class.java
    }

    /**
     * Returns false so the base class adds no title bar; the layout's ivBack button finishes the
     * screen instead.
     */
    override fun showTitleBar() = false

    override fun getContentViewBinding(): ViewBinding {
        // mBinding is lateinit and is assigned only here, so reading it before the base class
        // calls this method throws.
        mBinding = ActivityResetPwdBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Handles failures of every request made through the view model: it always hides loading, then
     * reacts to ResultException messages and to the id 188 separately.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        // Closes the loading dialog that clSendCode and setChangePassword open before their
        // requests.
        hideLoading()
        if (exception != null) {
            if (exception.e is ResultException) {
                val msg = (exception.e as ResultException).msg
                if (!msg.isNullOrEmpty()) {
                    val errCode = (exception.e as ResultException).errCode
                    // Error code 9003 marks one box red: the account box when the exception id is
                    // 188, the code box for any other id. Example: errCode 9003 with id 188
                    // outlines clLoginUserAccount and then shows the toast.
                    if (errCode != null && errCode.toInt() == 9003) {
                        if (exception.id == 188) {
                            mBinding.clLoginUserAccount.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                        } else {
                            mBinding.clLoginCode.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                        }
                    }
                    ToastUtils.show(msg)
                }
            }
            // Checked outside the message branch, so a failed request with id 188 closes a visible
            // slider popup even when there is no message to show.
            if (exception.id == 188) {
                if (sliderPopup != null && sliderPopup!!.isShow) {
                    sliderPopup?.dismiss()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // ADJUST_RESIZE makes the window resize for the soft keyboard rather than pan, and the
        // spacer and scroll logic below work with that resized layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_reset_pwd"))
        LogUtils.log("进来C端重置密码页面")
        Log.e("===============", "进来C端重置密码页面")
        // The 20-character cap matches the upper bound of the 8..20 check in watcherPwd and
        // watcherPwdAgain, so typing cannot exceed it.
        mBinding.phoneEt.filters = arrayOf(InputFilter.LengthFilter(20))
        mBinding.phoneEtAgain.filters = arrayOf(InputFilter.LengthFilter(20))
        // Both password fields start masked, matching the closed-eye icons set next and the
        // initial false values of isPasswordVisible and isPasswordAgainVisible.
        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD;
        mBinding.phoneEtAgain.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD;
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        //获取键盘高度
        BoardUtil.getBoardHeight(this@CResetPassWordActivity, object : BoardListener {
            override fun onKeyboardShown(height: Int) {
                boardHeight = height
                // The spacer viewBoardsHeight takes the keyboard height, giving clContent that
                // much extra height to scroll into.
                val layoutParams = mBinding.viewBoardsHeight.layoutParams
                layoutParams.height = boardHeight
                mBinding.viewBoardsHeight.layoutParams = layoutParams
                if (mBinding.phoneEt.isFocused) {
                    // The box's screen position is read after a 500 ms delay rather than at once,
                    // so it reflects the layout after the keyboard change.
                    mBinding.clContent.postDelayed({
                        val location = IntArray(2)
                        mBinding.clLoginInputPwd.getLocationOnScreen(location)
                        val yLocationInt = location[1]
                        val v = yLocationInt + mBinding.clLoginInputPwd.height
                        // A negative value means the bottom of the password box would fall under
                        // the keyboard. For example, with screen 2000, v 1700 and keyboard 800,
                        // 2000-1700-800 = -500. The scroll is then by 800-300 plus 38dp in px, which
                        // lifts the box above the keyboard with that margin.
                        if (DensityUtil.getScreenHeight(this@CResetPassWordActivity) - v -
                            boardHeight < 0
                        ) {
                            mBinding.clContent.smoothScrollBy(0,
                                (boardHeight
                                        - (DensityUtil.getScreenHeight(this@CResetPassWordActivity) - v)
                                        + DensityUtil.dip2px(this@CResetPassWordActivity, 38)))
                        }
                    }, 500)
                } else if (mBinding.phoneEtAgain.isFocused) {
                    // Same calculation as for the first password box, but with a 120dp margin;
                    // with the earlier numbers the scroll is 500 px plus 120dp, so the confirm box
                    // sits further above the keyboard.
                    mBinding.clContent.postDelayed({
                        val location = IntArray(2)
                        mBinding.clLoginInputPwdAgain.getLocationOnScreen(location)
                        val yLocationInt = location[1]
                        val v = yLocationInt + mBinding.clLoginInputPwdAgain.height
                        if (DensityUtil.getScreenHeight(this@CResetPassWordActivity) -
                            v - boardHeight < 0
                        ) {
                            mBinding.clContent.smoothScrollBy(0,
                                (boardHeight
                                        - (DensityUtil.getScreenHeight(this@CResetPassWordActivity) - v)
                                        + DensityUtil.dip2px(this@CResetPassWordActivity, 120)))
                        }
                    }, 500)
                }
            }

            // Nothing is undone when the keyboard hides; the spacer keeps its last height.
            override fun onKeyboardHidden(height: Int) {
            }
        })


        val watcherAccount: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }

            // Returns before the clear-button update while the countdown runs, so account edits
            // during that time leave its visibility as the touch and focus listeners last set it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isSendCode) {
                    //重置状态
                    return
                }
                if (s.isNotEmpty()) {
                    mBinding.ivLoginAccountClose.visibility = VISIBLE
                } else {
                    mBinding.ivLoginAccountClose.visibility = GONE

                }
            }
        }
        // 监听验证码是否有值来展示关闭按钮
        val watcherCode: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // checkIsEmo may delete the inserted text from s, so the emptiness check that
                // follows sees the text after that deletion.
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = GONE

                }
            }
        }
        val watcherPwd: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            // Strips every character outside ASCII letters and digits; for example ab#1 becomes
            // ab1 with the cursor at 3. setText re-enters this watcher, but the text is then
            // unchanged, so the recursion ends after one extra pass.
            override fun afterTextChanged(s: Editable) {
                val originalText = s.toString()
                val filteredText = originalText.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (originalText != filteredText) {
                    mBinding.phoneEt.setText(filteredText)
                    mBinding.phoneEt.setSelection(filteredText.length)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)

                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = GONE
                }

                // The tip stays visible until the text has 8 to 20 characters and
                // StringUtil.isValidPassword accepts it; a 7-character entry keeps it shown
                // whatever it contains.
                if (s.length in 8..20 &&
                    StringUtil.isValidPassword(s.toString())
                ) {
                    mBinding.tvPasswordTip.visibility = GONE
                } else {
                    mBinding.tvPasswordTip.visibility = VISIBLE
                }
            }
        }
        val watcherPwdAgain: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {

            }

            // Same letters-and-digits filter as watcherPwd, applied to the confirm field.
            override fun afterTextChanged(s: Editable) {
                val originalText = s.toString()
                val filteredText = originalText.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (originalText != filteredText) {
                    mBinding.phoneEtAgain.setText(filteredText)
                    mBinding.phoneEtAgain.setSelection(filteredText.length)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)

                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = VISIBLE
                } else {
                    mBinding.ivClearSearchAgain.visibility = GONE
                }

                if (s.length in 8..20 &&
                    StringUtil.isValidPassword(s.toString())
                ) {
                    mBinding.tvPasswordTipAgain.visibility = GONE
                } else {
                    mBinding.tvPasswordTipAgain.visibility = VISIBLE
                }

            }
        }
        // Clearing fires watcherAccount, which hides this button once the text is empty, except
        // while the countdown runs.
        mBinding.ivLoginAccountClose.setOnClickListener {
            mBinding.phoneEtAccount.setText("")
        }

        // Dropping focus after clearing runs the code field's focus listener, which queues the
        // hiding of this button.
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.clearFocus()
        }

        // clearFocus runs the phoneEt focus listener, which checks the now empty text with
        // StringUtil.isValidPass and may show a toast; the tip is also hidden directly.
        mBinding.ivClearSearch.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.phoneEt.clearFocus()
            mBinding.tvPasswordTip.visibility = GONE

        }
        mBinding.ivClearSearchAgain.setOnClickListener {
            mBinding.phoneEtAgain.setText("")
            mBinding.phoneEtAgain.clearFocus()
            mBinding.tvPasswordTipAgain.visibility = GONE
        }

        mBinding.ivClearEye.setOnClickListener {
            toggleInputType()
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            toggleInputTypeAgain()
        }
        // With English as the app language, the account field takes free text on up to two lines;
        // otherwise it uses the phone keypad on one line. Either way, the later checks use
        // StringUtil.isValidChinesePhoneNumber.
        if (AppLocalData.getInstance().language == "en") {
            mBinding.phoneEtAccount.maxLines = 2
            mBinding.phoneEtAccount.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        } else {
            mBinding.phoneEtAccount.inputType = InputType.TYPE_CLASS_PHONE
            mBinding.phoneEtAccount.maxLines = 1
        }

        mBinding.phoneEtAccount.addTextChangedListener(watcherAccount)
        mBinding.phoneEtCode.addTextChangedListener(watcherCode)
        mBinding.phoneEt.addTextChangedListener(watcherPwd)
        mBinding.tvPasswordTip.text = LanguageManager.getInstance().getValueByKey("key_home_include_all")
        mBinding.tvPasswordTipAgain.text = LanguageManager.getInstance().getValueByKey("key_home_include_all")
        mBinding.phoneEtAgain.addTextChangedListener(watcherPwdAgain)
        // Setting the normal background on focus also replaces any red error border that
        // setChangePassword or requestError set on this box.
        mBinding.phoneEtAgain.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTipAgain.visibility = VISIBLE
                mBinding.clLoginInputPwdAgain.setBackgroundResource(R.drawable.shape_login_account_validation)
            } else {
                //校验密码格式
                var inputAgain = mBinding.phoneEtAgain.text.toString()
                // A value rejected by StringUtil.isValidPass gives a toast and hides the tip; the
                // clear button is hidden in every case, on a later main-loop pass.
                if (!StringUtil.isValidPass(inputAgain)) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                    mBinding.tvPasswordTipAgain.visibility = GONE
                }
                mBinding.ivClearSearchAgain.post {
                    mBinding.ivClearSearchAgain.visibility = GONE
                }
            }
        }
        // 设置输入框焦点变化时动态改变底部线的颜色
        mBinding.phoneEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.tvPasswordTip.visibility = VISIBLE
                mBinding.clLoginInputPwd.setBackgroundResource(R.drawable.shape_login_account_validation)
            } else {
                // Unlike the confirm field, this tip is also hidden through a posted call whatever
                // the check returns, so it never stays visible after focus leaves.
                var input = mBinding.phoneEt.text.toString()
                if (!StringUtil.isValidPass(input)) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                    mBinding.tvPasswordTip.visibility = GONE
                }

                mBinding.tvPasswordTip.post {
                    mBinding.tvPasswordTip.visibility = GONE
                }
                mBinding.ivClearSearch.post {
                    mBinding.ivClearSearch.visibility = GONE
                }
            }
        }
        // 设置输入框焦点变化时动态改变底部线的颜色
        mBinding.phoneEtCode.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Hiding is posted rather than done at once, so it runs after the current focus
                // event has been handled.
                mBinding.ivLoginCodeClose.post {
                    mBinding.ivLoginCodeClose.visibility = GONE
                }
            } else {
                /*验证码*/
                mBinding.clLoginCode.setBackgroundResource(R.drawable.shape_login_account_validation)
            }
        }
        // 设置输入框焦点变化时动态改变底部线的颜色
        mBinding.phoneEtAccount.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // 清除按钮
                mBinding.ivLoginAccountClose.post {
                    mBinding.ivLoginAccountClose.visibility = GONE
                }
                // The toast appears only when the text is non-blank and fails the number check; an
                // empty field loses focus silently.
                if (!StringUtil.isValidChinesePhoneNumber(
                        mBinding.phoneEtAccount.text.toString()
                    )
                ) {
                    /*手机号码格式不正确且不为空时*/
                    if (mBinding.phoneEtAccount.text.toString().isNotBlank()) {
                        /*手机号码*/ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_phone"))
                    }
                }
            } else {
                /*手机号码*/
                mBinding.clLoginUserAccount.setBackgroundResource(R.drawable.shape_login_account_validation)
            }
        }
        // On finger release, the touched field's clear button shows if it has text and the other
        // three are hidden; the same pattern repeats for the code and both password fields.
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor.
        mBinding.phoneEtAccount.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    //松开事件
                    if (mBinding.phoneEtAccount.text.toString().isNotEmpty()) {
                        mBinding.ivLoginAccountClose.visibility = VISIBLE
                    }
                    mBinding.ivLoginCodeClose.visibility = GONE
                    mBinding.ivClearSearch.visibility = GONE
                    mBinding.ivClearSearchAgain.visibility = GONE
                }
            }
            false
        }
        mBinding.phoneEtCode.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    //松开事件
                    if (mBinding.phoneEtCode.text.toString().isNotEmpty()) {
                        mBinding.ivLoginCodeClose.visibility = VISIBLE
                    }
                    mBinding.ivLoginAccountClose.visibility = GONE
                    mBinding.ivClearSearch.visibility = GONE
                    mBinding.ivClearSearchAgain.visibility = GONE
                }
            }
            false
        }


        mBinding.phoneEt.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    //松开事件
                    if (mBinding.phoneEt.text.toString().isNotEmpty()) {
                        mBinding.ivClearSearch.visibility = VISIBLE
                    }
                    mBinding.ivLoginAccountClose.visibility = GONE
                    mBinding.ivLoginCodeClose.visibility = GONE
                    mBinding.ivClearSearchAgain.visibility = GONE

                }
            }
            return@setOnTouchListener false
        }


        mBinding.phoneEtAgain.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    //松开事件
                    if (mBinding.phoneEtAgain.text.toString().isNotEmpty()) {
                        mBinding.ivClearSearchAgain.visibility = VISIBLE
                    }
                    mBinding.ivLoginAccountClose.visibility = GONE
                    mBinding.ivLoginCodeClose.visibility = GONE
                    mBinding.ivClearSearch.visibility = GONE
                }
            }
            return@setOnTouchListener false
        }

        // The number is checked before any request; an invalid one turns the account box red and
        // nothing is sent.
        mBinding.clSendCode.setOnClickListener {
            var account = mBinding.phoneEtAccount.text.toString().trim()
            if (!StringUtil.isValidChinesePhoneNumber(account)) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_phone"))
                mBinding.clLoginUserAccount.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
            } else {
                //判断不为空并且手机号格式正确才出现sheet弹框
                showLoadingDialog()
                // The request always carries +86 as the country code, and its result goes to a
                // ResetPassWordSliderCallback bound to this activity.
                val cSlideVerifyCodeRsp = CSlideVerifyCodeRsp()
                cSlideVerifyCodeRsp.account = account
                cSlideVerifyCodeRsp.internationCode = "+86"
                viewModel.csliderdetail(cSlideVerifyCodeRsp).observe(this, ResetPassWordSliderCallback(this))
            }
        }
        mBinding.clLoginBtn.setOnClickListener {

            setChangePassword()
        }
    }

    /**
     * Checks the input in a fixed order and stops at the first failure, which gets a red box and a
     * toast: the number check, a code of exactly 6 characters, StringUtil.isValidPass on the
     * password, then equality of the two passwords. Example: a valid number with code 12345 stops
     * at the second step. Only when all pass does csmssliderforgetcheck verify the code.
     */
    private fun setChangePassword() {
        var phone = mBinding.phoneEtAccount.text.toString().trim()
        val verification = mBinding.phoneEtCode.text.toString().trim()
        var pwd = mBinding.phoneEt.text.toString().trim()
        var pwdag = mBinding.phoneEtAgain.text.toString().trim()

        if (!StringUtil.isValidChinesePhoneNumber(phone)) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_phone"))
            mBinding.clLoginUserAccount.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
        } else {
            if (verification.length != 6) {
                mBinding.clLoginCode.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_verification_code"))
            } else {
                //密码
                if (!StringUtil.isValidPass(pwd)) {//错误
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                    mBinding.clLoginInputPwd.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                    return
                }
                // The two trimmed texts must match exactly; both fields are already filtered to
                // letters and digits.
                if (pwd != pwdag) {//两次密码不一致
                    mBinding.clLoginInputPwdAgain.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)//错误状态
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent"))
                    return
                }
                var user = CRegisterUser()
                user.account = mBinding.phoneEtAccount.text.toString().trim()
                user.internationCode = "+86"
                user.smsCode = mBinding.phoneEtCode.text.toString().trim()
                // The loading dialog opened here stays up through both requests; resetPassword's
                // observer or requestError closes it.
                showLoadingDialog()
                // The token passed on is null when the result or its customAccessToken is null.
                viewModel.csmssliderforgetcheck(user).observe(this) {
                    //验证码校验通过后重置密码
                    resetPassword(it?.customAccessToken)
                }
            }
        }
    }

    /**
     * Rebuilds the request from the current field texts, not from values read in
     * setChangePassword, so edits made while the code check was pending are what gets sent. The
     * password goes through RSAUtils.encodeString first. On success, the loading dialog closes, a
     * custom toast shows, and the activity returns RESULT_OK with key_tag 101 to its caller.
     */
    private fun resetPassword(customAccessToken: String?) {
        val user = CRegisterUser()
        user.account = mBinding.phoneEtAccount.text.toString().trim()
        user.password = RSAUtils.encodeString(mBinding.phoneEt.text.toString().trim())
        user.internationCode = "+86"
        user.customAccessToken = customAccessToken
        viewModel.cuserforgetpwdset(user).observe(this) {
            hideLoading()
            CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in)
            CustomToast.show(LanguageManager.getInstance().getValueByKey("key_home_reset_success"))
            val intent = Intent()
            intent.putExtra("key_tag", 101) // 添加要传递的数据
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    // 切换输入框的显示/隐藏密码状态
    private fun toggleInputType() {
        // isPasswordVisible flips, and the field's inputType and eye icon follow it; the confirm
        // field keeps its own flag in toggleInputTypeAgain.
        if (isPasswordVisible) {
            isPasswordVisible = false
            mBinding.phoneEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordVisible = true
            mBinding.phoneEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    // 切换输入框的显示/隐藏密码状态
    private fun toggleInputTypeAgain() {
        if (isPasswordAgainVisible) {
            // 选择密码再次输入框
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            isPasswordAgainVisible = false
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordAgainVisible = true
            // 选择密码再次输入框
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Restarts the resend countdown, cancelling any running timer first so repeated calls never
     * leave two timers ticking. The task runs at once and then every 1000 ms on the Timer's
     * thread, so label updates go through mHandler onto the main looper. From 60, the first tick
     * shows 59s, the 59th shows 1s, and the 60th reaches 0, cancels the timer and restores the
     * resend text.
     */
    internal fun createTimer() {
        timer?.cancel()
        timer = null
        timeCount = 60
        timer = Timer()
        val timeTask: TimerTask = object : TimerTask() {
            override fun run() {
                timeCount--
                if (timeCount <= 0) {
                    timer?.cancel()
                    timer = null
                    mHandler.post {
                        isSendCode = false
                        mBinding.tvLoginSendCode.text = LanguageManager.getInstance().getValueByKey("key_home_resent")
                    }
                } else {
                    isSendCode = true
                    // The count is copied before posting, so each queued update shows the value
                    // from its own tick rather than whatever timeCount holds when the post runs.
                    val shownCount = timeCount
                    mHandler.post {
                        mBinding.tvLoginSendCode.text = shownCount.toString() + "s"
                    }

                }

            }
        }
        timer?.schedule(timeTask, 0, 1000)
    }

    /**
     * 查看是否有Emo
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        //删除键和删除前一个字符也要检测
        if (count - before >= 1) {
            // The whole inserted text is checked, from start to start+count.
            // For example, replacing 1 character with 3 at start 5 gives before=1 and count=3, so
            // s[5,8) is tested. Deletions and same-length replacements give count-before < 1 and
            // are skipped.
            if (isEmoji(s.substring(start, start + count))) {
                // Deleting from s changes the field's text in place during onTextChanged, which
                // fires the watchers again for the deletion; that pass has count below before and
                // is skipped.
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count)
            }
        }
    }

    /**
     * 判断Emo 表情
     */
    private fun isEmoji(input: String): Boolean {
        // The pattern is compiled on each call, once per insertion. find() returns true on the
        // first match, so a single matching character rejects the whole inserted chunk.
        val pattern: Pattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]"
        )
        val matcher = pattern.matcher(input)
        return matcher.find()
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        // BoardUtil.removeGlobalLayoutListener pairs with the BoardUtil.getBoardHeight call in
        // initData. The timer is cancelled so that no further ticks post label updates for this
        // activity.
        super.onDestroy()
        BoardUtil.removeGlobalLayoutListener(this)

        /*定时任务取消*/
        timer?.cancel()
    }

    /**
     * Bound to the main looper, so the Runnables posted by createTimer and any messages run on the
     * UI thread. A message with what 1 sets isShowNotify; what 100 with a String obj puts that
     * text, through StringUtil.getStringNotNull, into the code field, which fires watcherCode.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> isShowNotify = true
                100 ->
                    msg.obj?.let {
                        if (it is String) {
                            mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(it))
                        }
                    }
            }
        }
    }
}
