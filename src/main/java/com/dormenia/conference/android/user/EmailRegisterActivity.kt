/*
 * The activity runs an email sign-up screen that collects an account name, an email address, a
 * password and its repeat, filtering what each field accepts as the user types. The login button
 * first needs the agreement box checked, then register validates the four fields in order, asks
 * the view model for slider verification data and shows it in a SliderPopup. Text watchers, input
 * filters, touch and focus listeners on the four fields share the clear buttons' visibility and
 * the box backgrounds, so a box turned red by a failed check gets its normal shape back when it
 * regains focus. The agreement state lives in ivCheck.tag, 1 for unchecked and 2 for checked, and
 * the login button reads it. The screen finishes with RESULT_OK and key_tag 102 either from the
 * to-login link or when the "finish_activity_key" event arrives.
 */
package com.dormenia.conference.android.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.R as BaseR
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.ProPopup
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.SlideConfirmPicVo
import com.dormenia.conference.android.base.http.SlidePicRsp
import com.dormenia.conference.android.base.http.UserRegisterRsp
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.SlideListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.widget.ClickableSpanAgreement
import com.dormenia.conference.android.base.widget.ClickableSpanPrivacy
import com.dormenia.conference.android.user.databinding.ActivityRegisterEmailBinding
import com.dormenia.conference.android.user.viewmodel.EmailRegisterModel
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.regex.Matcher
import java.util.regex.Pattern

class EmailRegisterActivity : BaseViewModelActivity<EmailRegisterModel>() {
    /**
     * Assigned only in getContentViewBinding; every other member reads it, so touching it before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityRegisterEmailBinding
    /**
     * Null until initData fetches the service; the clear-button handlers use safe calls, so before
     * that they skip showing the keyboard.
     */
    private var inputMethodManager: InputMethodManager? = null//键盘管理

    /**
     * Starts false to match the TYPE_TEXT_VARIATION_PASSWORD input type that initData sets;
     * toggleInputType flips it together with the input type and the eye icon.
     */
    private var isPasswordVisible = false
    private var isPasswordAgainVisible = false

    /**
     * Cap for the account-name field, enforced twice: the input filter refuses insertions once no
     * room is left, and accountTextWatcher truncates anything longer to 30 characters.
     */
    private val MAX_LENGTH = 30

