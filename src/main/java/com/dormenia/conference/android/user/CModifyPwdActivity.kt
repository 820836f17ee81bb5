/*
 * Runs a change-password screen with three password fields: the current one, the new one and a
 * repeat of the new one. initData caps each field at 20 characters, starts it masked and wires its
 * clear button, eye toggle, touch and focus listeners and a text watcher that drops emoji-matched
 * insertions and then strips anything not an ASCII letter or digit. The submit button calls
 * resetPassword, which checks the fields, RSA-encodes both passwords into a ModifyPwdReq and sends
 * it through the view model. On success the local session is logged out, the socket is closed and
 * the login screen opens; requestError shows server errors as toasts. The three visibility flags
 * are read and flipped only by the matching toggle method, so the masked state and the eye icon
 * stay paired per field.
 */
package com.dormenia.conference.android.user

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.ModifyPwdReq
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.user.databinding.ActivityModifyBinding
import com.dormenia.conference.android.user.viewmodel.ModifyPwdModel
import java.util.regex.Pattern

/**
 * @class desc C端修改密码
 */
class CModifyPwdActivity : BaseViewModelActivity<ModifyPwdModel>() {

    /**
     * Masked state of the new-password field: false means masked. Only toggleInputType reads or
     * changes it, and it starts false to match the masked input type set in initData.
     */
    private var isPasswordVisible: Boolean = false
    /**
     * Same flag for the repeat field, owned by toggleInputTypeAgain.
     */
    private var isPasswordAgainVisible: Boolean = false
    /**
     * Same flag for the current-password field, owned by toggleInputTypeOrigin.
     */
    private var isPasswordOriginVisible: Boolean = false

    /**
     * Assigned only in getContentViewBinding; as a lateinit, any use before the base class asks
     * for the content view throws.
     */
    private lateinit var mBinding: ActivityModifyBinding

    override fun providerVMClass(): Class<ModifyPwdModel>? = ModifyPwdModel::class.java

    override fun getContentViewBinding(): ViewBinding? {
        mBinding = ActivityModifyBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * The base handling runs first; after that, only a ResultException with a non-empty message is
     * shown as a toast, and other exception types add nothing here.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        exception?.let {
            if (it.e is ResultException) {
                (it.e as ResultException).msg?.let { errorMessage ->
                    if (errorMessage.isNotEmpty()) {
                        (it.e as ResultException).errCode?.let { code ->
                            if (code == 9003 && errorMessage == getViewModel().getStringPwdError()) {
                                mBinding.clLoginOriginInputPwd.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                            }
                        }
                        ToastUtils.show(errorMessage)
                    }
                }
            }
        }
    }

