/*
 * Lets a signed-in user edit their nickname and submit it. initData fills the field from the
 * "username_key" extra and wires up the listeners. Input passes two guards: an InputFilter that
 * rejects an insertion when the field is full or the inserted text matches its character class,
 * and a TextWatcher that strips characters through removeEmojis and cuts the text to MAX_LENGTH.
 * Submitting builds a CRegisterUser for the view model; a result updates the cached user name and
 * closes the page, while requestError shows server messages and can mark the field red. The red
 * background is cleared when the field regains focus.
 */
package com.dormenia.conference.android.user

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityNickNameBinding
import com.dormenia.conference.android.user.viewmodel.RegisterModel
import java.util.regex.Pattern

/**
 * C端 修改昵称页面
 */
class CResetNickNameActivity : BaseViewModelActivity<RegisterModel>() {

    /**
     * Starts empty, so the field is filled with an empty string when the extra is absent.
     */
    private var mUserName = ""
    /**
     * The character limit shared by the input filter and afterTextChanged; both must use the same
     * value.
     */
    private val MAX_LENGTH = 30

    private lateinit var mBinding: ActivityNickNameBinding

    override fun getContentViewBinding(): ViewBinding? {
        mBinding = ActivityNickNameBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun requestError(baseException: BaseException?) {
        super.requestError(baseException)
        hideLoading()
        // Only a ResultException with a non-empty msg gets any feedback here; other failures just
        // hide the loading dialog.
        if (baseException != null && baseException.e is ResultException) {
            val msg = (baseException.e as ResultException).msg
            if (msg.isNullOrEmpty()) return
            if (baseException.e is ResultException) {
                val errCode = (baseException.e as ResultException).errCode
                if (errCode != null) {
                    // Error code 2412 also marks the name box with the error background, which the
                    // focus listener later resets.
                    if (errCode == 2412) {
                        mBinding.clUserName.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
                    }
                }
                ToastUtils.show(msg)

            }
        }
    }

    private fun isEmoji(input: String): Boolean {
        val pattern = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]")
        val matcher = pattern.matcher(input)
        return matcher.find()
    }

