/*
 * Lets the user change a meeting's password. It reads the meeting id from the launching intent,
 * loads the meeting detail through the view model and fills the input with the server's password,
 * then checks the length of a new password and submits it. A touch listener and a text watcher on
 * the field show or hide the clear button. Two event-bus channels let other screens close this one
 * or refill the field, and a successful save posts the new password across processes before
 * finishing.
 */
package com.dormenia.conference.android.video.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.ModifyMeetingPwdReq
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.video.databinding.ActivityModifyMeetingPswBinding
import com.dormenia.conference.android.video.viewmodel.ModifyMeetingPwdModel

class ModifyMeetingPswActivity : BaseViewModelActivity<ModifyMeetingPwdModel>() {

    private var meetingPsw: String = ""
    private var mMeetingId = ""
    /**
     * Stays true until the field first gains focus, so the cursor is moved to the end only once.
     */
    private var isFirst = true
    private lateinit var mBinding: ActivityModifyMeetingPswBinding
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityModifyMeetingPswBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initView() {
        super.initView()

    }

    override fun initData() {
        super.initData()
        immerseChange(com.dormenia.conference.android.base.R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_modify_pwd"))
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        // If an extra is missing, calling toString on the nullable String stores the text "null"
        // rather than an empty value.
        meetingPsw = intent.getStringExtra("meeting_psw").toString()
        mMeetingId = intent.getStringExtra("modify_meeting_psw_meeting_id").toString()

        mBinding.ivCloseCircle.setOnClickListener {
            mBinding.etPsw.setText("")
            mBinding.etPsw.requestFocus()
        }
        mBinding.etPsw.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus && isFirst) {
                // Posted so the selection runs after the focus change has been handled; for a
                // prefilled "1234" the cursor lands at index 4.
                mBinding.etPsw.post {
                    isFirst = false
                    mBinding.etPsw.setSelection(mBinding.etPsw.text?.length ?: 0)
                }
            }
        }
        mBinding.etPsw.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && "${mBinding.etPsw.text}".length > 0) {
                mBinding.ivCloseCircle.visibility = View.VISIBLE
            }
            // Returning false leaves normal EditText touch handling, such as cursor placement and
            // the keyboard, in place.
            false
        }
        mBinding.etPsw.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length > 0) {
                        mBinding.ivCloseCircle.visibility = View.VISIBLE
                    } else {
                        mBinding.ivCloseCircle.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable) {}

            },
        )
        mBinding.tvConfirm.setOnClickListener {
            modifyPsw()
        }
        showLoadingDialog()
        // Without a link domain, the request sends the logged-in session id and sends the MAC
        // address only when no user is logged in. With a link domain, it sends the MAC address and
        // no session id.
        viewModel.queryMeetingDetail(
            if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
            mMeetingId,
            if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
                if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(this) else null
            } else SystemUtil.getMacAddress(this),
            null,
            false
        ).observe(this@ModifyMeetingPswActivity) {
            hideLoading()
            // An empty or missing server password leaves whatever the field already holds.
            if (!it?.setting?.meetingPwd.isNullOrEmpty()) {
                mBinding.etPsw.setText(it?.setting?.meetingPwd)
            }
        }

        LiveEventBus.get<Any?>("modify_metting_psw_dismiss_key").observe(this) {
            finish()
        }

        // Another screen can push a MeetingDetailInfo on this key to refill the field. Payloads of
        // any other type cast to null and are ignored.
        LiveEventBus.get<Any?>("modify_meeting_info_key").observe(this) {
            val meetingInfo: MeetingDetailInfo? = it as? MeetingDetailInfo
            if (!meetingInfo?.setting?.meetingPwd.isNullOrEmpty()) {
                mBinding.etPsw.setText(meetingInfo?.setting?.meetingPwd)
            }
        }

    }

    fun modifyPsw() {
        val newMeetingPwd = "${mBinding.etPsw.text}".trim()
        // Only the trimmed length is checked, not the characters. "12" and "1234567" are rejected,
        // "1234" and "123456" pass, and an empty string also passes both checks.
        if (newMeetingPwd.length in 1..3
        ) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digital_pwd"))
            return
        }
        if (newMeetingPwd.length > 6) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digital_pwd"))
            return
        }

        val req = ModifyMeetingPwdReq()
        req.meetingPwd = newMeetingPwd
        req.meetingId = mMeetingId
        req.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId

        showLoadingDialog()
        viewModel.modifyMeetingPasswd(req).observe(this) {
            hideLoading()
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_edit_success"))
            // Broadcasts the new password to observers in other processes, then closes the screen.
            LiveEventBus.get<Any?>("modify_metting_psw_key").postAcrossProcess(req.meetingPwd)
            finish()
        }
    }

    /**
     * After the base handling, shows the server's message as a toast, but only for a
     * ResultException whose message is non-empty.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        if (exception?.e is ResultException) {
            (exception.e as ResultException).msg?.let {
                if (!it.isNullOrEmpty()) {
                    ToastUtils.show(it)
                }
            }
        }
    }


    /**
     * Tells the base activity which view model class to create for the viewModel property.
     */
    override fun providerVMClass(): Class<ModifyMeetingPwdModel>? {
        return ModifyMeetingPwdModel::class.java
    }
}