    /**
     * 正则判断是否含有表情等特殊字符
     */
    private fun isEmoji(input: String): Boolean {
        // find() below returns true if the pattern matches anywhere in the input, so one matching
        // character marks the whole string.
        val emoji_matcher =
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\\u2100-\\u32ff]|[0-\\u007f][\\u20d0-\\u20ff]|[\\u0080-\\u00ff]"
        val pattern = Pattern.compile(emoji_matcher)
        val matcher = pattern.matcher(input)
        return matcher.find();
    }

    /**
     *  字符监听滤除方法
     */
    fun checkIsEmo(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // count - before is the net number of characters added, so only insertions are checked.
        // Typing one character (before 0, count 1) checks that character, while replacing three
        // characters with two (3 to 2, net -1) or a deletion is skipped. The inserted range
        // start..start+count is deleted from the field's own buffer, and that deletion calls the
        // watcher again with a negative net count, so it stops there.
        if (count - before >= 1) {
            if (isEmoji(s.subSequence(start, start + count).toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Sets the status bar area to the transparent color.
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)

        setTitle(LanguageManager.getInstance().getValueByKey("key_home_change"))
        LogUtils.log("进来C端修改密码页面")
        // The length filters replace any filters the layout set, so 20 characters is the only cap
        // on these fields.
        mBinding.phoneEt.filters = arrayOf(InputFilter.LengthFilter(20))
        mBinding.phoneEtOrigin.filters = arrayOf(InputFilter.LengthFilter(20))
        mBinding.phoneEtAgain.filters = arrayOf(InputFilter.LengthFilter(20))
        // TYPE_CLASS_TEXT and TYPE_TEXT_VARIATION_PASSWORD use separate bits, so + gives the same
        // value as or; all three fields start masked, which matches the false flags and the
        // closed-eye icons set below.
        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.phoneEtAgain.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.phoneEtOrigin.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.ivEyeStatusOrigin.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        // English text gets a slightly smaller size on the repeat field only (15sp instead of
        // 16sp).
        if (AppLocalData.getInstance().language == "en") {
            mBinding.phoneEtAgain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        } else {
            mBinding.phoneEtAgain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }
        // Each clear button empties its own field and removes focus from it. Removing focus runs
        // the focus listener below, which hides the button and shows the format toast if the
        // now-empty text fails isValidPass.
        mBinding.ivClearSearchOrigin.setOnClickListener {
            mBinding.phoneEtOrigin.setText("")
            mBinding.phoneEtOrigin.clearFocus()
        }
        mBinding.ivClearSearch.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.phoneEt.clearFocus()
        }
        mBinding.ivClearSearchAgain.setOnClickListener {
            mBinding.phoneEtAgain.setText("")
            mBinding.phoneEtAgain.clearFocus()
        }
        mBinding.ivClearEyeOrigin.setOnClickListener {
            toggleInputTypeOrigin()
        }
        mBinding.ivClearEye.setOnClickListener {
            toggleInputType()
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            toggleInputTypeAgain()
        }
        val phoneEtOriginWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchOrigin.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearchOrigin.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Removes every character that is not an ASCII letter or digit, so "ab#1" becomes
            // "ab1". setText calls this watcher again, but on that second pass the text is already
            // filtered, so input equals filteredInput and nothing more is changed. The cursor is
            // moved to the end because setText would otherwise put it back at the start.
            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val filteredInput = input.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (input != filteredInput) {
                    mBinding.phoneEtOrigin.setText(filteredInput)
                    mBinding.phoneEtOrigin.setSelection(filteredInput.length) // Move cursor to end
                }
            }
        }
        val phoneEtWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val filteredInput = input.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (input != filteredInput) {
                    mBinding.phoneEt.setText(filteredInput)
                    mBinding.phoneEt.setSelection(filteredInput.length) // Move cursor to end
                }
            }
        }
        val phoneEtAgainWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val filteredInput = input.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (input != filteredInput) {
                    mBinding.phoneEtAgain.setText(filteredInput)
                    mBinding.phoneEtAgain.setSelection(filteredInput.length) // Move cursor to end
                }
            }
        }
        // When a finger lifts on this field, its clear button shows if the field has text and the
        // other two fields' buttons are hidden, so at most one clear button is visible. Returning
        // false lets the EditText still handle the touch itself (focus, cursor placement).
        mBinding.phoneEtOrigin.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                //有内容时才显示清除按钮
                if (mBinding.phoneEtOrigin.text.toString().isNotEmpty()) {
                    mBinding.ivClearSearchOrigin.visibility = View.VISIBLE
                }
                mBinding.ivClearSearch.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        }
        // On losing focus, the clear button is hidden through post, which runs after the current
        // event has been handled, and the content is checked with isValidPass. The toast is only a
        // hint, because resetPassword checks again. On gaining focus, the box gets its normal
        // outline back, which removes any red error outline.
        mBinding.phoneEtOrigin.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                mBinding.ivClearSearchOrigin.post {
                    mBinding.ivClearSearchOrigin.visibility = View.GONE
                }
                if (!StringUtil.isValidPass(mBinding.phoneEtOrigin.text.toString())) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                }
            } else {
                mBinding.clLoginOriginInputPwd.setBackgroundResource(R.drawable.shape_login_account_validation)
            }
        }

        mBinding.phoneEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                //有内容时才显示清除按钮
                if (mBinding.phoneEt.text.toString().isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                }
                mBinding.ivClearSearchOrigin.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        }
        // Same focus handling for the new-password field and its own box.
        mBinding.phoneEt.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                mBinding.ivClearSearch.post {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
                if (!StringUtil.isValidPass(mBinding.phoneEt.text.toString())) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                }
            } else {
                mBinding.clLoginInputPwd.setBackgroundResource(R.drawable.shape_login_account_validation)
            }
        }

        mBinding.phoneEtAgain.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                //有内容时才显示清除按钮
                if (mBinding.phoneEtAgain.text.toString().isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                }
                mBinding.ivClearSearch.visibility = View.GONE
                mBinding.ivClearSearchOrigin.visibility = View.GONE
            }
            false
        }
        // Same focus handling for the repeat field and its own box.
        mBinding.phoneEtAgain.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                mBinding.ivClearSearchAgain.post {
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
                if (!StringUtil.isValidPass(mBinding.phoneEtAgain.text.toString())) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                }
            } else {
                mBinding.clLoginInputPwdAgain.setBackgroundResource(R.drawable.shape_login_account_validation)
            }
        }
        // The watchers are attached after the listeners are set up, so the setup in initData does
        // not pass through the emoji or character filters.
        mBinding.phoneEtOrigin.addTextChangedListener(phoneEtOriginWatcher)
        mBinding.phoneEt.addTextChangedListener(phoneEtWatcher)

        mBinding.phoneEtAgain.addTextChangedListener(phoneEtAgainWatcher)

        mBinding.clLoginBtn.setOnClickListener {
            resetPassword()
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one red outline and one toast
     * appear per tap. The current password only has to be non-blank, while the new password must
     * pass isValidPass. The repeat must equal the new password after trimming; because the
     * equality test comes after the format check, the repeat never needs its own format check.
     */
    private fun resetPassword() {
        val originPwd = mBinding.phoneEtOrigin.text.toString().trim()
        val pwd = mBinding.phoneEt.text.toString().trim()
        val pwdAgain = mBinding.phoneEtAgain.text.toString().trim()

        if (originPwd.isBlank()) {
            mBinding.clLoginOriginInputPwd.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_input_origin_password"))
            return
        }

        if (!StringUtil.isValidPass(pwd)) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
            mBinding.clLoginInputPwd.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
            return
        }

        if (pwd != pwdAgain) {
            mBinding.clLoginInputPwdAgain.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent"))
            return
        }

        val modifyPwdReq = ModifyPwdReq()
        // Both passwords are sent RSA-encoded, never as plain text. The account type is "email"
        // when the saved user has a non-empty email, otherwise "tel", and a missing user info
        // gives "tel" and a null sessionId.
        modifyPwdReq.password = RSAUtils.encodeString(pwd)
        modifyPwdReq.oldPassword = RSAUtils.encodeString(originPwd)
        modifyPwdReq.loginAccountType = if (!AppLocalData.getInstance().loginUserInfo?.userInfo?.email.isNullOrEmpty()) "email" else "tel"
            modifyPwdReq.sessionId =AppLocalData.getInstance().loginUserInfo?.sessionId

        // The loading dialog is hidden only inside the observer, so that block is where the
        // success path ends. Each value the returned LiveData emits while this activity is active
        // runs the full block: it signs the user out locally, disconnects the socket, opens
        // LoginActivity and finishes this screen.
        showLoadingDialog()
        getViewModel().cUserPwdUpdate(modifyPwdReq).observe(this) {
            hideLoading()
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_modify_password_success"))
            setResult(Activity.RESULT_OK)
            AppLocalData.getInstance().logout()
            SocketManager.getInstance().disconnect();
            start(LoginActivity::class.java,this)
            finish()
        }
    }

    /**
     * Flips the flag first and then sets the input type and eye icon to match it. The visible
     * variant is combined with or, which gives the same result as + because the bits do not
     * overlap. Changing inputType switches the field between masked and plain display.
     */
    private fun toggleInputTypeOrigin() {
        if (isPasswordOriginVisible) {
            isPasswordOriginVisible = false
            mBinding.phoneEtOrigin.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            mBinding.ivEyeStatusOrigin.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordOriginVisible = true
            mBinding.phoneEtOrigin.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            mBinding.ivEyeStatusOrigin.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    private fun toggleInputType() {
        if (isPasswordVisible) {
            isPasswordVisible = false
            mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordVisible = true
            mBinding.phoneEt.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    private fun toggleInputTypeAgain() {
        if (isPasswordAgainVisible) {
            mBinding.phoneEtAgain.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            isPasswordAgainVisible = false
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordAgainVisible = true
            mBinding.phoneEtAgain.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Enables the submit button and gives it the active background only when all three trimmed
     * fields are non-empty; otherwise it is disabled with the other background. Whitespace-only
     * input counts as empty.
     */
    private fun canRegister() {
        val originPwd = mBinding.phoneEtOrigin.text.toString().trim()
        val pwd = mBinding.phoneEt.text.toString().trim()
        val pwdAgain = mBinding.phoneEtAgain.text.toString().trim()
        if (originPwd.isNotEmpty() && pwd.isNotEmpty() && pwdAgain.isNotEmpty()) {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
            mBinding.clLoginBtn.isEnabled = true
        } else {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
            mBinding.clLoginBtn.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
