/*
 * Runs the screen where a signed-in user deletes their account: the account field is prefilled
 * with the stored phone, the user types a password, passes a slider check to get an SMS code,
 * enters the code and confirms. Sending the code goes clSendCode → csliderdetail → SliderPopup →
 * getUnVerifyCode, which starts a countdown. The countdown shares isSendCode and timeCount with
 * the password watcher, and between them they control the send button. canCancel reruns after each
 * password or code edit to gate the cancel button, and confirming goes through UnRegisterUserPopup
 * to unRegisterUser. requestError reports failed requests and closes the slider popup for error id
 * 188.
 */
package com.dormenia.conference.android.user

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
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
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.CUserUnRegisterReq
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
import com.dormenia.conference.android.base.utils.SystemUtil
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
 * Uses RegisterModel as its view model, supplied by providerVMClass. mBinding is assigned in
 * getContentViewBinding and must exist before initData touches any view.
 */
class CUnRegisterUserActivity: BaseViewModelActivity<RegisterModel>() {
    lateinit var mBinding: ActivityUnRegisterUserBinding
    override fun showTitleBar(): Boolean = true
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityUnRegisterUserBinding.inflate(layoutInflater)
        return mBinding
    }
    override fun providerVMClass(): Class<RegisterModel>? = RegisterModel::class.java

    /**
     * For every failed request this hides the loading dialog. It toasts the server message when
     * the cause is a ResultException with a non-empty msg, and for error id 188 it closes the
     * slider popup if it is showing.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        hideLoading()
        if (exception != null) {
            if (exception.e is ResultException) {
                val e = exception.e as ResultException
                val msg = e.msg
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.show(msg)
                }
            }
            if (exception.id == 188) {
                if (sliderPopup?.isShow ?: false) {
                    sliderPopup?.dismiss()
                }
            }
        }
    }
    /**
     * Matches any of these: a surrogate pair whose high half is D83C, D83D or D83E; a character in
     * 2100–32FF; an ASCII character followed by a combining mark in 20D0–20FF; or any character in
     * 0080–00FF. The pattern is compiled once, on first use.
     */
    private val emojiPattern: Pattern by lazy {
        Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|" +
                    "[\uD83D\uDC00-\uD83D\uDFFF]|" +
                    "[\uD83E\uDC00-\uD83E\uDFFF]|" +
                    "[\u2100-\u32FF]|" +
                    "[0-\u007F][\u20D0-\u20FF]|" +
                    "[\u0080-\u00FF]"
        )
    }
    /**
     * find() is true if any part of the input matches, so one emoji among several typed characters
     * rejects the whole inserted run.
     */
    private fun isEmoji(input: String): Boolean = emojiPattern.matcher(input).find()

    /**
     * 判断是否有表情文字
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only runs when the edit inserted characters. The inserted characters occupy start up
        // to start + count. Example: start=5, before=1, count=3 checks indexes 5..7, the three
        // inserted characters.
        if (count >= 1) {
            //有可能是表情，取出文本中的表情字符
            val content = s.subSequence(
                start,
                start + count
            ).toString()
            // The whole inserted range is removed, not only the emoji. The deletion fires the
            // watcher again with count 0, so the check does not repeat.
            if (isEmoji(content)) {
                //删除掉表情
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(
                    start,
                    start + count
                )
            }
        }
    }



    /**
     * True while the resend countdown runs. The timer thread sets it, and the main thread clears
     * it when the countdown ends.
     */
    private var isSendCode = false
    /**
     * Seconds left in the countdown; createTimer starts it at 60.
     */
    private var timeCount = 0
    /**
     * Only one countdown exists at a time, because createTimer cancels any previous timer before
     * making a new one.
     */
    private var timer: Timer? = null

    /**
     * Runs on the main thread. Message 1 sets isShowNotify; message 100 with a String obj fills
     * the SMS code field, with null turned into text by getStringNotNull. The countdown posts its
     * view updates through this handler.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> isShowNotify = true
                100 -> if (msg.obj != null) {
                    if (msg.obj is String) {
                        mBinding.phoneEtCode.setText(StringUtil.getStringNotNull(msg.obj as String?))
                    }
                }
            }
        }
    }

    private var isShowNotify = false
    override fun initData() {
        super.initData()
        // ADJUST_RESIZE makes the window resize when the keyboard opens, so the screen positions
        // measured below account for it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        LogUtils.log("进来C用户注销页面")
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_cancel"))
        BoardUtil.getBoardHeight(this, object : BoardListener {
            override fun onKeyboardShown(height: Int) {
                boardHeight = height
                // viewBoardsHeight becomes a spacer as tall as the keyboard, which gives clContent
                // room to scroll the password area above it.
                var layoutParams = mBinding.viewBoardsHeight.layoutParams
                layoutParams.height = height
                mBinding.viewBoardsHeight.layoutParams = layoutParams
                if (mBinding.phoneEt.isFocused) {
                    // The 500 ms delay lets the resized layout settle before positions are
                    // measured. If the bottom of clCancelInputPwd would sit under the keyboard,
                    // the view scrolls by the overlap plus 38dp. Example: screen 2000, bottom
                    // 1500, keyboard 800 gives 2000-1500-800 = -300, so it scrolls by 300 + 38dp.
                    mBinding.clContent.postDelayed({
                        val location = IntArray(2)
                        mBinding.clCancelInputPwd.getLocationOnScreen(location)
                        val y = location[1]
                        val activityheight = y + mBinding.clCancelInputPwd.height
                        if (DensityUtil.getScreenHeight(this@CUnRegisterUserActivity) - activityheight - boardHeight < 0) {
                            mBinding.clContent.smoothScrollBy(
                                0,
                                boardHeight - (DensityUtil.getScreenHeight(this@CUnRegisterUserActivity) - activityheight) + DensityUtil.dip2px(
                                    this@CUnRegisterUserActivity, 38
                                )
                            )
                        }
                    }, 500)
                }
            }

            override fun onKeyboardHidden(height: Int) {

            }

        })

        // Stays disabled until canCancel finds a valid phone, a code and a password.
        mBinding.clCancelBtn.isEnabled = false

        mBinding.ivLoginCodeClose.setOnClickListener {
            mBinding.phoneEtCode.setText("")
            mBinding.phoneEtCode.clearFocus()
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

        // Tag 1 means unchecked and tag 2 means checked. Each tap on clAgree flips the icon and
        // the tag together.
        mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_un_check_muty)
        mBinding.ivCheck.setTag(1)
        mBinding.clAgree.setOnClickListener {
            if (mBinding.ivCheck.getTag() == 1) {
                mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_check_muty)
                mBinding.ivCheck.setTag(2)
            } else {
                mBinding.ivCheck.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_un_check_muty)
                mBinding.ivCheck.setTag(1)
            }
        }



        // The account field takes digits only and starts with the logged-in user's phone, or empty
        // if none is stored. canCancel requires it to be a valid Chinese phone number.
        mBinding.phoneEtAccount.inputType = InputType.TYPE_CLASS_NUMBER
        val phone = AppLocalData.getInstance().loginUserInfo?.userInfo?.phone
        mBinding.phoneEtAccount.setText(StringUtil.getStringNotNull(phone))
        // Caps the password at 20 characters.
        mBinding.phoneEt.filters = arrayOf(InputFilter.LengthFilter(20))

        // Each code edit strips emoji, shows the clear icon only while the field has text, and
        // rechecks canCancel.
        mBinding.phoneEtCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivLoginCodeClose.visibility = View.VISIBLE
                } else {
                    mBinding.ivLoginCodeClose.visibility = View.GONE
                }
                canCancel()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        mBinding.phoneEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkIsEmo(s, start, before, count)
                if (s.isNotEmpty()) {
                    mBinding.ivEyeStatusAgain.visibility = View.VISIBLE
                } else {
                    mBinding.ivEyeStatusAgain.visibility = View.GONE
                }
                // While the countdown runs, the timer owns the send button's state; only canCancel
                // runs for this edit.
                if (isSendCode) {
                    canCancel()
                    return
                }
                // With no countdown running, the send button is enabled exactly when the trimmed
                // password is non-empty.
                if (mBinding.phoneEt.text.toString().trim().isNotEmpty()) {
                    mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                    mBinding.clSendCode.isEnabled = true
                } else {
                    mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    mBinding.clSendCode.isEnabled = false
                }
                canCancel()

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Keeps letters and digits only. Example: typing "ab#1" becomes "ab1" with the
                // cursor at 3. The setText fires this watcher again, but the text no longer
                // changes, so it stops there.
                val originalText = s.toString()
                val filteredText = originalText.replace("[^a-zA-Z0-9]".toRegex(), "")
                if (originalText != filteredText) {
                    mBinding.phoneEt.setText(filteredText)
                    // 将光标位置移动到末尾
                    mBinding.phoneEt.setSelection(filteredText.length)
                }
            }
        })

        // The password format is checked before any request, so a puzzle is fetched only for a
        // password that isValidPass accepts.
        mBinding.clSendCode.setOnClickListener {
            val trim = mBinding.phoneEt.text.toString().trim()
            if (!StringUtil.isValidPass(trim)) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
                return@setOnClickListener
            }
            this@CUnRegisterUserActivity.showLoadingDialog()
            val rsp = CSlideVerifyCodeRsp()
            rsp.account = mBinding.phoneEtAccount.text.toString()
            // The country code is fixed to +86 here and in the other two requests this screen
            // builds.
            rsp.internationCode = "+86"
            viewModel.csliderdetail(rsp).observe(this@CUnRegisterUserActivity) { data ->
                this@CUnRegisterUserActivity.hideLoading()
                // Only the popup's iv_refresh view reloads the puzzle. The 3 is passed to
                // getSliderRefresh as is, and the existing popup is updated in place.
                val listener = View.OnClickListener { v ->
                    if (v?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                        this@CUnRegisterUserActivity.showLoadingDialog()
                        viewModel.getSliderRefresh(mBinding.phoneEtAccount.text.toString(), 3)
                            .observe(this@CUnRegisterUserActivity) { data ->
                                this@CUnRegisterUserActivity.hideLoading()
                                sliderPopup?.refreshData(data)
                            }
                    }
                }
                val slideListener = object : SlideListener {
                    // silX is the slider's final x offset, sent as a string in movePosX together
                    // with the stored session id. When getUnVerifyCode delivers a result, the
                    // countdown starts and the popup closes.
                    override fun slide(silX: Int) {
                        val slideRsp = CSlideVerifyCodeRsp()
                        slideRsp.account = mBinding.phoneEtAccount.text.toString()
                        slideRsp.internationCode = "+86"
                        slideRsp.sessionId =
                            AppLocalData.getInstance().loginUserInfo?.sessionId
                        slideRsp.movePosX = silX.toString()
                        viewModel.getUnVerifyCode(slideRsp)
                            .observe(this@CUnRegisterUserActivity) { s ->
                                createTimer()
                                if (sliderPopup?.isShow ?: false) {
                                    sliderPopup?.dismiss()
                                }
                            }
                    }
                }
                // sliderPopup keeps this popup so that refresh, the slide result and requestError
                // all reach it. The user cannot close it by touching outside, pressing back, or
                // through auto-dismiss.
                val popup = SliderPopup(this@CUnRegisterUserActivity, data, listener, slideListener)
                sliderPopup = popup
                XPopup.Builder(this@CUnRegisterUserActivity)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(popup)
                    .show()
            }
        }

        mBinding.clCancelBtn.setOnClickListener {
            // The code must be exactly six characters after trimming, even though canCancel
            // enables the button for any non-empty code. Only a six-character code opens the
            // confirmation popup.
            if (mBinding.phoneEtCode.text.toString().trim().length != 6) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_verification_code"))
                return@setOnClickListener
            }
            unRegisterTipPopup()
        }
    }

    /**
     * Shows a confirmation popup, and only a click on tv_right_button goes on to unRegisterUser.
     * Touching outside closes the popup; pressing back does not.
     */
    private fun unRegisterTipPopup() {
        val popup = UnRegisterUserPopup(this
        ) { v ->
            if (v?.id == com.dormenia.conference.android.base.R.id.tv_right_button) {
                unRegisterUser()
            }
        }
        XPopup.Builder(popup.context)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object: SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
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
     * 注销用户
     */
    private fun unRegisterUser(){
        // The password is validated again here because the field can change after the code was
        // sent.
        val trim = mBinding.phoneEt.text.toString().trim()
        if (!StringUtil.isValidPass(trim)) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_enter_correct_pwd_format"))
            return
        }
        val req = CUserUnRegisterReq()
        req.account = mBinding.phoneEtAccount.text.toString().trim()
        req.internationCode = "+86"
        req.sessionId =
            AppLocalData.getInstance().loginUserInfo?.sessionId
        req.deviceId = SystemUtil.getDeviceIdAt6().toString()
        // The password is RSA-encoded before sending. The account and SMS code go trimmed, and
        // deviceId comes from SystemUtil.getDeviceIdAt6.
        req.password = RSAUtils.encodeString(mBinding.phoneEt.text.toString().trim())
        req.smsCode = mBinding.phoneEtCode.text.toString().trim()
        showLoadingDialog()
        // When a result arrives, this clears local login data and disconnects the socket. It then
        // posts an empty payload on un_register_close_page_key across processes and finishes this
        // screen.
        viewModel.cUserunregister(req).observe(this) {
            hideLoading()
            CustomToast.show(LanguageManager.getInstance().getValueByKey("key_home_cancel_success"))
            AppLocalData.getInstance().logout()
            SocketManager.getInstance().disconnect()
            LiveEventBus.get<Any?>("un_register_close_page_key").postAcrossProcess("")
            finish()
        }
    }
    /**
     * 手机号有效且验证码、密码都有值才能点击注销
     */
    private fun canCancel(): Boolean {
        // Sets the cancel button's enabled and selected state together and returns the same
        // result. Example: a valid phone, code "12" and password "a1" give true; clearing the code
        // gives false.
        val phone = mBinding.phoneEtAccount.text.toString().trim()
        val trim = mBinding.phoneEtCode.text.toString().trim()
        val pwd = mBinding.phoneEt.text.toString().trim()
        return if (StringUtil.isValidChinesePhoneNumber(phone) && trim.isNotEmpty() && pwd.isNotEmpty()) {
            mBinding.clCancelBtn.isEnabled = true
            mBinding.clCancelBtn.isSelected = true
            true
        } else {
            mBinding.clCancelBtn.isEnabled = false
            mBinding.clCancelBtn.isSelected = false
            false
        }
    }

    fun createTimer() {
        // Cancels any running countdown first, so a second successful slide restarts at 60 instead
        // of stacking two timers.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timeCount = 60
        timer = Timer()
        // The task runs at once, then every 1000 ms on the timer's own thread. The first tick
        // shows 59s, and the count reaches 0 on the 60th tick, about 59 seconds after the start.
        // View changes are posted to mHandler.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                timeCount--
                if (timeCount <= 0) {
                    timer?.cancel()
                    timer = null
                    mHandler.post {
                        isSendCode = false
                        mBinding.tvLoginSendCode.setText(
                            LanguageManager.getInstance().getValueByKey("key_home_resent")
                        )
                        // When the countdown ends, the send button re-enables only if the account
                        // field holds a valid Chinese phone number; the password watcher checks
                        // the password instead.
                        if (StringUtil.isValidChinesePhoneNumber(mBinding.phoneEtAccount.text.toString())) {
                            mBinding.clSendCode.isEnabled = true
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_bg)
                        } else {
                            mBinding.clSendCode.isEnabled = false
                            mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                        }
                    }
                } else {
                    isSendCode = true
                    mHandler.post {
                        mBinding.tvLoginSendCode.text = "(" + timeCount + "s)" + LanguageManager.getInstance().getValueByKey("key_home_resent")
                        mBinding.clSendCode.isEnabled = false
                        mBinding.clSendCode.setBackgroundResource(R.drawable.shape_login_button_enable_bg)
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Null until the first puzzle loads; each later puzzle replaces it.
     */
    var sliderPopup: SliderPopup? = null
    /**
     * Last keyboard height in pixels from onKeyboardShown; it stays 0 until the keyboard first
     * opens.
     */
    private var boardHeight = 0
    override fun onDestroy() {
        super.onDestroy()
        // Removes the layout listener added through BoardUtil.getBoardHeight and stops the
        // countdown timer if one exists.
        BoardUtil.removeGlobalLayoutListener(this)
        if (timer != null) {
            timer!!.cancel()
        }
    }
}
