/*
 * Runs the screen where a user signed in with email deletes their account by giving a password,
 * passing a slider check to get an emailed code, and typing that code. The send-code button checks
 * the password, loads slider data through RegisterModel and opens a SliderPopup. A successful
 * slide sends the destroy code and starts a 60 second countdown that locks the send button. Text
 * watchers keep the cancel button enabled only while canCancel holds. Tapping it checks the code,
 * asks for confirmation, and unRegisterUser sends the request, then logs out, disconnects the
 * socket, broadcasts an event and closes.
 */
package com.dormenia.conference.android.user

import android.content.Context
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
import android.view.View.OnFocusChangeListener
import android.view.View.OnTouchListener
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.board.BoardListener
import com.dormenia.conference.android.base.board.BoardUtil
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.SliderData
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
import com.dormenia.conference.android.user.databinding.ActivityUnEmailUserBinding
import com.dormenia.conference.android.user.dialog.UnRegisterUserPopup
import com.dormenia.conference.android.user.viewmodel.RegisterModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class UnEmailUserActivity : BaseViewModelActivity<RegisterModel>() {

    /**
     * Assigned in getContentViewBinding; every other method reads its views through it, so that
     * call has to happen before any of them.
     */
    private lateinit var mBinding : ActivityUnEmailUserBinding
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Last keyboard height reported by BoardUtil, 0 until the keyboard is first shown; it sizes
     * the spacer view and the scroll offset.
     */
    private var boardHeight = 0
    /**
     * The captcha popup from the latest send-code tap; each tap replaces it, and the refresh and
     * slide callbacks reach it through this field.
     */
    var sliderPopup: SliderPopup? = null

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityUnEmailUserBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Besides the base handling, closes the loading dialog and toasts the server message, but only
     * when the wrapped error is a ResultException with a non-empty msg.
     */
    override fun requestError(it: BaseException?) {
        super.requestError(it)
        hideLoading()
        if (it != null && it.e is ResultException) {
            val msg = (it.e as ResultException).msg
            if (!msg.isNullOrEmpty()) {
                ToastUtils.show(msg)
            }
        }
    }

    /**
     * Returns true if any part of input matches: a surrogate pair with high half D83C to D83E, a
     * char from U+2100 to U+32FF, an ASCII char followed by a combining mark from U+20D0 to
     * U+20FF, or any char from U+0080 to U+00FF. Latin-1 letters such as accented vowels therefore
     * also count. The pattern is compiled again on each call.
     */
    private fun isEmoji(input: String): Boolean {
        val emojiRegex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]"
        val pattern = Pattern.compile(emojiRegex)
        val matcher = pattern.matcher(input)
        return matcher.find()
    }

    /**
     * Checks only edits that grow the text, and only the inserted range. For example, typing one
     * char at the end of "ab" gives start 2, before 0, count 1, so only s[2..3] is tested. A
     * matching range is toasted and deleted in place. The cast requires the EditText's text to be
     * a SpannableStringBuilder.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count - before >= 1) {
            if (isEmoji(
                    s.subSequence(start, start + count).toString()
                )
            ) {
                ToastUtils.show(
                     LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(
                    start, start + count
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        // Resize mode shrinks the window when the keyboard opens; with the spacer sized below, the
        // content can then scroll above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        LogUtils.log("进来用户邮箱注销页面")
        Log.e("===============","进来用户邮箱注销页面")
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_cancel"))
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        BoardUtil.getBoardHeight(this, object : BoardListener {
            override fun onKeyboardShown(height: Int) {
                boardHeight = height
                // The spacer takes the keyboard height so the scroll view has room to move the
                // password block up.
                val layoutParams = mBinding.viewBoardsHeight.layoutParams
                layoutParams.height = boardHeight
                mBinding.viewBoardsHeight.layoutParams = layoutParams

                if (mBinding.phoneEt.isFocused) {
                    // The 500 ms delay lets the resized layout settle before clCancelInputPwd is
                    // measured on screen. The scroll runs only while the password field has focus.
                    mBinding.clContent.postDelayed({
                        //获取屏幕高度
                        val locations = IntArray(2)
                        mBinding.clCancelInputPwd.getLocationOnScreen(locations)
                        val endHeight = locations[1] + mBinding.clCancelInputPwd.height
                        // Scrolls only when the bottom of clCancelInputPwd would sit under the
                        // keyboard. For example, with a 2000 px screen, the block ending at 1700
                        // px and an 800 px keyboard, 2000 - 1700 - 800 = -500, so it scrolls by
                        // 500 px plus 38 dp of margin.
                        if (DensityUtil.getScreenHeight(this@UnEmailUserActivity) - endHeight - boardHeight < 0) {
                            mBinding.clContent.smoothScrollBy(
                                0,
                                (boardHeight-(DensityUtil.getScreenHeight(this@UnEmailUserActivity)-endHeight)) + DensityUtil.dip2px(
                                    this@UnEmailUserActivity, 38
                                )
                            )
                        }
                    }, 500L)
                }
            }

            // Nothing is undone when the keyboard hides; the spacer keeps the last height.
            override fun onKeyboardHidden(height: Int) {
            }
        })
        // Stays disabled until canCancel finds a valid email, a code and a password.
        mBinding.clCancelBtn.isEnabled = false
        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.requestFocus()
            inputMethodManager?.showSoftInput(mBinding.phoneEtCode, 0)
        }
        // For the code field: strips inserted emoji, shows its clear icon only while there is
        // text, and rechecks the cancel button.
        var codeWatcherListener = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)

                if (s.isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
                canCancel()
            }

            override fun afterTextChanged(s: Editable) {
            }

        }
        // For phoneEt, which holds the password. It strips emoji, toggles its icon, and enables
        // the send-code button when the trimmed text is non-empty.
        var phoneWatchListner = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)

                if (s.isNotEmpty()) {
                    mBinding.ivEyeStatusAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivEyeStatusAgain.visibility = View.GONE
                }
                // While the countdown runs, the timer owns the send-code button, so only the
                // cancel button is rechecked.
                if (isSendCode) {
                    canCancel()
                    return
                }
                if (mBinding.phoneEt.text.toString().trim().isNotEmpty()) {
                    mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                    mBinding.clSendCode.isEnabled = true
                } else {
                    mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    mBinding.clSendCode.isEnabled = false
                }

                canCancel()
            }

            // Keeps only ASCII letters and digits; for example "ab#1" becomes "ab1" with the
            // cursor at 3. The setText call fires this watcher again, but that pass has nothing
            // left to strip, so it stops.
            override fun afterTextChanged(s: Editable) {
                val s1 = s.toString()
                val modelPassword: String = s1.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (s1 != modelPassword) {
                    mBinding.phoneEt.setText(modelPassword)
                    //将光标放到最后边
                    mBinding.phoneEt.setSelection(modelPassword.length)
                }

            }
        }
        mBinding.ivClearEyeAgain.setOnClickListener {
            mBinding.phoneEt.setText("")
            mBinding.phoneEt.requestFocus()
            inputMethodManager?.showSoftInput(mBinding.phoneEt, 0)
        }
        // The tag marks the box state: 1 is unchecked and 2 is checked, and clAgree flips between
        // them.
        mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_un_check_muty)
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

        // The email shown here is read back as the account for the slider, send and destroy
        // requests.
        val loginUserInfo = AppLocalData.getInstance().loginUserInfo
        val email = loginUserInfo?.userInfo?.email
        mBinding.emailAddress.text = StringUtil.getStringNotNull(email)

        // On finger-up, shows this field's clear icon if it has text and hides the other field's
        // icon. Returning false lets the EditText still take focus and place the cursor.
        mBinding.phoneEtCode.setOnTouchListener(OnTouchListener { v, event ->
            val action = event.action
            if (action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEtCode.text.toString().isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                }
                mBinding.ivEyeStatusAgain.visibility = View.GONE
            }
            return@OnTouchListener false
        })

        // On focus loss, the icon is hidden through post, so the change runs after the current
        // event has been handled.
        mBinding.phoneEtCode.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    mBinding.ivLoginCodeClose.post {
                        mBinding.ivLoginCodeClose.visibility =
                            View.GONE
                    }
                }
            }
        mBinding.phoneEt.setOnTouchListener(OnTouchListener { v, event ->
            val action = event.action
            if (action == MotionEvent.ACTION_UP) {
                if (mBinding.phoneEt.text.toString().isNotEmpty()) {
                    mBinding.ivEyeStatusAgain.visibility = View.VISIBLE
                }
                mBinding.ivLoginCodeClose.visibility =
                    View.GONE
            }
            return@OnTouchListener false
        })

        mBinding.phoneEt.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    mBinding.ivEyeStatusAgain.post {
                        mBinding.ivEyeStatusAgain.visibility = View.GONE
                    }
                }
            }

        //设置密码隐藏输入样式
        mBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The watchers are attached after the initial setup above, so they only react to user
        // edits and later setText calls.
        mBinding.phoneEtCode.addTextChangedListener(codeWatcherListener)

        mBinding.phoneEt.addTextChangedListener(phoneWatchListner)

        // Checks the password format with the same rule unRegisterUser applies, then requests
        // slider data for the shown email and builds the popup from the result.
        mBinding.clSendCode.setOnClickListener {
            val s1 = mBinding.phoneEt.text.toString().trim()
            if (!StringUtil.isValidPass(s1)) {
                ToastUtils.show(
                    LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format")
                )
                return@setOnClickListener
            }
            showLoadingDialog()
            val cSlideVerifyCode = CSlideVerifyCodeRsp()
            cSlideVerifyCode.account = mBinding.emailAddress.text.toString()
            viewModel.csliderdetail(cSlideVerifyCode).observe(this, Observer {
                hideLoading()

                val clickListener =
                    View.OnClickListener { v: View? ->
                        if (v?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                            showLoadingDialog()
                            viewModel.getSliderRefresh(
                                mBinding.emailAddress.text.toString(),3
                            ).observe(
                                this,
                                Observer { o: SliderData? ->
                                    hideLoading()
                                    sliderPopup?.refreshData(o)
                                })
                        }
                    }


                val slideListener: SlideListener = object : SlideListener {
                    // silX is the slide offset, sent as a string in movePosX together with the
                    // email and session id.
                    override fun slide(silX: Int) {
                        val cSlideVerifyCode = CSlideVerifyCodeRsp()
                        cSlideVerifyCode.email = mBinding.emailAddress.text.toString()
                        val loginUserInfo = AppLocalData.getInstance().loginUserInfo
                        cSlideVerifyCode.sessionId = loginUserInfo?.sessionId
                        cSlideVerifyCode.movePosX = "" + silX
                        viewModel.cEmailDestroySend(cSlideVerifyCode)
                            .observe(
                                this@UnEmailUserActivity
                            ) {
                                // Starts the countdown only after the send request returns a
                                // result. This class dismisses the popup only here, because it is
                                // built to ignore outside touches and back presses.
                                createTimer()
                                if (sliderPopup !=null && sliderPopup!!.isShow()) {
                                    sliderPopup!!.dismiss()
                                }
                            }
                    }
                }
                sliderPopup =
                    SliderPopup(this, it, clickListener, slideListener)
                XPopup.Builder(this)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(sliderPopup)
                    .show()
            })
        }

        mBinding.clCancelBtn.setOnClickListener {
            val s1 = mBinding.phoneEtCode.text.toString().trim()
            // The code must be exactly 6 chars after trimming; for example "12345" only shows a
            // toast. canCancel only requires it to be non-empty.
            if (s1.length != 6) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_verification_code"))
                return@setOnClickListener
            }
            unRegisterTipPopup()
        }
    }

    /**
     * Only the popup's right button deletes the account. A touch outside dismisses it, but back
     * does not.
     */
    private fun unRegisterTipPopup() {
        val popup = UnRegisterUserPopup(this@UnEmailUserActivity,View.OnClickListener {
            if (it?.id == com.dormenia.conference.android.base.R.id.tv_right_button) {
                unRegisterUser()
            }
        })
        XPopup.Builder(popup.context)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                }

                override fun onDismiss(popupView: BasePopupView) {
                }
            })
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Checks the password format again, since the field may have changed after the code was sent.
     * The password goes out RSA-encoded together with the email, session id and code.
     */
    private fun unRegisterUser() {
        val password = mBinding.phoneEt.text.toString().trim()
        if (!StringUtil.isValidPass(password)) {
            ToastUtils.show(
                LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format")
            )
            return
        }

        val registerEmail = RegisterEmail()
        registerEmail.email = mBinding.emailAddress.text.toString().trim()
        registerEmail.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        registerEmail.password = RSAUtils.encodeString(mBinding.phoneEt.text.toString().trim())
        registerEmail.identifyingCode = mBinding.phoneEtCode.text.toString().trim()

        showLoadingDialog()
        viewModel.emailDestroy(registerEmail).observe(this, Observer{
            hideLoading()
            // After success: clears local login data, drops the socket, posts
            // "un_register_close_page_key" across processes for listeners elsewhere, then
            // finishes.
            CustomToast.show(LanguageManager.getInstance().getValueByKey("key_home_cancel_success"))
            AppLocalData.getInstance().logout()
            SocketManager.getInstance().disconnect()
            LiveEventBus.get<Any?>("un_register_close_page_key").postAcrossProcess("")
            finish()
        })
    }

    /**
     * Sets both enabled and selected so the button's look follows its state. For example, a valid
     * email, code "1" and password "x" are enough to enable it; the 6-char rule is checked only on
     * tap.
     */
    private fun canCancel(): Boolean {
        val email = mBinding.emailAddress.text.toString().trim()
        val code = mBinding.phoneEtCode.text.toString().trim()
        val password = mBinding.phoneEt.text.toString().trim()
        if (StringUtil.isValidEmail(email) && code.isNotEmpty() && password.isNotEmpty()) {
            mBinding.clCancelBtn.isEnabled = true
            mBinding.clCancelBtn.isSelected = true
            return true
        } else {
            mBinding.clCancelBtn.isEnabled = false
            mBinding.clCancelBtn.isSelected = false
            return false
        }
    }


    /**
     * The countdown's Timer and seconds left; createTimer replaces both, and onDestroy cancels the
     * timer.
     */
    private var timer: Timer? = null
    private var timeCount = 0
    /**
     * Cancels any earlier timer so only one countdown runs. The task fires at once and then every
     * 1000 ms. The first run takes 60 to 59, so the label starts at "(59s)". The sixtieth run
     * reaches 0, cancels the timer and restores the send button on the main thread.
     */
    internal fun createTimer() {
        timer?.cancel()
        timer = null
        timeCount = 60
        timer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // timeCount changes on the Timer thread; view updates go through mHandler because
                // TimerTask does not run on the main thread.
                timeCount -= 1
                if (timeCount <= 0) {
                    timer?.cancel()
                    timer = null
                    mHandler.post(Runnable {
                        isSendCode = false
                        mBinding.tvLoginSendCode.setText(LanguageManager.getInstance().getValueByKey("key_home_resent"))
                        mBinding.clSendCode.isEnabled = true
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                    })
                } else {
                    // Set on the Timer thread each tick, so the password watcher leaves the send
                    // button alone. It is cleared only inside the final main-thread post.
                    isSendCode = true
                    mHandler.post(Runnable {
                        mBinding.tvLoginSendCode.setText(
                            "(" + timeCount + "s)" + LanguageManager.getInstance().getValueByKey("key_home_resent"))
                        mBinding.clSendCode.isEnabled = false
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    })
                }
            }
        }
        timer?.schedule(timerTask, 0, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard layout listener registered by BoardUtil.getBoardHeight and stops
        // the countdown.
        BoardUtil.removeGlobalLayoutListener(this)
        timer?.cancel()
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun providerVMClass(): Class<RegisterModel> {
        return RegisterModel::class.java
    }

    /**
     * True from the first countdown tick until the countdown ends.
     */
    private var isSendCode = false
    private var isShowNotify = false
    /**
     * Bound to the main looper so posts from the Timer thread can touch views. Message 1 sets
     * isShowNotify; message 100 fills the code field when obj is a String and ignores any other
     * obj.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> isShowNotify = true

                100 -> {
                    val textCode = msg.obj
                    if (!(textCode is String)) return
                    mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(textCode))
                }
            }
        }
    }
}
