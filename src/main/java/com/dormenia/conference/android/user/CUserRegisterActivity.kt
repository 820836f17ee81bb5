/*
 * A registration screen that collects a name, a phone number, an SMS code and a password typed
 * twice, plus an agreement checkbox, and submits them through a RegisterModel view model. initData
 * wires text watchers, an input filter, and focus and touch listeners that clean input as it is
 * typed, switch the clear icons and show format hints. The send-code button asks the view model
 * for slider verification, while createTimer runs a 60-second countdown on a Timer thread and
 * posts its UI updates through a main-looper Handler. The isSendCode flag is shared between the
 * timer and the account watcher so typing does not re-enable the button mid-countdown. Registering
 * runs register(), which validates every field, RSA-encodes the password, and on success returns
 * RESULT_OK with key_tag 101; requestError marks failing boxes and onDestroy detaches the
 * listeners, timer and handler.
 */
package com.dormenia.conference.android.user

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R as BaseR
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.ProPopup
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
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.widget.ClickableSpanAgreement
import com.dormenia.conference.android.base.widget.ClickableSpanPrivacy
import com.dormenia.conference.android.user.databinding.ActivityRegisterCuserBinding
import com.dormenia.conference.android.user.viewmodel.RegisterModel
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The activity binds its layout in getContentViewBinding, sets everything up in initData, and
 * tears it down in onDestroy.
 */
class CUserRegisterActivity : BaseViewModelActivity<RegisterModel>() {

    /**
     * Tracks whether the first password field is unmasked; toggleInputType flips it together with
     * the field's input type and eye icon.
     */
    private var isPasswordVisible: Boolean = false
    /**
     * Assigned in getContentViewBinding; every other member reads it, so that method must run
     * before initData or any listener.
     */
    lateinit var mBinding: ActivityRegisterCuserBinding
    private var isPasswordAgainVisible: Boolean = false
    /**
     * Set true on every countdown tick and false when the countdown ends; while true, the account
     * watcher returns at once and leaves the send-code button as the timer set it.
     */
    private var isSendCode = false

    /**
     * Seconds left in the countdown, reset to 60 by createTimer and decremented on the Timer
     * thread each second.
     */
    private var timeCount = 0
    /**
     * The running countdown timer, or null when none runs; createTimer cancels any previous one
     * first, so only one countdown ticks at a time.
     */
    private var timer: Timer? = null
    private var requestType: Long = -1

    /**
     * Character limit for the name field, enforced both by the input filter in initData and by the
     * truncation in the name watcher.
     */
    private val MAX_LENGTH = 30

    /**
     * Inflates the binding and keeps it in mBinding before returning it, so later code can reach
     * the views through the field.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityRegisterCuserBinding.inflate(layoutInflater)
        return mBinding

    }

    /**
     * Hides the loading dialog, then reacts to a ResultException that has a non-empty message: it
     * marks the matching input box red and toasts the message. Errors with an empty message, or of
     * another type, only hide the loading dialog here.
     */
    override fun requestError(it: BaseException?) {
        super.requestError(it)
        hideLoading()
        if (it?.e != null && it?.e is ResultException) {
            if (!((it.e as ResultException).msg).isNullOrEmpty()) {
                // Error code 2412 marks the user-name box and 9003 marks the SMS-code box; any
                // other code only shows the toast.
                if ((it.e as ResultException).errCode == 2412) {
                    mBinding.clUserName.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
                } else if ((it.e as ResultException).errCode == 9003) {
                    mBinding.clLoginCode.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
                }
                ToastUtils.show(((it.e as ResultException).msg))
            }
        }
        // This check is separate from the message check above, so a request with id 188 closes the
        // slider popup even when no message came back.
        if (it?.id == 188) {
            if (sliderPopup!=null&&sliderPopup!!.isShow){
                sliderPopup!!.dismiss()
            }
        }
    }

    /**
     * Read by requestError, which dismisses the popup only when it is non-null and currently
     * showing.
     */
    var sliderPopup: SliderPopup? = null
    /**
     * Last keyboard height reported by onKeyboardShown; the delayed scroll lambdas read it when
     * they run 500 ms later.
     */
    private var boardHeight = 0


