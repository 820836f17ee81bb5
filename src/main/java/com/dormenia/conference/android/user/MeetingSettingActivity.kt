/*
 * Lets the user edit their quick meeting defaults: the meeting password, whether outside users may
 * be invited, the meeting image options and, for users holding permission 1, the minutes options.
 * On start it sets the minutes section's visibility from the cached login user. If a session id is
 * present, it then fetches fresh user info, saves the updated permissions and only afterwards
 * loads the saved quick settings into the controls. Row clicks toggle the checkboxes. The save
 * button checks the input, packs each checkbox pair into an integer and sends a QuickSetting
 * through the view model. The loading dialog is shown before each request and hidden in the result
 * observer or in requestError.
 */
package com.dormenia.conference.android.user

import android.view.View
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.QuickSetting
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.user.databinding.ActivityMeetingSettingBinding
import com.dormenia.conference.android.user.viewmodel.MeetingSettingModel

class MeetingSettingActivity : BaseViewModelActivity<MeetingSettingModel>() {
    /**
     * Filled from the "request_login" intent extra and left at -1 when that extra is absent.
     */
    private var requestType: Long = -1

    /**
     * Hides the loading dialog so a failed request does not leave it on screen. Only a
     * ResultException gets a toast, showing the server message, or an empty string when that
     * message is null. Other failures show nothing here.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        hideLoading()

        if (base?.e is ResultException) {
            ToastUtils.show((base.e as ResultException).msg ?: "")
        }
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun getContentViewBinding(): ViewBinding? {
        // The binding must be assigned here, before any listener or helper runs, because every
        // other method reads the lateinit field and would throw if it were still unset.
        mBinding=ActivityMeetingSettingBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Packs the two minutes checkboxes into one number: text processing counts 2 and recording
     * counts 1. Both checked gives 3, text only gives 2, recording only gives 1, and neither gives
     * 0. A hidden section always yields 0, so its checkbox states are never saved.
     */
    private fun getMinutesWayType(): Int {
        if (mBinding.clMeetingMinutes.visibility == View.GONE) {
            return 0
        } else {
            if (mBinding.checkbox.isChecked
                && mBinding.checkboxRecord.isChecked
            ) {
                return 3
            }
            if (mBinding.checkbox.isChecked) {
                return 2
            }
            if (mBinding.checkboxRecord.isChecked) {
                return 1
            }
        }
        return 0
    }

    /**
     * Uses the same packing as the minutes value: the humans option counts 2 and the reality
     * option counts 1. The save button rejects the case where neither is checked, so a saved value
     * is always 1, 2 or 3.
     */
    private fun getMeetingImageType(): Int {
        if (mBinding.checkboxHumans.isChecked
            && mBinding.checkboxReality.isChecked
        ) {
            return 3
        }
        if (mBinding.checkboxHumans.isChecked) {
            return 2
        }
        if (mBinding.checkboxReality.isChecked) {
            return 1
        }
        return 0
    }

