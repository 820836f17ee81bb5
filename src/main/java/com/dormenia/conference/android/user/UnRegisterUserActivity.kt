/*
 * Runs the account-cancellation screen, where the user enters the account number, the password and
 * an SMS-style verification code before confirming. initData wires the text watchers, the keyboard
 * listener and the click handlers. Requesting a code opens a slider check (getSlider, optional
 * getSliderRefresh, then getVerifyCode), and success starts a 60-second countdown through
 * createTimer. The cancel button is enabled only by canCancel. Its click opens a confirmation
 * popup whose right button calls unRegisterUser, which clears local login data, disconnects the
 * socket, broadcasts a close event and finishes.
 */
package com.dormenia.conference.android.user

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
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.RegisterUser
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.SlideListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityUnRegisterUserBinding
import com.dormenia.conference.android.user.dialog.UnRegisterUserPopup
import com.dormenia.conference.android.user.viewmodel.RegisterModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * 注销用户界面
 */
class UnRegisterUserActivity : BaseViewModelActivity<RegisterModel>() {

    /**
     * Set to true only by message 1 reaching mHandler.
     */
    private var isShowNotify = false;

    /**
     * Holds at most one countdown, because createTimer cancels any previous one first. onDestroy
     * cancels it too.
     */
    private var timer: Timer? = null

    /**
     * True while the countdown runs, so the password watcher will not re-enable the send-code
     * button until the timer resets it.
     */
    private var isSendCode = false

    /**
     * Seconds left in the countdown. createTimer sets it to 60, and each tick lowers it by one.
     */
    private var timeCount = 0

    /**
     * Latest keyboard height from BoardUtil, used to size the spacer view and compute the scroll
     * distance.
     */
    private var boardHeight = 0

    /**
     * Kept as a field so the refresh and slide callbacks can reach the open popup after it has
     * been built.
     */
    var sliderPopup: SliderPopup? = null

    lateinit var mBinding: ActivityUnRegisterUserBinding