    //判断输入的字符是否是emoji表情符号
    private fun isEmoji(input: String): Boolean {
        // The pattern is compiled again on every call, and find() succeeds as soon as any single
        // character of the input falls in one of the listed ranges, so one match is enough to
        // reject the whole inserted text.
        val emojiPattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|" +
                    "[\uD83D\uDC00-\uD83D\uDFFF]|" +
                    "[\uD83E\uDC00-\uD83E\uDFFF]|" +
                    "[\u2100-\u32FF]|" +
                    "[0-\u007F][\u20D0-\u20FF]|" +
                    "[\u0080-\u00FF]"
        )
        val matcher: Matcher = emojiPattern.matcher(input)
        return matcher.find()
    }

    /**
     * Builds the agreement line from four localized pieces: the lead-in text, the bracketed user
     * agreement, the joining word, and the bracketed privacy policy.
     */
    private fun setPrivacyText() {
        val builderAgree =
            SpannableString(LanguageManager.getInstance().getValueByKey("key_home_readed"))
        val builderAgreeClick =
            SpannableString("《" + LanguageManager.getInstance()
                .getValueByKey("key_home_user") + "》")
        // The clickable span covers the whole bracketed title, brackets included; the activity is
        // passed inside a WeakReference.
        builderAgreeClick.setSpan(
            ClickableSpanAgreement(WeakReference(this)),
            0,
            builderAgreeClick.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val builderAnd = SpannableString(LanguageManager.getInstance().getValueByKey("key_home_and"))
        val builderPlo =
            SpannableString("《" + LanguageManager.getInstance()
                .getValueByKey("key_home_privacy") + "》")
        builderPlo.setSpan(
            ClickableSpanPrivacy(WeakReference(this)),
            0,
            builderPlo.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appending keeps the spans, so the two bracketed titles stay clickable inside the
        // combined text.
        mBinding.tvTextAgree.append(builderAgree)
        mBinding.tvTextAgree.append(builderAgreeClick)
        mBinding.tvTextAgree.append(builderAnd)
        mBinding.tvTextAgree.append(builderPlo)
        // LinkMovementMethod is what lets a TextView deliver taps to ClickableSpan objects;
        // without it the titles would show but not respond.
        mBinding.tvTextAgree.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Shared by both password watchers and the SMS-code watcher; the name field is cleaned by its
     * own filter and watcher instead.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count - before >= 1) {
            // All the inserted characters are checked. With start=4, before=1 and count=3 this
            // takes indices 4 to 6. A match deletes that range from the
            // field's text in place, which fires the watchers again with a net removal, so this
            // check is skipped on that pass.
            val input = s.subSequence(start, start + count).toString()
            if (isEmoji(input)) {
                ToastUtils.show(
                    LanguageManager.getInstance()
                        .getValueByKey("key_emoticons_is_not_supported")
                )
                (s as SpannableStringBuilder).delete(start, start + count)
            }
        }
    }

    /**
     * Enables the send-code button only when the phone number passes isValidChinesePhoneNumber and
     * the name field is not empty; otherwise it disables the button and gives it the disabled
     * background. Both the account and name watchers call it, so the button reflects the latest
     * state of both fields.
     */
    private fun checkPhoneAccount() {
        if (StringUtil.isValidChinesePhoneNumber(
                mBinding.phoneEtAccount.text.toString()
            ) && mBinding.phoneEtName.text.toString().length > 0
        ) {
            mBinding.clSendCode.isEnabled = true
            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
        } else {
            mBinding.clSendCode.isEnabled = false
            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
        }
    }

    /**
     * Runs once at startup. It sets the initial UI state, installs every listener, and then
     * attaches the watchers and the name filter.
     */
    override fun initData() {
        super.initData()
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is the layout the
        // scroll arithmetic in onKeyboardShown works against.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        LogUtils.log("进来用户C端注册页面")
        Log.e("================", "进来用户C端注册页面")

        immerseChange(BaseR.color.transparent)

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // Fetched before the clear buttons are wired; each clear button null-checks it before
        // reopening the keyboard on its field.
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        setPrivacyText()

        // When the keyboard appears, a spacer view is sized to the keyboard height so the content
        // can scroll far enough to show fields near the bottom.
        BoardUtil.getBoardHeight(this, object : BoardListener {
            override fun onKeyboardShown(height: Int) {
                this@CUserRegisterActivity.boardHeight = height
                val params = mBinding.viewBoardsHeight.layoutParams
                params.height = height
                mBinding.viewBoardsHeight.layoutParams = params
                // Only the two password fields get the scroll adjustment; each waits 500 ms before
                // measuring its box's position on screen.
                if (mBinding.phoneEt.isFocused) {
                    mBinding.clContent.postDelayed({
                        val location = IntArray(2)
                        mBinding.clLoginInputPwd.getLocationOnScreen(
                            location
                        )
                        val scrollY = location[1]
                        val bottom = scrollY + mBinding.clLoginInputPwd.height
                        // This scrolls only when the field's bottom would sit below the keyboard
                        // top. Example: with a 2000px screen, the field bottom at 1500px and an
                        // 800px keyboard, 2000 - 1500 - 800 = -300, so the content scrolls by 800
                        // - 500 + 38dp. smoothScrollBy takes a delta from the current offset.
                        if (DensityUtil.getScreenHeight(this@CUserRegisterActivity) - bottom - boardHeight < 0) {
                            mBinding.clContent.smoothScrollBy(
                                0,
                                boardHeight - (DensityUtil.getScreenHeight(this@CUserRegisterActivity) - bottom) + DensityUtil.dip2px(
                                    this@CUserRegisterActivity, 38
                                )
                            )
                        }
                    }, 500)
                } else if (mBinding.phoneEtAgain.isFocused) {
                    mBinding.clContent.postDelayed({
                        val location = IntArray(2)
                        mBinding.clLoginInputPwdAgain.getLocationOnScreen(
                            location
                        )
                        val scrollY = location[1]
                        val bottom = scrollY + mBinding.clLoginInputPwdAgain.height
                        if (DensityUtil.getScreenHeight(this@CUserRegisterActivity) - bottom - boardHeight < 0) {
                            mBinding.clContent.smoothScrollBy(
                                0,
                                boardHeight - (DensityUtil.getScreenHeight(this@CUserRegisterActivity) - bottom) + DensityUtil.dip2px(
                                    this@CUserRegisterActivity, 120
                                )
                            )
                        }
                    }, 500)
                }
            }

            override fun onKeyboardHidden(height: Int) {

            }
        })

        // Initial state: both eyes closed, the agreement unchecked with tag 1, and send-code
        // disabled until checkPhoneAccount enables it.
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_un_check_muty)
        mBinding.ivCheck.tag = 1
        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
        mBinding.clSendCode.isEnabled = false

        // Both password fields start masked to match isPasswordVisible and isPasswordAgainVisible,
        // which both start false.
        mBinding.phoneEt.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        mBinding.phoneEtAgain.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT

        // Each clear button empties its field, refocuses it and asks for the keyboard. The
        // password clear buttons also hide the format tip, because the watcher shows it for text
        // shorter than 8 characters, which includes empty text.
        mBinding.ivClearSearchAgain.setOnClickListener {
            mBinding.phoneEtAgain.setText("")
            mBinding.phoneEtAgain.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEtAgain, 0)
            }
            mBinding.tvPasswordTipAgain.visibility = View.GONE
        }
        mBinding.ivClearSearch.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.phoneEt.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEt, 0)

            }
            mBinding.tvPasswordTip.visibility = View.GONE
        }

        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEtCode, 0)
            }
        }

        // Watcher for the confirmation password: it runs the emoji check, toggles the clear icon
        // and the format tip, and strips non-alphanumeric characters.
        val passwordAgainWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s,start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
                // The tip shows when the length is outside 8 to 20 or isValidPassword rejects the
                // text. Example: "abc12345" has length 8 and passes the length part, so only
                // isValidPassword decides.
                if (s.length < 8 || s.length > 20 || !StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                } else {
                    mBinding.tvPasswordTipAgain.visibility = View.GONE
                }
            }

            // Removes every character outside a-z, A-Z and 0-9. Example: "ab#1" becomes "ab1". The
            // setText call fires this watcher again, but the second pass finds no difference, so
            // it stops there. The cursor is moved to the end.
            override fun afterTextChanged(editable: Editable) {
                val originalText = editable.toString()
                val filteredText = originalText.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (originalText != filteredText) {
                    mBinding.phoneEtAgain.setText(filteredText)
                    mBinding.phoneEtAgain.setSelection(filteredText.length)
                }
            }
        }

        // Same logic as the confirmation watcher, applied to the first password field and its own
        // clear icon and tip.
        val phoneTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }


            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s,start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
                if (s.length < 8 || s.length > 20 || !StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTip.visibility = View.VISIBLE
                } else {
                    mBinding.tvPasswordTip.visibility = View.GONE
                }

            }

            override fun afterTextChanged(editable: Editable) {
                val originalText = editable.toString()
                val filteredText = originalText.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (originalText != filteredText) {
                    mBinding.phoneEt.setText(filteredText)
                    mBinding.phoneEt.setSelection(filteredText.length)
                }
            }
        }

        // Account watcher: it toggles the account clear icon and recomputes the send-code button.
        val accountPhoneTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }


            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // While the countdown runs, the whole body is skipped, so editing the phone number
                // cannot re-enable send-code or change the clear icon.
                if (isSendCode) return
                if (s.isNotEmpty()) {
                    mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                }
                checkPhoneAccount()
            }

            override fun afterTextChanged(editable: Editable) {


            }
        }


        // Name watcher: onTextChanged only toggles the clear icon; afterTextChanged cleans and
        // truncates the text, then updates the send-code button.
        val phonenameTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }


            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.ivLoginNameClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginNameClose.visibility = View.GONE
                }
            }

            // removeEmojis runs first and its result is cut to MAX_LENGTH. Example: "Li[abc]Wei"
            // becomes "LiWei". Text with nothing removed but 35 characters long is cut to its
            // first 30. Each setText re-enters this watcher, which then sees clean text within the
            // limit and goes straight to checkPhoneAccount.
            override fun afterTextChanged(editable: Editable) {
                val originalText = editable.toString()
                val filteredText = removeEmojis(originalText)
                // 如果原始文本和过滤过的文本不同，更新 EditText
                if (originalText != filteredText) {
                    if (filteredText.length <= MAX_LENGTH) {
                        mBinding.phoneEtName.setText(filteredText)
                        mBinding.phoneEtName.setSelection(filteredText.length)

                    } else {
                        val strings = filteredText.substring(0, MAX_LENGTH)
                        mBinding.phoneEtName.setText(strings)
                        mBinding.phoneEtName.setSelection(strings.length)
                    }
                } else {
                    // 如果原始文本长度超过最大长度，截断文本
                    if (originalText.length > MAX_LENGTH) {
                        val truncatedText = originalText.substring(0, MAX_LENGTH)
                        mBinding.phoneEtName.setText(truncatedText)
                        mBinding.phoneEtName.setSelection(truncatedText.length)
                    }

                }
                // Called on every pass, including the re-entrant one caused by setText, so the
                // button state always follows the final name text.
                checkPhoneAccount()
            }
        }


        // SMS-code watcher: it runs the emoji check and toggles the clear icon; the length rule of
        // 6 is enforced only in register().
        val phoneCodeTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }


            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s,start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
            }


            override fun afterTextChanged(editable: Editable) {


            }
        }

        // Clearing the account field goes through setText, so the account watcher fires and
        // re-disables send-code unless a countdown is running.
        mBinding.ivLoginAccountClose.setOnClickListener {
            mBinding.phoneEtAccount.setText("")
            mBinding.phoneEtAccount.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEtAccount, 0)
            }
        }

        mBinding.ivLoginNameClose.setOnClickListener {
            mBinding.phoneEtName.setText("")
            mBinding.phoneEtName.requestFocus()
            if (inputMethodManager != null) {
                inputMethodManager!!.showSoftInput(mBinding.phoneEtName, 0)
            }
        }

        mBinding.ivClearEye.setOnClickListener {
            toggleInputType()
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            toggleInputTypeAgain()
        }

        // The tag stores the checkbox state: 1 means unchecked and 2 means checked. The login
        // button reads it to decide whether to ask for consent.
        mBinding.clAgree.setOnClickListener {
            if (mBinding.ivCheck.tag == 1) {
                mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_check_muty)
                mBinding.ivCheck.tag = 2
            } else {
                mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_un_check_muty)
                mBinding.ivCheck.tag = 1
            }
        }

        // When the stored language is "en", the account field takes free text on up to two lines;
        // otherwise it uses the phone keypad on one line. Validation is the same either way.
        if (AppLocalData.getInstance().language == "en") {
            mBinding.phoneEtAccount.setMaxLines(2)
            mBinding.phoneEtAccount.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        } else {
            mBinding.phoneEtAccount.setInputType(InputType.TYPE_CLASS_PHONE)
            mBinding.phoneEtAccount.setMaxLines(1)
        }


        // The watchers are attached only after the initial state is set, so that setup does not
        // trigger them.
        mBinding.phoneEtAccount.addTextChangedListener(accountPhoneTextWatcher)
        mBinding.phoneEtName.addTextChangedListener(phonenameTextWatcher)
        mBinding.phoneEtCode.addTextChangedListener(phoneCodeTextWatcher)
        mBinding.phoneEt.addTextChangedListener(phoneTextWatcher)
        mBinding.phoneEtAgain.addTextChangedListener(passwordAgainWatcher)


        //不能输空格/表情符  单独过滤
        val emojiPattern = Pattern.compile(
            "[\\u3000-\\u303F\\u3040-\\u309F\\u30A0-\\u30FF" +
                    "\\uFF00-\\uFFEF\\(\\)\\uFF61\\u03c9\\uFF65\\u2661]",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )
        // Arguments are source, start, end, dest, dstart, dend. rs is how many characters remain
        // free once the replaced range is removed. Example: dest holds 30 characters and nothing
        // is selected, so rs = 30 - (30 - 0) = 0 and the input is dropped. A setText of the whole
        // field replaces all of dest, so rs = 30 and it is accepted.
        val inputFilter = InputFilter { charSequence, i, i2, spanned, i3, i4 ->
            //计算剩余可输入的字数
            val rs =
                MAX_LENGTH - (spanned.length - (i4 - i3))

            //超出部分直接输空字符串
            if (rs <= 0) {
                return@InputFilter ""
            }
            // The pattern is tested against the whole incoming text; one match rejects all of it
            // and shows a toast. When rs > 0, a longer paste is accepted in full and the name
            // watcher then cuts it to 30.
            val matcher = emojiPattern.matcher(charSequence)
            var isChange = false
            if (matcher.find()) {
                ToastUtils.show(
                    LanguageManager.getInstance()
                        .getValueByKey("key_emoticons_is_not_supported")
                )
                isChange = true
            }

            if (isChange) {
                // 返回空字符串表示不接受这次输入
                "" as CharSequence
            } else {
                // 返回null表示接受这次输入
                null
            }


        }
        // Setting filters replaces any filters from the layout, so this is the only filter on the
        // name field.
        mBinding.phoneEtName.filters = arrayOf<InputFilter>(inputFilter)

        // On finger-up, each field shows its own clear icon if it has text and hides the other
        // four, so at most one clear icon stays visible. Returning false lets the EditText still
        // handle the touch for focus and cursor placement.
        mBinding.phoneEtName.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEtName.text.toString().length > 0)
                    mBinding.ivLoginNameClose.visibility = View.VISIBLE
                mBinding.ivLoginAccountClose.visibility = View.GONE
                mBinding.ivLoginCodeClose.visibility = View.GONE
                mBinding.ivClearSearch.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        }

        mBinding.phoneEtAccount.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEtAccount.text.toString().length > 0)
                    mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                mBinding.ivLoginNameClose.visibility = View.GONE
                mBinding.ivLoginCodeClose.visibility = View.GONE
                mBinding.ivClearSearch.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        }

        mBinding.phoneEtCode.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEtCode.text.toString().length > 0)
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                mBinding.ivLoginNameClose.visibility = View.GONE
                mBinding.ivLoginAccountClose.visibility = View.GONE
                mBinding.ivClearSearch.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE

            }
            false
        }

        // Losing focus hides the code clear icon through a posted action, and gaining focus gives
        // the code box the validation background, which resets the red error box set by register
        // or requestError.
        mBinding.phoneEtCode.setOnFocusChangeListener { view, b ->
            if (!b) {
                mBinding.ivLoginCodeClose.post { mBinding.ivLoginCodeClose.visibility = View.GONE }

            } else {
                mBinding.clLoginCode.setBackgroundResource(R.drawable.shape_login_account_validation)
            }
        }

        mBinding.phoneEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEt.text.toString().length > 0)
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                mBinding.ivLoginNameClose.visibility = View.GONE
                mBinding.ivLoginAccountClose.visibility = View.GONE
                mBinding.ivLoginCodeClose.visibility = View.GONE
                mBinding.ivClearSearchAgain.visibility = View.GONE
            }
            false
        }

        mBinding.phoneEtAgain.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEtAgain.text.toString().length > 0)
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                mBinding.ivLoginNameClose.visibility = View.GONE
                mBinding.ivLoginAccountClose.visibility = View.GONE
                mBinding.ivLoginCodeClose.visibility = View.GONE
                mBinding.ivClearSearch.visibility = View.GONE
            }
            false
        }



        // Focusing the confirmation field shows the format tip and resets the box background.
        // Leaving it checks isValidPass, a different check from the watcher's length and
        // isValidPassword test, and toasts on failure. The toast also fires when the field is
        // empty.
        mBinding.phoneEtAgain.setOnFocusChangeListener { view, b ->
            if (b) {
                mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                mBinding.clLoginInputPwdAgain.setBackgroundResource(R.drawable.shape_login_account_validation)
            } else {
                if (!StringUtil.isValidPass(mBinding.phoneEtAgain.text.toString()))
                    ToastUtils.show(
                        LanguageManager.getInstance()
                            .getValueByKey("key_enter_correct_pwd_format")
                    )
                mBinding.tvPasswordTipAgain.visibility = View.GONE
                mBinding.ivClearSearchAgain.post { mBinding.ivClearSearchAgain.visibility = View.GONE }
            }
        }


        mBinding.phoneEt.setOnFocusChangeListener { view, b ->
            if (b) {
                mBinding.tvPasswordTip.visibility = View.VISIBLE
                mBinding.clLoginInputPwd.setBackgroundResource(R.drawable.shape_login_account_validation)
            } else {
                if (!StringUtil.isValidPass(mBinding.phoneEt.text.toString()))
                    ToastUtils.show(
                        LanguageManager.getInstance()
                            .getValueByKey("key_enter_correct_pwd_format")
                    )
                mBinding.tvPasswordTip.visibility = View.GONE
                mBinding.ivClearSearch.post { mBinding.ivClearSearch.visibility = View.GONE }
            }
        }

        // Leaving the account field toasts only when the text is non-blank and not a valid phone
        // number, so an untouched empty field stays quiet.
        mBinding.phoneEtAccount.setOnFocusChangeListener { view, b ->
            if (b) {
                mBinding.clLoginUserAccount.setBackgroundResource(R.drawable.shape_login_account_validation)

            } else {
                mBinding.ivLoginAccountClose.post { mBinding.ivLoginAccountClose.visibility = View.GONE }
                if (!StringUtil.isValidChinesePhoneNumber(mBinding.phoneEtAccount.text.toString())) {
                    if (!mBinding.phoneEtAccount.text.toString().isNullOrBlank()) {
                        ToastUtils.show(
                            LanguageManager.getInstance()
                                .getValueByKey("key_home_enter_phone")
                        )
                    }
                }

            }
        }
        // The name field only swaps its background on focus and hides its clear icon on blur; it
        // does no validation here.
        mBinding.phoneEtName.setOnFocusChangeListener { view, b ->
            if (b) {
                mBinding.clUserName.setBackgroundResource(R.drawable.shape_login_account_validation)
            } else
                mBinding.ivLoginNameClose.post { mBinding.ivLoginNameClose.visibility = View.GONE }
        }

        // Returns to the caller with the same RESULT_OK and key_tag 101 that register() sets on
        // success.
        mBinding.clToLogin.setOnClickListener {
            LogUtils.log("去登录")
            val intent = Intent()
            intent.putExtra("key_tag", 101)
            setResult(Activity.RESULT_OK, intent)
            this@CUserRegisterActivity.finish()
        }

        // The trimmed phone number is validated again here, because the button's enabled state may
        // lag behind edits made during a countdown.
        mBinding.clSendCode.setOnClickListener {
            if (!StringUtil.isValidChinesePhoneNumber(mBinding.phoneEtAccount.text.toString().trim())
            ) {
                ToastUtils.show(
                    LanguageManager.getInstance().getValueByKey("key_home_enter_phone")
                )
                mBinding.clLoginUserAccount.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
                return@setOnClickListener
            }
            // The loading dialog shown here is hidden by requestError on failure; the success path
            // belongs to UserRegisterSliderCallback.
            showLoadingDialog()

            val cSliderBean = CSlideVerifyCodeRsp()
            cSliderBean.account = mBinding.phoneEtAccount.text.toString()
            // Spaces are removed from anywhere in the name, not just the ends, before it is sent;
            // the country code is fixed to +86.
            cSliderBean.userName = mBinding.phoneEtName.text.toString().replace(" ", "").trim()
            cSliderBean.internationCode = "+86"
            viewModel.csliderdetail(cSliderBean)
                .observe(this@CUserRegisterActivity, UserRegisterSliderCallback(this@CUserRegisterActivity))


        }

        // Without agreement (tag not 2), a consent popup appears that outside taps and the back
        // key cannot close. Confirming with tv_sure ticks the checkbox and registers in one step;
        // any other tap inside the popup leaves things unchanged.
        mBinding.clLoginBtn.setOnClickListener {
            if (mBinding.ivCheck.tag != 2) {
                XPopup.Builder(this)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        ProPopup(
                            this@CUserRegisterActivity,
                            LanguageManager.getInstance().getValueByKey("key_home_to") +
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_home_user") + "、" +
                                    LanguageManager.getInstance().getValueByKey("key_home_privacy")
                        )
                        { view ->
                            when (view?.id) {
                                BaseR.id.tv_sure -> {
                                    mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_check_muty)
                                    mBinding.ivCheck.tag = 2
                                    register()
                                }
                            }

                        }).show()
                return@setOnClickListener
            } else {
                register()
            }

        }


    }

    /**
     * Removes three kinds of text in one pass: bracketed runs such as "[x]" including the
     * brackets, runs of surrogate characters, and any single character outside the listed ranges
     * of CJK characters, punctuation, basic Latin and full-width forms.
     */
    private fun removeEmojis(input: String): String {
        val emojiPattern = Pattern.compile(
            "\\[[^\\]]*\\]|" +                          // 匹配非标准的emoji表情，如[捂脸]、[尴尬]
                    "[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+|" +      // Regular emojis
                    "[^\\u4E00-\\u9FFF" +                       // Chinese characters
                    "\\u3000-\\u303F" +                         // Chinese punctuation
                    "\\uFE10-\\uFE1F" +                         // Vertical forms
                    "\\u0020-\\u007E" +                         // Basic Latin
                    "\\uFF01-\\uFF65" +                         // Full-width forms
                    "\\u2018\\u2019\\u201c\\u201d\\u002e\\u00b7\\u2014\\u2026\\u00A5\\uFFE5\\uA3A4]" // Special punctuation
        )
        // replaceAll drops every match. Example: "Li[abc]Wei" loses "[abc]", and plain Latin
        // letters and digits pass through unchanged.
        return emojiPattern.matcher(input).replaceAll("")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast and a red box: phone
     * number, a 6-character SMS code, the isValidPass format, then equal passwords. The loading
     * dialog is shown only after all four pass.
     */
    private fun register() {
        val account = mBinding.phoneEtAccount.text.toString().trim()
        val smsCode = mBinding.phoneEtCode.text.toString().trim()
        val password = mBinding.phoneEt.text.toString().trim()
        val passwordag = mBinding.phoneEtAgain.text.toString().trim()
        if (!StringUtil.isValidChinesePhoneNumber(account)) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_phone"))
            mBinding.clLoginUserAccount.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
            return
        }

        // Only the length is checked. Example: "12345" (5 characters) fails, while any 6
        // characters pass on to the server.
        if (smsCode.length != 6) {
            mBinding.clLoginCode.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)

            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_verification_code"))

            return
        }
        if (!StringUtil.isValidPass(password)) {

            ToastUtils.show(
                LanguageManager.getInstance()
                    .getValueByKey("key_enter_correct_pwd_format")
            )
            mBinding.clLoginInputPwd.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)

            return
        }
        // Both values are trimmed before comparing, so "abc12345 " and "abc12345" count as equal.
        if (password != passwordag) {
            mBinding.clLoginInputPwdAgain.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
            ToastUtils.show(
                LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent")
            )
            return
        }


        // Fields are read again from the views rather than reusing the locals above, with the same
        // trimming; the name also has its spaces removed as in the send-code request.
        val cRegisterUser = CRegisterUser()
        cRegisterUser.account = mBinding.phoneEtAccount.text.toString().trim()
        cRegisterUser.userName = mBinding.phoneEtName.text.toString().replace(" ", "").trim()
        cRegisterUser.deviceId = SystemUtil.getDeviceIdAt6().toString()
        cRegisterUser.internationCode = "+86"
        // Only the RSA-encoded form of the trimmed password goes into the request.
        cRegisterUser.password = RSAUtils.encodeString(mBinding.phoneEt.text.toString().trim())
        cRegisterUser.smsCode = mBinding.phoneEtCode.text.toString().trim()
        showLoadingDialog()
        // The observer runs on each value the LiveData emits; on success it shows a custom toast
        // layout, returns key_tag 101 and finishes, and failures go through requestError.
        viewModel.cRegisterUser(cRegisterUser)
            .observe(this@CUserRegisterActivity) {
                hideLoading()
                CustomToast.setView(BaseR.layout.custom_toast_check_in)
                CustomToast.show(
                    LanguageManager.getInstance().getValueByKey("key_home_register_success")
                )
                LogUtils.log("注册成功")
                val intent = Intent()
                intent.putExtra("key_tag", 101)
                setResult(Activity.RESULT_OK, intent)
                finish()

            }


    }

    /**
     * Filled in initData and used by the clear buttons to reopen the keyboard; it stays null until
     * then.
     */
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Switches the first password field between masked and visible-password input and swaps the
     * eye icon to match the new state of isPasswordVisible.
     */
    private fun toggleInputType() {
        if (isPasswordVisible) {
            isPasswordVisible = false
            mBinding.phoneEt.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)

        } else {
            isPasswordVisible = true
            mBinding.phoneEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Same toggle for the confirmation field, driven by isPasswordAgainVisible and its own eye
     * icon.
     */
    private fun toggleInputTypeAgain() {
        if (isPasswordAgainVisible) {
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            isPasswordAgainVisible = false
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            isPasswordAgainVisible = true
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    private var isShowNotify: Boolean = false

    private fun canRegister(): Boolean {
        val account = mBinding.phoneEtAccount.text.toString().trim()
        val smsCode = mBinding.phoneEtCode.text.toString().trim()
        val password = mBinding.phoneEt.text.toString().trim()
        val passwordag = mBinding.phoneEtAgain.text.toString().trim()
        if (StringUtil.isValidChinesePhoneNumber(account)
            && smsCode.isNotEmpty()
            && password.isNotEmpty()
            && passwordag.isNotEmpty()
        ) {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
            mBinding.clLoginBtn.isEnabled = true
            return true
        } else {
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
            mBinding.clLoginBtn.isEnabled = false
            return false
        }
    }

    /**
     * Starts a 60-second countdown for the send-code button. Any earlier timer is cancelled first,
     * so a second call restarts from 60 instead of running two timers.
     */
    fun createTimer() {
        timer?.cancel()
        timer = null
        timeCount = 60
        timer = Timer()
        // With delay 0 and a 1000 ms period, the first run happens right away and decrements to
        // 59, so the label shows 59s down to 1s, and at 0 the timer stops itself. The task runs on
        // the Timer's own thread, which is why every view change goes through mHandler.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                timeCount--
                if (timeCount <= 0) {
                    timer?.cancel()
                    timer = null
                    // At zero the label becomes the resend text and send-code is re-enabled if the
                    // phone number is valid; unlike checkPhoneAccount, this does not check the
                    // name field.
                    mHandler.post {
                        isSendCode = false
                        mBinding.tvLoginSendCode.text =
                            LanguageManager.getInstance().getValueByKey("key_home_resent")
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
                    // This is set on the Timer thread each tick, before the posted UI update runs
                    // on the main thread.
                    isSendCode = true
                    mHandler.post {
                        mBinding.tvLoginSendCode.text = "${timeCount}s"
                        mBinding.clSendCode.isEnabled = false
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)

                    }
                }

            }
        }, 0, 1000)
    }

    /**
     * Bound to the main looper, so both the timer's posted actions and messages sent to it run on
     * the UI thread.
     */
    private var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    this@CUserRegisterActivity.isShowNotify = true
                }

                // A message with what 100 and a String obj writes that string into the SMS-code
                // field, which fires the code watcher; a null or non-String obj is ignored.
                100 -> {
                    val obj: Any? = msg.obj
                    if (obj == null) return
                    if (obj is String) {
                        mBinding.phoneEtCode.setText(
                            StringUtil.getStringNotNull(
                                obj
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Strips every span from the agreement text, clears the text and drops the movement method, so
     * the clickable spans and the TextView no longer refer to each other after the screen closes.
     */
    override fun onDestroy() {
        if (mBinding.tvTextAgree.text is Spannable) {
            val spannable = mBinding.tvTextAgree.text as Spannable
            val spans = spannable.getSpans(0, spannable.length, Any::class.java)
            for (span in spans) {
                spannable.removeSpan(span)
            }
            mBinding.tvTextAgree.setText(spannable)
        }

        // 清空TextView引用
        mBinding.tvTextAgree.setText(null)

        // 移除TextView的移动方法引用
        mBinding.tvTextAgree.movementMethod = null
        super.onDestroy()
        // Removes the layout listener that BoardUtil.getBoardHeight installed for keyboard
        // tracking.
        BoardUtil.removeGlobalLayoutListener(this)
        timer?.cancel()
        // Cancelling the timer stops new ticks, and clearing the handler drops ticks already
        // posted, so no posted action touches the views after destroy.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Tells the base activity which view model class to create; viewModel used in initData and
     * register is of this type.
     */
    override fun providerVMClass(): Class<RegisterModel>? {
        return RegisterModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
