/*
 * Runs a change-password screen with three masked fields: the old password, the new one and the
 * new one repeated. Each field's text watcher removes inserted emoji and any non-alphanumeric
 * characters, shows or hides that field's clear icon, and re-evaluates the submit button through
 * canRegister. On click, register validates the trimmed inputs, RSA-encodes both passwords and
 * submits them through the view model with the logged-in session id. A successful response logs
 * the user out, disconnects the socket and opens the login screen.
 */
package com.dormenia.conference.android.user

import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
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
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.user.databinding.ActivityModifyBinding
import com.dormenia.conference.android.user.viewmodel.ModifyPwdModel
import java.util.regex.Pattern

class ModifyPwdActivity : BaseViewModelActivity<ModifyPwdModel>() {
    private lateinit var mBinding: ActivityModifyBinding
    override fun getContentViewBinding(): ViewBinding {
        // mBinding is lateinit, so every access in initData, the watchers and the toggles throws
        // if this method has not stored the binding first.
        mBinding = com.dormenia.conference.android.user.databinding.ActivityModifyBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar() = true

    /**
     * The parent handler runs first; a toast is added only when the wrapped cause is a
     * ResultException carrying a non-empty message.
     */
    override fun requestError(e: BaseException?) {
        super.requestError(e)
        if (e?.e != null && e.e is ResultException) {
            val msg = (e.e as ResultException).msg
            if (!msg.isNullOrEmpty()) {
                ToastUtils.show(msg)
            }
        }
    }

    /**
     * The pattern is compiled on every call, and find() returns true on the first match anywhere
     * in the string, so one matching character is enough.
     */
    private fun isEmoji(str: String): Boolean {
        val emojiRegex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]"
        val pattern = Pattern.compile(emojiRegex)
        return pattern.matcher(str).find()
    }

    /**
     * Only changes that grow the text by at least one character are checked, and only the freshly
     * inserted slice [start, start + count) is examined. For example, typing one character at
     * index 3 gives before=0 and count=1, so s[3, 4) is checked. A deletion (count=0) or a
     * same-length replacement gives a difference below 1 and is skipped.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count - before >= 1) {
            val sss = s.subSequence(start, start + count).toString()
            if (isEmoji(sss)) {
                // The toast is shown first, then the inserted range is deleted in place from the
                // edited text.
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count)
            }
        }
    }

    /**
     * Each flag tracks one field's eye toggle; false means masked, which matches the password
     * input type set in initData.
     */
    private var isPasswordVisible = false
    private var isPasswordOriginVisible = false
    private var isPasswordAgainVisible = false


    override fun initData() {
        super.initData()
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_change"))

        // All three icons start closed to agree with the masked input types set just below.
        mBinding.ivEyeStatusOrigin.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)

        // The button starts disabled; only canRegister enables it, once all three fields are
        // non-blank.
        mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
        mBinding.clLoginBtn.setEnabled(false)

        mBinding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.phoneEtAgain.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.phoneEtOrigin.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        // Clearing fires the field's watcher with empty text, which hides this clear icon and lets
        // canRegister disable the button again.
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