    override fun initData() {
        super.initData()
        requestType = intent.getLongExtra("request_login", -1)
        immerseChange(R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_home_personal"))
        // Sets a first visibility from the cached permissions so the section is right at once. The
        // getUserInfo result below may change it.
        if (AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(1) == true) {
            mBinding.clMeetingMinutes.visibility = View.VISIBLE
            mBinding.viewLine6.visibility = View.VISIBLE
        } else {
            mBinding.clMeetingMinutes.visibility = View.GONE
            mBinding.viewLine6.visibility = View.GONE
        }
        //会议密码
        mBinding.clMeetingPwd.setOnClickListener {
            if (mBinding.swichCompat.isChecked) {
                mBinding.swichCompat.isChecked = false
                mBinding.etPas.editableText.clear()
                mBinding.inputPas.visibility = View.GONE
                mBinding.viewLineUnfill.visibility = View.GONE
                mBinding.viewLineFill.visibility = View.VISIBLE
            } else {
                mBinding.swichCompat.isChecked = true
                mBinding.inputPas.visibility = View.VISIBLE
                mBinding.viewLineUnfill.visibility = View.VISIBLE
                mBinding.viewLineFill.visibility = View.GONE
            }
        }
        //邀请外部用户
        mBinding.clMeetingExternalNo.setOnClickListener {
            mBinding.checkboxExternal.isChecked = true
            mBinding.checkboxExternalYes.isChecked = false
        }
        //可邀请外部用户
        mBinding.clMeetingExternalYes.setOnClickListener {
            mBinding.checkboxExternalYes.isChecked = true
            mBinding.checkboxExternal.isChecked = false
        }
        mBinding.clMeetingReality.setOnClickListener {
            mBinding.checkboxReality.isChecked = !mBinding.checkboxReality.isChecked
        }
        //真人实时图片
        mBinding.clMeetingHumans.setOnClickListener {
            mBinding.checkboxHumans.isChecked = !mBinding.checkboxHumans.isChecked
        }
        //智能录音
        mBinding.clMeetingRecord.setOnClickListener {
            mBinding.checkboxRecord.isChecked = !mBinding.checkboxRecord.isChecked
        }
        //智能文字处理
        mBinding.clMeetingTextual.setOnClickListener {
            mBinding.checkbox.isChecked = !mBinding.checkbox.isChecked
        }
        mBinding.clJoinMeetingBtn.setOnClickListener {
            // A password that is non-empty after trimming must be 4 to 6 characters long. For
            // example, "123" and "1234567" are both rejected with the same message.
            if (mBinding.etPas.text.toString().trim().isNotEmpty()) {
                if (mBinding.etPas.text.toString().trim().length < 4) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digital_pwd"))
                    return@setOnClickListener
                }
                if (mBinding.etPas.text.toString().trim().length > 6) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digital_pwd"))
                    return@setOnClickListener
                }
            }
            // Catches the case where the switch is on but nothing was typed, which the length
            // check above lets through.
            if (mBinding.swichCompat.isChecked && mBinding.etPas.text.toString().trim().isEmpty()) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_join_meeting_enter_pwd"))
                return@setOnClickListener
            }
            // At least one image option must be chosen, so getMeetingImageType never returns 0 on
            // a save.
            if (!mBinding.checkboxHumans.isChecked && !mBinding.checkboxReality.isChecked) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_image_user"))
                return@setOnClickListener
            }
            val quickSetting = QuickSetting()
            quickSetting.inviteOutside = mBinding.checkboxExternalYes.isChecked
            // Sends the trimmed text. After the switch is turned off this is an empty string,
            // because turning it off clears the field.
            quickSetting.meetingPwd = mBinding.etPas.text.toString().trim()
            quickSetting.minutesWay = getMinutesWayType()
            quickSetting.meetingImage = (getMeetingImageType())
            quickSetting.sessionId=AppLocalData.getInstance().loginUserInfo?.sessionId
            showLoadingDialog()
            // The observer runs only on success: it hides the dialog, confirms the save and closes
            // the screen. Failures reach requestError instead.
            viewModel.quickSettingSave(quickSetting).observe(this@MeetingSettingActivity) {
                hideLoading()
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digest_editor_save_success"))
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // The refresh runs only when a non-empty session id is cached. Without one, the cached
        // visibility stays and the saved quick settings are never loaded into the form.
        AppLocalData.getInstance().loginUserInfo?.apply {
            sessionId?.apply {
                if(isNotEmpty()){
                    showLoadingDialog()
                    viewModel.getUserInfo(sessionId,userInfo?.userId).observe(this@MeetingSettingActivity){
                        if(it?.perms?.contains(1) == true){
                            mBinding.clMeetingMinutes.visibility = View.VISIBLE
                            mBinding.viewLine6.visibility = View.VISIBLE
                        }else{
                            mBinding.clMeetingMinutes.visibility = View.GONE
                            mBinding.viewLine6.visibility = View.GONE
                        }

                        // Writes the fresh permissions back into the cached login info and
                        // persists it, so the cached check in initData reflects them next time.
                        AppLocalData.getInstance().loginUserInfo?.userInfo?.perms=it?.perms
                        AppLocalData.getInstance().loginUserInfo?.apply {
                            AppLocalData.getInstance().saveUserInfo(this)
                        }
                        // The settings request is nested inside the user-info result so that the
                        // minutes visibility is already final when the code decides below whether
                        // to apply minutesWay.
                        viewModel.quickSettingGet(AppLocalData.getInstance().loginUserInfo?.sessionId).observe(this@MeetingSettingActivity){
                            hideLoading()
                            it?.apply {
                                // Applies minutesWay only while the section is visible. Its
                                // decoding mirrors getMinutesWayType, and a value outside 0 to 3
                                // leaves both checkboxes as they are.
                                if(mBinding.clMeetingMinutes.visibility == View.VISIBLE){
                                    when(minutesWay){
                                        3->{
                                            mBinding.checkboxRecord.isChecked=true
                                            mBinding.checkbox.isChecked=true
                                        }
                                        2->{
                                            mBinding.checkboxRecord.isChecked=false
                                            mBinding.checkbox.isChecked=true
                                        }
                                        1->{
                                            mBinding.checkboxRecord.isChecked=true
                                            mBinding.checkbox.isChecked=false
                                        }
                                        0->{
                                            mBinding.checkboxRecord.isChecked=false
                                            mBinding.checkbox.isChecked=false
                                        }
                                    }
                                }
                                // Decodes the image value the same way getMeetingImageType encodes
                                // it. For example, 2 checks only the humans option, and any other
                                // number changes nothing.
                                when(meetingImage){
                                    3->{
                                        mBinding.checkboxHumans.isChecked=true
                                        mBinding.checkboxReality.isChecked=true
                                    }
                                    2->{
                                        mBinding.checkboxHumans.isChecked=true
                                        mBinding.checkboxReality.isChecked=false
                                    }
                                    1->{
                                        mBinding.checkboxHumans.isChecked=false
                                        mBinding.checkboxReality.isChecked=true
                                    }
                                    0->{
                                        mBinding.checkboxHumans.isChecked=false
                                        mBinding.checkboxReality.isChecked=false
                                    }
                                }
                                // A null inviteOutside is treated like false and selects the "no"
                                // option.
                                if(inviteOutside == true){
                                    mBinding.checkboxExternalYes.isChecked=true
                                    mBinding.checkboxExternal.isChecked=false
                                }else{
                                    mBinding.checkboxExternalYes.isChecked=false
                                    mBinding.checkboxExternal.isChecked=true
                                }
                                // Turns a null or empty password into null, so the block below
                                // runs only for a real password. That block switches the password
                                // option on, shows the field and fills it in.
                                meetingPwd.run {
                                    if(isNullOrEmpty()){
                                        null
                                    }else{
                                        this@run
                                    }
                                }?.apply {
                                    mBinding.swichCompat.isChecked=true
                                    mBinding.inputPas.visibility = View.VISIBLE
                                    mBinding.viewLineUnfill.visibility = View.VISIBLE
                                    mBinding.viewLineFill.visibility = View.GONE
                                    mBinding.etPas.setText(StringUtil.getStringNotNull(this))
                                }
                            }
                        }
                        }
                    }
                }
            }

    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Tells the base activity which view model class to create for the viewModel used above.
     */
    override fun providerVMClass(): Class<MeetingSettingModel>? {
        return MeetingSettingModel::class.java
    }

    /**
     * Assigned in getContentViewBinding. Reading it before that call throws.
     */
    lateinit var mBinding: ActivityMeetingSettingBinding
}