    /**
     * mBinding is lateinit and is first assigned here, so any view access before this call throws.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityUnRegisterUserBinding.inflate(layoutInflater)

        return mBinding
    }

    override fun providerVMClass(): Class<RegisterModel>? {
        return RegisterModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * A toast appears only when the wrapped cause is a ResultException with a non-empty msg. Other
     * failures just hide the loading dialog.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoading()
        if (exception?.e is ResultException) {
            var msg = (exception.e as ResultException).msg
            if (!msg.isNullOrEmpty())
                ToastUtils.show(msg)
        }

    }

    /**
     * 检测是否是emoj表情
     */
    private fun isEmoji(input: String): Boolean {
        // The pattern matches surrogate pairs for code points U+1F000 to U+1FFFF, the
        // U+2100–U+32FF symbol and enclosed ranges, an ASCII character followed by a combining
        // mark for symbols, and Latin-1 Supplement characters. An inserted "é" is therefore also
        // rejected.
        val pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20d0-\u20ff]|[\u0080-\u00ff]")
        val matcher = pattern.matcher(input)
        return matcher.find()
    }

    /**
     * 检测是否包含表情
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only insertions are checked: the newly inserted range runs from start to start +
        // count, and just that slice is tested and deleted.
        if (count >= 1) {
            val input = s.subSequence(start, start + count).toString()
            // The cast requires the watcher's text to be a SpannableStringBuilder, otherwise a
            // ClassCastException is thrown. The delete re-fires onTextChanged with count 0, so the
            // count guard stops a second check.
            if (isEmoji(input)) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start, start + count)
            }
        }
    }

    override fun initData() {
        super.initData()
        // With ADJUST_RESIZE the window shrinks when the keyboard opens, and the scroll logic
        // below works against that.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        LogUtils.log("进来用户注册页面")

        //沉浸式状态栏
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)

        setTitle(LanguageManager.getInstance().getValueByKey("key_home_cancel"))

        // On each keyboard show, the spacer view viewBoardsHeight is sized to the keyboard height,
        // which gives clContent room to scroll.
        BoardUtil.getBoardHeight(this, object : BoardListener {
            override fun onKeyboardShown(height: Int) {
                boardHeight = height

                val layoutParams = mBinding.viewBoardsHeight.layoutParams
                layoutParams.height = height
                mBinding.viewBoardsHeight.layoutParams = layoutParams


                // Only the password field triggers the scroll. The field's position is read 500 ms
                // after the callback rather than immediately.
                if (mBinding.phoneEt.isFocused) {
                    mBinding.clContent.postDelayed({
                        val location = IntArray(2)
                        mBinding.clCancelInputPwd.getLocationOnScreen(location)
                        // 获取控件左上角的 Y 坐标
                        val y = location[1]
                        //获取控件右下角Y坐标
                        val height = mBinding.clCancelInputPwd.height
                        val bottom = y + height

                        // Scrolling happens only if the field's bottom edge would sit under the
                        // keyboard. For example, with a 2000px screen, bottom at 1500 and an 800px
                        // keyboard, 2000 - 1500 - 800 = -300, so the view scrolls by 800 - 500 +
                        // 38dp.
                        if (DensityUtil.getScreenHeight(this@UnRegisterUserActivity) - bottom - boardHeight < 0) {
                            mBinding.clContent.smoothScrollBy(
                                0,
                                boardHeight - (DensityUtil.getScreenHeight(this@UnRegisterUserActivity) - bottom) + DensityUtil.dip2px(
                                    this@UnRegisterUserActivity,
                                    38
                                )
                            )
                        }
                    }, 500)
                }
            }

            override fun onKeyboardHidden(height: Int) {

            }

        })

        // The button starts disabled and is only turned on by canCancel, from the code and
        // password watchers.
        mBinding.clCancelBtn.isEnabled = false
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.clearFocus()
        }

        // Watches the verification-code field. It strips emoji, toggles its clear icon and
        // re-evaluates the cancel button on every edit.
        val loginCodeWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.length > 0) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
                canCancel()
            }

            override fun afterTextChanged(s: Editable) {

            }
        }

        // Watches the password field, phoneEt, which gets a text-password input type below and is
        // RSA-encoded in unRegisterUser.
        val loginTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.length > 0) {
                    mBinding.ivEyeStatusAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivEyeStatusAgain.visibility = View.GONE
                }

                // During a countdown the send button stays disabled whatever is typed. Otherwise
                // it is enabled only while the trimmed password is non-empty.
                if (!isSendCode) {
                    if (mBinding.phoneEt.text.toString().trim().isNotEmpty()) {
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                        mBinding.clSendCode.isEnabled = true
                    } else {
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                        mBinding.clSendCode.isEnabled = false
                    }
                }
                canCancel()
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                val regex = "[^a-zA-Z0-9]"
                val regex1 = Regex(regex)

                // Removes every character that is not an ASCII letter or digit. For example,
                // "ab-12!" becomes "ab12". The setText call re-enters this watcher, but then input
                // equals filter, so it stops there.
                val filter = regex1.replace(input, "")
                if (input != filter) {
                    mBinding.phoneEt.setText(filter)
                    mBinding.phoneEt.setSelection(filter.length)
                }

            }
        }

        mBinding.ivLoginAccountClose.setOnClickListener {
            mBinding.phoneEtAccount.setText("")
        }
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.clearFocus()
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.phoneEt.clearFocus()
        }

        //自可多选按钮
        mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_un_check_muty)
        // The tag holds the checkbox state, 1 for unchecked and 2 for checked. Each click on
        // clAgree flips it along with the background.
        mBinding.ivCheck.tag = 1

        mBinding.clAgree.setOnClickListener {
            if (mBinding.ivCheck.tag == 1) {
                mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_check_muty)
                mBinding.ivCheck.tag = 2
            } else {
                mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_un_check_muty)
                mBinding.ivCheck.tag = 1
            }

        }

        //设置输入类型
        mBinding.phoneEtAccount.inputType = InputType.TYPE_CLASS_NUMBER
        // Pre-fills the account from the stored login user's phone, through getStringNotNull.
        // Editing this field does not call canCancel, so the button state updates on the next code
        // or password edit.
        mBinding.phoneEtAccount.setText(
            StringUtil.getStringNotNull(
                AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.phone
            )
        )

        mBinding.phoneEt.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        mBinding.phoneEtCode.addTextChangedListener(loginCodeWatcher)


        mBinding.phoneEt.addTextChangedListener(loginTextWatcher)


        // Requesting a code first runs a slider check. The server calls below use the account
        // field with the value 3.
        mBinding.clSendCode.setOnClickListener {
            val phoneNum = mBinding.phoneEt.text.toString().trim()
            // Requires a trimmed password of 6 to 8 characters before any request. For example, 5
            // or 9 characters only show a toast.
            if (phoneNum.length < 6 || phoneNum.length > 8) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_num"))
            } else {
                showLoadingDialog()
                viewModel.getSlider(
                    mBinding.phoneEtAccount.text.toString(),
                    3
                ).observe(this@UnRegisterUserActivity) {
                    hideLoading()
                    // The first lambda handles clicks inside the popup, and only the refresh icon
                    // reloads the slider data in place. The SlideListener receives the slide
                    // offset silX.
                    sliderPopup = SliderPopup(this@UnRegisterUserActivity, it, {
                        if (it?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                            showLoadingDialog()
                            viewModel.getSliderRefresh(
                                mBinding.phoneEtAccount.text.toString(),
                                3
                            ).observe(this@UnRegisterUserActivity) {
                                hideLoading()
                                if (sliderPopup != null) {
                                    sliderPopup?.refreshData(it)
                                }
                            }
                        }
                    }, object : SlideListener {
                        override fun slide(silX: Int) {
                            viewModel.getVerifyCode(
                                mBinding.phoneEtAccount.text.toString(),
                                3, silX
                            ).observe(this@UnRegisterUserActivity) {
                                // Once the code request succeeds, the countdown starts and the
                                // slider popup closes if it is still showing.
                                createTimer()
                                if (sliderPopup != null) {
                                    if (sliderPopup?.isShow() == true) {
                                        sliderPopup?.dismiss()
                                    }
                                }
                            }
                        }
                    })
                    // Outside touches, back presses and auto-dismiss are all disabled, so the
                    // popup closes only through its own code or the dismiss above.
                    XPopup.Builder(this)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(sliderPopup)
                        .show()
                }
            }
        }

        mBinding.clCancelBtn.setOnClickListener {
            // The trimmed code must be exactly 6 characters. canCancel only needs a non-empty code
            // to enable the button, so this check catches shorter or longer entries.
            if (mBinding.phoneEtCode.text.toString().trim().length != 6) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_verification_code"))
            } else {
                unRegisterTipPopup()
            }

        }
    }

    /**
     * Shows the final confirmation. Only a click whose view id is tv_right_button proceeds to
     * unRegisterUser. Touching outside dismisses it, and back does not.
     */
    private fun unRegisterTipPopup() {
        XPopup.Builder(this)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                }

                override fun onDismiss(popupView: BasePopupView) {
                }

            })
            .dismissOnBackPressed(false)
            .asCustom(
                UnRegisterUserPopup(this@UnRegisterUserActivity,{
                    if (it?.id == com.dormenia.conference.android.base.R.id.tv_right_button) {
                        unRegisterUser()
                    }
                })
            )
            .show()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun unRegisterUser() {
        val phoneNum = mBinding.phoneEt.text.toString().trim()
        // Repeats the 6–8 character password check, because the password can change after the code
        // was requested.
        if (phoneNum.length < 6 || phoneNum.length > 8) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_home_enter_num"))
        } else {
            var registerUser = RegisterUser()
            registerUser.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
            // The password is trimmed and RSA-encoded before sending. The session id comes from
            // the stored login info and may be null.
            registerUser.password = RSAUtils.encodeString(mBinding.phoneEt.text.toString().trim())
            registerUser.verifyCode = mBinding.phoneEtCode.text.toString().trim()

            showLoadingDialog()
            viewModel.unregisteruser(
                registerUser
            ).observe(this@UnRegisterUserActivity) {
                hideLoading()
                CustomToast.show(
                    LanguageManager.getInstance().getValueByKey("key_home_cancel_success")
                )
                // Local cleanup runs in this order: log out locally, drop the socket, then post
                // un_register_close_page_key across processes so other screens can close before
                // this one finishes.
                AppLocalData.getInstance().logout()
                SocketManager.getInstance().disconnect()

                LiveEventBus.get<Any?>("un_register_close_page_key").postAcrossProcess("")

                finish()
            }

        }
    }

    /**
     * 是否可以注销
     */
    private fun canCancel(): Boolean {
        // Returns true and enables and selects the cancel button only when the account passes
        // isValidChinesePhoneNumber and both the code and the password are non-empty after
        // trimming. Otherwise it disables and deselects the button.
        val account = mBinding.phoneEtAccount.text.toString().trim()
        val code = mBinding.phoneEtCode.text.toString().trim()
        val pwd = mBinding.phoneEt.text.toString().trim()
        return if (StringUtil.isValidChinesePhoneNumber(account)
            && code.isNotEmpty()
            && pwd.isNotEmpty()
        ) {
            mBinding.clCancelBtn.isEnabled = true
            mBinding.clCancelBtn.isSelected = true
            true
        } else {
            mBinding.clCancelBtn.isEnabled = false
            mBinding.clCancelBtn.isSelected = false
            false
        }
    }

    /**
     * 创建计时器，验证码
     */
    fun createTimer() {
        // Cancels any running countdown so that two timers never decrement timeCount together.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timeCount = 60
        timer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so all view updates are posted to
                // mHandler on the main looper.
                timeCount--
                if (timeCount <= 0) {
                    timer?.cancel()
                    timer = null
                    // At zero the timer stops itself, the label becomes the resend text, and the
                    // send button is re-enabled only if the account still passes
                    // isValidChinesePhoneNumber.
                    mHandler.post {
                        isSendCode = false
                        mBinding.tvLoginSendCode.setText(
                            LanguageManager.getInstance().getValueByKey("key_home_resent")
                        )
                        if (StringUtil.isValidChinesePhoneNumber(mBinding.phoneEtAccount.text.toString())) {
                            mBinding.clSendCode.isEnabled = true
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                        } else {
                            mBinding.clSendCode.isEnabled = false
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                        }
                    }
                } else {
                    // Each remaining second shows "(Ns)" before the resend text and keeps the
                    // button disabled.
                    isSendCode = true
                    mHandler.post {
                        mBinding.tvLoginSendCode.setText("(${timeCount}s)" + LanguageManager.getInstance()
                            .getValueByKey("key_home_resent"))
                        mBinding.clSendCode.isEnabled = false
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    }
                }
            }
        }
        // Starts with no delay and then runs every 1000 ms. The first tick shows 59 s immediately,
        // and the reset happens on the 60th tick, about 59 seconds later.
        timer?.schedule(timerTask, 0, 1000)
    }

    /**
     * Bound to the main looper, so the timer's posted runnables and the handled messages touch
     * views on the UI thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    isShowNotify = true
                }

                // Message 100 fills the code field, but only when obj is a non-null String. Other
                // objects are ignored.
                100 -> {
                    val obj = msg.obj
                    if (obj == null) return

                    if (obj is String) {
                        mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(obj))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard layout listener and stops the countdown, so neither one calls back
        // into this destroyed activity.
        BoardUtil.removeGlobalLayoutListener(this)
        timer?.cancel()
    }
}