    /**
     * Only checks when the edit added at least one character, i.e. count is greater than before,
     * and deletes the match in place. This requires s to be a SpannableStringBuilder.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count - before >= 1) {
            val startIndex = start + before
            val endIndex = start + count
            if (isEmoji(s.subSequence(startIndex, endIndex).toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey(("key_emoticons_is_not_supported")))
                // 删除刚输入的表情
                (s as SpannableStringBuilder).delete(startIndex, endIndex)
            }
        }
    }

    override fun providerVMClass(): Class<RegisterModel> {
        return RegisterModel::class.java
    }

    private var inputMethodManager: InputMethodManager? = null

    override fun initData() {
        super.initData()
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        // The field's initial text comes from this extra and nothing else.
        if (intent.hasExtra("username_key")) {
            mUserName = intent.getStringExtra("username_key").toString()
        }
        mBinding.phoneEtName.setText(StringUtil.getStringNotNull(mUserName))

        Log.e("=============", "进入C端修改昵称页面")
        inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // Clears the name, then refocuses the field and reopens the keyboard so the user can
        // retype at once.
        mBinding.ivNameClose.setOnClickListener {
            mBinding.phoneEtName.setText("")
            mBinding.phoneEtName.requestFocus()
            inputMethodManager?.showSoftInput(mBinding.phoneEtName, 0)
        }
        mBinding.phoneEtName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Posted so the icon is hidden after the current focus change finishes.
                mBinding.ivNameClose.post {
                    mBinding.ivNameClose.visibility = View.GONE
                }
            } else {
                // Regaining focus clears any error background set by requestError or the
                // blank-name check.
                mBinding.clUserName.setBackgroundResource(R.drawable.shape_f2f7fa_4r)
            }
        }
        mBinding.phoneEtName.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    if (mBinding.phoneEtName.text.toString().isNotEmpty()) {
                        mBinding.ivNameClose.visibility = View.VISIBLE
                    }
                }
            }
            // Returns false so the EditText still handles the touch itself, for example focus and
            // cursor placement.
            false
        })
        //过滤表情
        val emojiFilter: InputFilter =
            InputFilter { source, start, end, dest, dstart, dend ->
                val keep: Int = MAX_LENGTH - (dest.length - (dend - dstart))
                // keep is the room left once the replaced span is removed. For example, with dest
                // length 28 and nothing selected, keep = 30 - 28 = 2; at length 30, keep = 0 and
                // the insertion is rejected. When keep > 0, the whole source is accepted, even
                // past the limit, and afterTextChanged trims the excess.
                if (keep <= 0) {
                    return@InputFilter ""
                }
                val emoj: String =
                    "[\u3000-\u303F\u3040-\u309F\u30A0-\u30FF\uFF00-\uFFEF" +
                            "(\\(\\))" +
                            "\uFF61" +
                            "ω" +
                            "\uFF65" + "♡" +
                            "]";
                val pattern: Pattern = Pattern.compile(
                    emoj,
                    Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
                )
                val matcher = pattern.matcher(source)
                // A single matching character anywhere in the inserted text rejects the entire
                // insertion, not just that character.
                if (matcher.find()) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey(("key_emoticons_is_not_supported")))
                    return@InputFilter ""
                }
                // Returning null accepts the source unchanged.
                null
            }
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.ivNameClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivNameClose.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                val inputText = s.toString()
                val cleanedText = removeEmojis(inputText)
                // Calling setText here triggers the filter and this watcher again. On that pass
                // the text is already clean and within MAX_LENGTH, so neither branch runs and the
                // recursion stops.
                if (inputText != cleanedText) {
                    // Cleaning runs before truncating, so up to 30 allowed characters are kept.
                    // For example, a 33-character paste with 2 stripped characters leaves 31,
                    // which is cut to 30.
                    val newStr = if (cleanedText.length > MAX_LENGTH) {
                        cleanedText.substring(0, MAX_LENGTH)
                    } else cleanedText
                    mBinding.phoneEtName.setText(newStr)
                    // Moves the cursor to the end, because setText would otherwise reset its
                    // position.
                    mBinding.phoneEtName.setSelection(newStr.length)
                } else if(inputText.length > MAX_LENGTH){
                    val newStr = inputText.substring(0, MAX_LENGTH)
                    mBinding.phoneEtName.setText(newStr)
                    mBinding.phoneEtName.setSelection(newStr.length)
                }
            }
        }

        mBinding.phoneEtName.addTextChangedListener(watcher)
        // Assigning this array replaces any filters the field already had, such as one from the
        // layout.
        mBinding.phoneEtName.filters = arrayOf(emojiFilter)

        mBinding.clLoginBtn.setOnClickListener {
            cUserUpdateInfo()
        }

    }


    private fun cUserUpdateInfo() {
        // A blank name never reaches the server; the user gets a toast and the error background
        // instead.
        if(mBinding.phoneEtName.text.toString().isBlank()) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey(("key_name_empty_check")))
            mBinding.clUserName.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_common_error_input_box)
            return
        }
        val user = CRegisterUser()
        // Removes every plain space, not only leading and trailing ones, so "a b" is sent as "ab".
        val userName = mBinding.phoneEtName.text.toString().trim().replace(" ","")
        user.userName = userName
        user.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        // "+86" is set unless cEnd equals "c_user_email"; in that case internationCode keeps its
        // default.
        if (AppLocalData.getInstance().cEnd != "c_user_email") {
            user.internationCode = "+86"

        }
        LogUtils.log(
            "CResetNickNameActivity "+"修改名称:" +
                    "userName= "+ user.userName +
                    " internationCode= " + user.internationCode +
                    " 时间validTime:" + AppLocalData.getInstance().loginUserInfo?.validTime
        )
        showLoadingDialog()
        // Every emission is treated as success: it updates the cached name to the trimmed value
        // and closes the page.
        getViewModel().cUserUpdateInfo(user).observe(this) {
            hideLoading()
            AppLocalData.getInstance().loginUserInfo?.userInfo?.userName =  userName
            CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in);
            CustomToast.show(
                LanguageManager.getInstance().getValueByKey(("key_edit_success"))
            );
            LogUtils.log("修改成功")
            this.finish()
        }
    }

    private fun removeEmojis(input: String): String {
        // Three alternatives are removed: bracketed runs like "[smile]", characters from the
        // listed surrogate range, and any single character outside the final allowed class.
        val emojiPattern = Pattern.compile(
            "\\[[^\\]]*\\]|[\uD83C-\uDBFF\uDC00-\uDFFF]+|[^\\u4E00-\\u9FFF\\u3000-\\u303F\\uFE10-\\uFE1F\\u0020-\\u007E\\uFF01-\\uFF65\\u2018\\u2019\\u201c\\u201d\\u002e\\u00b7\\u2014\\u2026\\u00A5\\uFFE5\\uA3A4]")
        val emojiMatcher = emojiPattern.matcher(input)
        // 移除表情符号
        return emojiMatcher.replaceAll("")
    }

    private fun canRegister() {
        if(mBinding.phoneEtName.text.toString().trim().isBlank()){
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
            mBinding.clLoginBtn.isEnabled = false
        }else{
            mBinding.clLoginBtn.setBackgroundResource(R.drawable.shape_login_button_bg)
            mBinding.clLoginBtn.isEnabled = true
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        BoardUtil.removeGlobalLayoutListener(this)
    }

}