    override fun providerVMClass(): Class<EmailRegisterModel>? = EmailRegisterModel::class.java
    /**
     * Inflates the binding and keeps it in mBinding before handing it back, so later members can
     * reach the views.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityRegisterEmailBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * The loading dialog is hidden first on every failure. Only a ResultException with a non-empty
     * msg shows a toast; then code 2412 turns the account-name box red, 9003 turns the email box
     * red, and any other code only toasts. The id check sits outside that branch, so id 188
     * dismisses a showing slider popup even when the message is empty or the cause is another
     * exception type.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoading()
        exception?.let {
            if (exception.e is ResultException) {
                val msg = (exception.e as ResultException).msg
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                    val errCode = (exception.e as ResultException).errCode
                    when (errCode) {
                        2412 -> {
                            mBinding.clLoginUserAccount.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
                        }
                        9003 -> {
                            mBinding.clLoginCode.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
                        }
                    }
                }
            }
            if (exception.id == 188) {
                sliderPopup?.takeIf { it.isShow }?.dismiss()
            }
        }
    }

    /**
     * 检测是否含有emoji字符
     */
    private fun isEmoji(source: String): Boolean {
        // The pattern is compiled on each call, and find() stops at the first match anywhere, so
        // one matching character flags the whole string; an empty string never matches and gives
        // false.
        val emoji =
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]" +
                    "|[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]"
        val emojiPatten: Pattern = Pattern.compile(emoji)
        val emojiMatcher: Matcher = emojiPatten.matcher(source)
        return emojiMatcher.find()
    }

    /**
     * Last keyboard height reported by onKeyboardShown; it sizes the spacer view and feeds the
     * scroll math, and stays 0 until the keyboard first opens.
     */
    private var boardHeight = 0
    /**
     * Replaced by each new popup that register builds; requestError dismisses it when it is
     * showing and the exception id is 188.
     */
    var sliderPopup: SliderPopup? = null

    /**
     * The agreement line is built from four localized pieces, with the two document names wrapped
     * in 《》. It appends to tvTextAgree instead of setting its text, so it relies on running once,
     * as initData does.
     */
    private fun setPrivacyText() {
        val string =
            SpannableString(LanguageManager.getInstance().getValueByKey("key_home_readed"))
        val userProtocolStr =
            SpannableString("《" + LanguageManager.getInstance().getValueByKey("key_home_user") + "》")
        // The span covers the whole bracketed name, brackets included, and gets the activity
        // through a WeakReference, so the span does not keep the activity strongly reachable.
        userProtocolStr.setSpan(
            ClickableSpanAgreement(WeakReference(this)),
            0,
            userProtocolStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val string2 =
            SpannableString(LanguageManager.getInstance().getValueByKey("key_home_and"))
        val privacyProtocolStr =
            SpannableString("《" + LanguageManager.getInstance().getValueByKey("key_home_privacy") + "》")
        privacyProtocolStr.setSpan(
            ClickableSpanPrivacy(WeakReference(this)),
            0,
            privacyProtocolStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.tvTextAgree.append(string)
        mBinding.tvTextAgree.append(userProtocolStr)
        mBinding.tvTextAgree.append(string2)
        mBinding.tvTextAgree.append(privacyProtocolStr)
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so neither
        // name would respond.
        mBinding.tvTextAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Acts only when the edit grew the text (count - before >= 1). It tests s from start to
     * start+count. For example, start 5, before 1, count 3 tests and may delete indices 5 to 7.
     * The delete requires s to be a SpannableStringBuilder.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count - before >= 1) { // 只处理在原有基础上直接增加了一条长度的字符串
            // The slice start to start+count is exactly the newly inserted text, so the emoji test
            // never looks at what was already in the field.
            val subSequence = s.subSequence(start, start + count).toString()
            if (isEmoji(subSequence)) { // 禁止输入的表情处理
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                // 删除如果输入的有表情的话，删除最后的一个字符(即刚才输入的表情)
                (s as SpannableStringBuilder).delete(start, start + count)
                return
            }
        }
    }

    /**
     * Wires every listener once. ADJUST_RESIZE lets the window shrink when the keyboard opens
     * instead of panning over it.
     */
    override fun initData() {
        super.initData()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LogUtils.log("进来邮箱C端注册页面")
        Log.e("================", "进来邮箱C端注册页面")
        immerseChange(BaseR.color.transparent)
        inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // observe(this) ties the subscription to this activity's lifecycle. The event produces the
        // same result and finish as the to-login link.
        LiveEventBus.get<Any>("finish_activity_key").observe(this) {
            var intent = Intent().apply {
                putExtra("key_tag", 102)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        setPrivacyText()

        // When the keyboard opens, the spacer viewBoardsHeight takes the keyboard's height. If a
        // password field is focused, a check runs 500 ms later to see whether the bottom of that
        // field's row ends up under the keyboard.
        BoardUtil.getBoardHeight(this, object : BoardListener {
            override fun onKeyboardShown(height: Int) {
                boardHeight = height
                val params = mBinding.viewBoardsHeight.layoutParams
                params.height = boardHeight
                mBinding.viewBoardsHeight.layoutParams = params
                if (mBinding.phoneEt.isFocused) {
                    mBinding.clContent.postDelayed(
                        {
                            val location = IntArray(2)
                            mBinding.clLoginInputPwd.getLocationOnScreen(location)
                            val startY = location[1]
                            val endY = (startY + mBinding.clLoginInputPwd.height)
                            val screenHeight = DensityUtil.getScreenHeight(this@EmailRegisterActivity)
                            // Example: screenHeight 2400, row bottom endY 2000, boardHeight 900
                            // gives 2400 - 2000 - 900 = -500, so it scrolls. With padding p from
                            // dip2px(38), scrollY = 900 - 400 + p = 500 + p, which lifts the row
                            // bottom p pixels above the keyboard top.
                            if (screenHeight - endY - boardHeight < 0) {
                                val padding = DensityUtil.dip2px(
                                    this@EmailRegisterActivity,
                                    38
                                )
                                val scrollY = boardHeight - (screenHeight - endY) + padding
                                mBinding.clContent.smoothScrollBy(0, scrollY)
                            }
                        },
                        500
                    )
                } else if (mBinding.phoneEtAgain.isFocused) {
                    mBinding.clContent.postDelayed(
                        {
                            val location = IntArray(2)
                            mBinding.clLoginInputPwdAgain.getLocationOnScreen(location)
                            val startY = location[1]
                            val endY = (startY + mBinding.clLoginInputPwdAgain.height)
                            val screenHeight = DensityUtil.getScreenHeight(this@EmailRegisterActivity)
                            // Same test for the repeat-password row, but with 120 dp of padding,
                            // so this row is lifted further above the keyboard.
                            if (screenHeight - endY - boardHeight < 0) {
                                val padding = DensityUtil.dip2px(
                                    this@EmailRegisterActivity,
                                    120
                                )
                                val scrollY = boardHeight - (screenHeight - endY) + padding
                                mBinding.clContent.smoothScrollBy(0, scrollY)
                            }
                        },
                        500
                    )
                }
            }

            // The spacer is not reset here, so viewBoardsHeight keeps the last keyboard height
            // after the keyboard closes.
            override fun onKeyboardHidden(height: Int) {
            }
        })

        // The closed-eye icons match the masked input types set just below. Tag 1 means unchecked,
        // and clAgree and clLoginBtn compare against it.
        mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_un_check_muty)
        mBinding.ivCheck.tag = 1

        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBinding.phoneEtAgain.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
        // setText("") fires passTextWatcher2, which shows the tip because the length is under 8.
        // Hiding the tip must therefore come after setText, or the watcher's VISIBLE would win.
        mBinding.ivClearSearchAgain.setOnClickListener {
            mBinding.phoneEtAgain.setText("")
            mBinding.tvPasswordTipAgain.visibility = View.GONE
            mBinding.phoneEtAgain.setSelection(0)
            mBinding.phoneEtAgain.requestFocus()
            inputMethodManager?.showSoftInput(mBinding.phoneEtAgain, 0)
        }
        mBinding.ivClearSearch.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.tvPasswordTip.visibility = View.GONE
            mBinding.phoneEt.setSelection(0)
            mBinding.phoneEt.requestFocus()
            inputMethodManager?.showSoftInput(mBinding.phoneEt, 0)
        }
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.emailAddrees.setText("")
            mBinding.emailAddrees.requestFocus()
            inputMethodManager?.showSoftInput(mBinding.emailAddrees, 0)
        }
        // onTextChanged shows the close button only while the text is non-empty. afterTextChanged
        // strips characters through removeEmojis and cuts the text to MAX_LENGTH. The setText
        // calls re-enter this watcher, but the second pass finds text that is already clean and
        // short enough, so it stops. For example "ab😀" becomes "ab", and the rerun leaves "ab"
        // alone.
        val accountTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                val inputText = s.toString()
                val filteredText = removeEmojis(inputText)
                // Both branches put the cursor at the end, because replacing the whole text would
                // otherwise move it.
                if (inputText != filteredText) {
                    // 如果文本发生了变化，更新 EditText
                    if (filteredText.length > MAX_LENGTH) {
                        val newText = filteredText.substring(0, MAX_LENGTH)
                        mBinding.emailAccountName.setText(newText)
                        mBinding.emailAccountName.setSelection(newText.length)
                    } else {
                        mBinding.emailAccountName.setText(filteredText)
                        mBinding.emailAccountName.setSelection(filteredText.length)
                    }
                } else {
                    if (inputText.length > MAX_LENGTH) {
                        val truncatedText = inputText.substring(0, MAX_LENGTH)
                        mBinding.emailAccountName.setText(truncatedText)
                        mBinding.emailAccountName.setSelection(truncatedText.length)
                    }
                }
            }
        }
        val accountAddressTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
                val pattern = Pattern.compile("[\\u4E00-\\u9FA5]")
                val matcher = pattern.matcher(s)
                if (matcher.find()) {
                    val chineseIndex = matcher.start()
                    mBinding.emailAddrees.setText(matcher.replaceAll(""))
                    //清除中文字符后将光标移动到最后
                    mBinding.emailAddrees.setSelection(chineseIndex)
                }

            }

            override fun afterTextChanged(s: Editable) {}
        }
        // The tip shows while the password breaks the length or format rule. afterTextChanged
        // keeps only ASCII letters and digits, so "ab#1" becomes "ab1"; the rerun sees no change
        // and stops.
        val passTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearch.visibility = View.GONE
                }
                // The tip hides only for 8 to 20 characters that also pass isValidPassword. For
                // example 7 characters show it, and so do 21.
                if (s.length < 8 || s.length > 20 || !StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTip.visibility = View.VISIBLE
                } else {
                    mBinding.tvPasswordTip.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                val inputText = s.toString()
                val filteredText = Regex("[^a-zA-Z0-9]").replace(inputText, "")
                if (inputText != filteredText) {
                    // 如果文本发生了变化，更新 EditText
                    mBinding.phoneEt.setText(filteredText)
                    mBinding.phoneEt.setSelection(filteredText.length)
                }
            }
        }
        // Same rules as passTextWatcher, applied to the repeat field and its own clear button and
        // tip.
        val passTextWatcher2: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivClearSearchAgain.visibility = View.GONE

                }
                if (s.length < 8 || s.length > 20 || !StringUtil.isValidPassword(s.toString())) {
                    mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                } else {
                    mBinding.tvPasswordTipAgain.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                val inputText = s.toString()
                val filteredText = Regex("[^a-zA-Z0-9]").replace(inputText, "")
                if (inputText != filteredText) {
                    // 如果文本发生了变化，更新 EditText
                    mBinding.phoneEtAgain.setText(filteredText)
                    mBinding.phoneEtAgain.setSelection(filteredText.length)
                }
            }
        }
        // Clearing fires accountTextWatcher, which hides this button again because the text is now
        // empty.
        mBinding.ivLoginAccountClose.setOnClickListener {
            mBinding.emailAccountName.setText("")
            mBinding.emailAccountName.requestFocus()
            inputMethodManager?.showSoftInput(mBinding.emailAccountName, 0)
        }
        // Each eye button toggles only its own field's visibility flag.
        mBinding.ivClearEye.setOnClickListener {
            toggleInputType()
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            toggleInputTypeAgain()
        }
        // Tag and icon change together; any tag other than 1, including 2, switches back to
        // unchecked.
        mBinding.clAgree.setOnClickListener {
            if (mBinding.ivCheck.tag == 1) {
                mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_check_muty)
                mBinding.ivCheck.tag = 2
            } else {
                mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_un_check_muty)
                mBinding.ivCheck.tag = 1
            }
        }
        // 正则表达式定义
        val regex =
            Pattern.compile(
                "[\u3000-\u303f\u3040-\u309f\u30a0-\u30ff\uff00-\uffef\\(\\)\uff61\u03c9\uff65\u2661]",
                Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
            )
        // Returning "" rejects the insertion and null keeps it unchanged. Room left is MAX_LENGTH
        // minus the text that survives the edit: with 30 characters and nothing replaced, room is
        // 0 and the input is refused; replacing 2 of 30 leaves 2 and passes. A longer paste still
        // passes this filter and is cut by accountTextWatcher. Any regex match anywhere in source
        // rejects the whole insertion with a toast.
        val emoiInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            if (MAX_LENGTH - (dest.length - (dend - dstart)) <= 0) {
                return@InputFilter ""
            }
            if (regex.matcher(source).find()) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                return@InputFilter ""
            }
            return@InputFilter null
        }
        // Assigning filters replaces the whole array, so any filters set earlier on
        // emailAccountName, such as a layout maxLength, no longer apply.
        mBinding.emailAccountName.addTextChangedListener(accountTextWatcher)
        mBinding.emailAccountName.filters = arrayOf(emoiInputFilter)
        mBinding.emailAddrees.addTextChangedListener(accountAddressTextWatcher)
        mBinding.phoneEt.addTextChangedListener(passTextWatcher)
        mBinding.phoneEtAgain.addTextChangedListener(passTextWatcher2)
        // Each touch listener, on ACTION_UP, shows its own field's clear button when the field has
        // text and hides the other three. It returns false, so the EditText still handles the
        // touch itself, taking focus and placing the cursor.
        mBinding.emailAccountName.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    //点击输入框时，有文字则显示清理按钮
                    if (mBinding.emailAccountName.text.toString().isNotEmpty()) {
                        mBinding.ivLoginAccountClose.visibility = View.VISIBLE
                    }
                    //隐藏其他输入框清理键
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                    mBinding.ivClearSearch.visibility = View.GONE
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
            }
            false
        }
        mBinding.emailAddrees.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    if (mBinding.emailAddrees.text.toString().isNotEmpty()) {
                        mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                    }
                    //隐藏其他输入框清理键
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                    mBinding.ivClearSearch.visibility = View.GONE
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
            }
            false
        }
        mBinding.phoneEt.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    if (mBinding.phoneEt.text.toString().isNotEmpty()) {
                        mBinding.ivClearSearch.visibility = View.VISIBLE
                    }
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                    mBinding.ivClearSearchAgain.visibility = View.GONE
                }
            }
            false
        }
        mBinding.phoneEtAgain.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    if (mBinding.phoneEtAgain.text.toString().isNotEmpty()) {
                        mBinding.ivClearSearchAgain.visibility = View.VISIBLE
                    }
                    mBinding.ivLoginAccountClose.visibility = View.GONE
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                    mBinding.ivClearSearch.visibility = View.GONE
                }
            }
            false
        }

        // Gaining focus replaces a red error background set by register or requestError with the
        // validation shape.
        mBinding.emailAccountName.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    //输入框失去焦点时，延迟隐藏清理按钮
                    mBinding.ivLoginAccountClose.post {
                        mBinding.ivLoginAccountClose.visibility = View.GONE
                    }
                } else {
                    mBinding.clLoginUserAccount.setBackgroundResource(R.drawable.shape_login_account_validation)
                }
            }
        // Gaining focus always shows the tip and resets the background. On losing focus, an
        // invalid password gets a toast and the tip hides; a valid one keeps whatever the watcher
        // last set.
        mBinding.phoneEtAgain.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    mBinding.tvPasswordTipAgain.visibility = View.VISIBLE
                    mBinding.clLoginInputPwdAgain.setBackgroundResource(R.drawable.shape_login_account_validation)
                } else {
                    if (!StringUtil.isValidPass(mBinding.phoneEtAgain.text.toString())) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                        mBinding.tvPasswordTipAgain.visibility = View.GONE
                    }
                    mBinding.ivClearSearchAgain.post {
                        mBinding.ivClearSearchAgain.visibility = View.GONE
                    }
                }
            }

        // Same focus handling as phoneEtAgain, applied to the first password field.
        mBinding.phoneEt.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    mBinding.tvPasswordTip.visibility = View.VISIBLE
                    mBinding.clLoginInputPwd.setBackgroundResource(R.drawable.shape_login_account_validation)
                } else {
                    if (!StringUtil.isValidPass(mBinding.phoneEt.text.toString())) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                        mBinding.tvPasswordTip.visibility = View.GONE
                    }
                    mBinding.ivClearSearch.post {
                        mBinding.ivClearSearch.visibility = View.GONE
                    }
                }

            }

        // Gaining focus resets the email box from the red error shape to the validation shape.
        mBinding.emailAddrees.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    //输入框失去焦点时，延迟隐藏清理按钮
                    mBinding.ivLoginCodeClose.post {
                        mBinding.ivLoginCodeClose.visibility = View.GONE
                    }
                } else {
                    mBinding.clLoginCode.setBackgroundResource(R.drawable.shape_login_account_validation)
                }
            }
        // Same result as the finish_activity_key event: RESULT_OK with key_tag 102, then finish.
        mBinding.clToLogin.setOnClickListener {
            LogUtils.log("去登录")
            var intent = Intent().apply {
                putExtra("key_tag", 102)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // With the box checked, the button registers at once. Otherwise a ProPopup naming both
        // documents appears, and it cannot be closed by back or an outside touch. Only a click
        // whose view id is tv_sure checks the box and registers, so any other click leaves the tag
        // at 1.
        mBinding.clLoginBtn.setOnClickListener {
            if (mBinding.ivCheck.tag == 2) {
                register()
            } else {
                XPopup.Builder(this).autoDismiss(false).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asCustom(
                        ProPopup(
                            this,
                            LanguageManager.getInstance().getValueByKey("key_home_to") +
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_home_user") +
                                    "、" +
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_home_privacy")

                        ) {
                            if (it?.id == BaseR.id.tv_sure) {
                                mBinding.ivCheck.setBackgroundResource(BaseR.drawable.icon_check_muty)
                                mBinding.ivCheck.tag = 2
                                register()
                            }
                        }
                    ).show()
            }
        }
    }

    private fun removeEmojis(input: String): String {
        //匹配方括号内容、代理对字符以及允许范围以外的字符
        val pattern =
            Pattern.compile("\\[[^\\]]*\\]|[\uD83C-\uDBFF\uDC00-\uDFFF]+|[^\\u4E00-\\u9FFF\\u3000-\\u303F\\uFE10-\\uFE1F\\u0020-\\u007E\\uFF01-\\uFF65\\u2018\\u2019\\u201c\\u201d\\u002e\\u00b7\\u2014\\u2026\\u00A5\\uFFE5\\uA3A4]");
        val matcher = pattern.matcher(input)
        // 匹配表情符号并替换为空字符串
        return matcher.replaceAll("")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Checks run in order: non-blank account, valid email, password format, then matching
     * passwords. The first failure shows a toast, marks its box red and stops. Validation and the
     * final request use trimmed values. CSlideVerifyCodeRsp takes the trimmed email but the
     * untrimmed account name.
     */
    private fun register() {
        val account = mBinding.emailAccountName.text.toString().trim()
        val email = mBinding.emailAddrees.text.toString().trim()
        val pass = mBinding.phoneEt.text.toString().trim()
        val pass2 = mBinding.phoneEtAgain.text.toString().trim()
        if (account.isBlank()) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_name_empty_check"))
            mBinding.clLoginUserAccount.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
            return
        }
        if (!StringUtil.isValidEmail(email)) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_curret_email"))
            mBinding.clLoginCode.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
            return
        }
        if (!StringUtil.isValidPass(pass)) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
            mBinding.clLoginInputPwd.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
            return
        }
        if (pass != pass2) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_passwords_inconsistent"))
            mBinding.clLoginInputPwdAgain.setBackgroundResource(BaseR.drawable.shape_common_error_input_box)
            return
        }
        // The loading dialog is hidden by the observer below on success, or by requestError on
        // failure.
        showLoadingDialog()
        val cSlideVerifyCodeRsp = CSlideVerifyCodeRsp().apply {
            this.account = email
            this.userName = mBinding.emailAccountName.text.toString()
        }
        // Every emission builds a fresh SliderPopup, stores it in sliderPopup and shows it, and
        // the popup cannot be closed by back or an outside touch. Its click callback reacts only
        // to iv_refresh: it shows loading and requests new slider data for the same trimmed email
        // with argument 1.
        viewModel.csliderdetail(cSlideVerifyCodeRsp).observe(this) {
            hideLoading()
            val popup = SliderPopup(this, it, {
                if (it?.id == BaseR.id.iv_refresh) {
                    showLoadingDialog()
                    viewModel.getSliderRefresh(email, 1)
                        .observe(this, EmailRegisterSliderRefresh(this))
                }
            }, EmailRegisterSlideListener(this))
            sliderPopup = popup
            XPopup.Builder(this)
                .autoDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(popup).show()
        }
    }

    /**
     * 切换密码输入框的类型
     */
    private fun toggleInputType() {
        // The flag, the input type and the icon must change together, or the eye icon would stop
        // matching whether the text is masked.
        if (isPasswordVisible) {
            // 当前是可见，切换为不可见
            isPasswordVisible = false
            mBinding.phoneEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            // 当前是不可见，切换为可见
            isPasswordVisible = true
            mBinding.phoneEt.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatus.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }

    /**
     * Same toggle for the repeat field, driven by its own isPasswordAgainVisible flag.
     */
    private fun toggleInputTypeAgain() {
        if (isPasswordAgainVisible) {
            // 当前是可见，切换为不可见
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            isPasswordAgainVisible = false
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_close_eye)
        } else {
            // 当前是不可见，切换为可见
            isPasswordAgainVisible = true
            mBinding.phoneEtAgain.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mBinding.ivEyeStatusAgain.setBackgroundResource(R.drawable.icon_login_eye_open)
        }
    }
    
    /**
     * Passes this activity to BoardUtil.removeGlobalLayoutListener, the same argument initData
     * gave getBoardHeight. A null timer skips the cancel.
     */
    override fun onDestroy() {
        super.onDestroy()
        BoardUtil.removeGlobalLayoutListener(this)
        timer?.cancel()
    }

    /**
     * Read only in onDestroy.
     */
    private var timer: Timer? = null
}