        // onTextChanged runs the emoji check before updating the clear icon and button, so both
        // see the text after any deletion.
        val inputWatcherOrigin = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)

                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchOrigin.setVisibility(View.VISIBLE)
                } else {
                    mBinding.ivClearSearchOrigin.setVisibility(View.GONE)
                }
                canRegister()
            }

            // Any character outside ASCII letters and digits is stripped. Writing the result back
            // re-enters this watcher, but on the second pass input equals filtered, so it stops.
            // For example, "ab#1" becomes "ab1" with the cursor at index 3.
            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val filtered = input.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (input != filtered) {
                    mBinding.phoneEtOrigin.setText(filtered)
                    mBinding.phoneEtOrigin.setSelection(filtered.length)
                }
            }
        }
        // Same steps as the old-password watcher, applied to the new-password field and its clear
        // icon.
        val inputWatcherNew = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)

                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.setVisibility(View.VISIBLE)
                } else {
                    mBinding.ivClearSearch.setVisibility(View.GONE)
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val filtered = input.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (input != filtered) {
                    mBinding.phoneEt.setText(filtered)
                    mBinding.phoneEt.setSelection(filtered.length)
                }
            }
        }

        // Same steps again for the repeated-password field.
        val inputWatcherAgain = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)

                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchAgain.setVisibility(View.VISIBLE)
                } else {
                    mBinding.ivClearSearchAgain.setVisibility(View.GONE)
                }
                canRegister()
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val filtered = input.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (input != filtered) {
                    mBinding.phoneEtAgain.setText(filtered)
                    mBinding.phoneEtAgain.setSelection(filtered.length)
                }
            }
        }

        mBinding.phoneEtOrigin.addTextChangedListener(inputWatcherOrigin)
        mBinding.phoneEt.addTextChangedListener(inputWatcherNew)
        mBinding.phoneEtAgain.addTextChangedListener(inputWatcherAgain)



        mBinding.clLoginBtn.setOnClickListener{
            register()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast. The old
     * password must be non-blank, the new one must be 6 to 8 characters inclusive (5 or 9 is
     * rejected), and the repeat must match exactly. All three values are compared after trim().
     */
    private fun register() {
        val originPwd = mBinding.phoneEtOrigin.text.toString().trim()
        val newPwd = mBinding.phoneEt.text.toString().trim()
        val againPwd = mBinding.phoneEtAgain.text.toString().trim()
        if (originPwd.isBlank()) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_input_origin_password"))
            return
        }
        // The old password has no length rule; only the new one is bounded here, and canRegister
        // does not check length at all.
        if (newPwd.length < 6 || newPwd.length > 8) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_num"))
            return
        }
        if (newPwd != againPwd) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent"))
            return
        }

        // Both passwords are sent only in RSAUtils-encoded form. sessionId becomes null when no
        // login user info is stored.
        val req = ModifyPwdReq()
        req.newPasswd = RSAUtils.encodeString(newPwd)
        req.oldPasswd = RSAUtils.encodeString(originPwd)
        val userInfo = AppLocalData.getInstance().loginUserInfo
        req.sessionId = userInfo?.sessionId

        showLoadingDialog()
        // The observer runs when the view model's LiveData emits. It hides the loading dialog,
        // shows the success toast and returns RESULT_OK, then clears local login data, disconnects
        // the socket, opens LoginActivity and finishes this screen.
        viewModel.modifyPasswd(req).observe(this){
            hideLoading()
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_modify_password_success"))
            setResult(RESULT_OK)

            AppLocalData.getInstance().logout()
            SocketManager.getInstance().disconnect()
            start(LoginActivity::class.java, this)
            finish()
        }
    }

    /**
     * The flag and the input type flip together, so the flag always reflects whether this field is
     * masked, and the eye icon is swapped to match.
     */
    private fun toggleInputTypeOrigin() {
        if (isPasswordOriginVisible) {
            isPasswordOriginVisible = false
            mBinding.phoneEtOrigin.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) // 设置为密码输入类型
            mBinding.ivEyeStatusOrigin.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordOriginVisible = true
            mBinding.phoneEtOrigin.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) // 设置为可见输入类型
            mBinding.ivEyeStatusOrigin.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Same flip for the new-password field.
     */
    private fun toggleInputType() {
        if (isPasswordVisible) {
            isPasswordVisible = false
            mBinding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) // 设置为密码输入类型
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordVisible = true
            mBinding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) // 设置为可见输入类型
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Same flip for the repeated-password field. Here the input type is set before the flag
     * changes, which has the same end result.
     */
    private fun toggleInputTypeAgain() {
        if (isPasswordAgainVisible) {
            mBinding.phoneEtAgain.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) // 设置为密码输入类型
            isPasswordAgainVisible = false
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordAgainVisible = true
            mBinding.phoneEtAgain.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) // 设置为可见输入类型
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * The button is enabled only when all three trimmed fields are non-blank; length and match are
     * enforced later, in register. For example, spaces alone count as blank and keep the button
     * disabled.
     */
    private fun canRegister() {

        val originPwd = mBinding.phoneEtOrigin.text.toString().trim()
        val newPwd = mBinding.phoneEt.text.toString().trim()
        val againPwd = mBinding.phoneEtAgain.text.toString().trim()
        if (originPwd.isBlank() || newPwd.isBlank() || againPwd.isBlank()) {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
            mBinding.clLoginBtn.setEnabled(false)
        } else {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
            mBinding.clLoginBtn.setEnabled(true)
        }
    }




    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The base class uses this type to supply the viewModel that register calls modifyPasswd on.
     */
    override fun providerVMClass() = ModifyPwdModel::class.java
}
