/*
 * Settings screen shown before joining a meeting, with switches for microphone, camera, floating
 * window, 1080P and super-resolution. initData fills the switches first from the cached login user
 * and then from the server's copy of the settings. Any change to audio, camera or floating sends
 * all three values together through enterMeetSet. The server's reply then overwrites the switches
 * and the cached user info. 1080P and super-resolution are saved on the device only and never go
 * to the server. If the server answers with error code 2308, the user is logged out and the screen
 * closes.
 */
package com.dormenia.conference.android.user

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.dialog.GoToFloatingSettingPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.EnterMeetSetting
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.ui.MettingBG2Activity
import com.dormenia.conference.android.base.utils.ConferenceMMKV
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.user.databinding.ActivityEnterMeetBinding
import com.dormenia.conference.android.user.viewmodel.MeetingSettingModel
import com.lxj.xpopup.XPopup

/**
 * Holds the screen's state: the view binding, the login request code passed back to the caller,
 * and the timing used to keep the loading dialog visible.
 */
class EnterMeetSettingActivity : BaseViewModelActivity<MeetingSettingModel>() {
    lateinit var mBinding: ActivityEnterMeetBinding
    private var requestStartTime:Long = 0
    /**
     * Read from the "request_login" extra in initData, with -1 when the extra is absent. It is
     * returned unchanged in the result intent when the session is rejected.
     */
    private var requestType:Long = -1
    /**
     * Minimum time in milliseconds the loading dialog should stay up, so a fast reply does not
     * make it flash.
     */
    private  val  requestMinTime:Long = 500
    /**
     * Runs the delayed hideLoading calls on the main thread.
     */
    private  val mHandler = Handler(Looper.getMainLooper())

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityEnterMeetBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Only ResultException errors with id 102 are handled here, and their message is shown as a
     * toast when it is not empty. Error code 2308 also logs the user out, sends RESULT_OK with the
     * request code, and closes the screen, so the caller can start a new login.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        if (exception!=null && exception.e is ResultException){
            if (exception.id == 102){
                val e: ResultException = exception.e as ResultException
                val msg = e.msg
                if (!msg.isNullOrEmpty()){
                    ToastUtils.show(msg)
                }
                if (e.errCode == 2308){
                    AppLocalData.getInstance().logout()
                    val intent = Intent()
                    intent.putExtra("request_login",requestType)
                    setResult(RESULT_OK,intent)
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        requestType = intent.getLongExtra("request_login",-1)
        immerseChange(R.color.transparent)
        setTitle(LanguageManager.getInstance().getValueByKey("key_settings"))
        // 1080P is read from MMKV under "show1080P" and defaults to off.
        val is1080P = ConferenceMMKV.getMmkv().decodeBool("show1080P",false)
        mBinding.swichSuperScore.isChecked = AppLocalData.getInstance().scoreSwitch //超分
        mBinding.swich1080.isChecked = is1080P //高清

        val userInfo = AppLocalData.getInstance().loginUserInfo
        if (userInfo!=null){
            // The cached floating flag is shown as on only while the overlay permission is
            // actually granted. This keeps the switch from claiming a window the system would
            // block.
            val isAllows: Boolean = XXPermissions.isGranted(this@EnterMeetSettingActivity, Manifest.permission.SYSTEM_ALERT_WINDOW)
            if (isAllows){
                if (userInfo.userInfo?.showFloating == true)
                    mBinding.swichFloating.isChecked = true
            }
            mBinding.swichAudio.isChecked = (userInfo.userInfo?.phoneEnabled == true)
            mBinding.swichCamera.isChecked = (userInfo.userInfo?.cameraEnabled == true)
        }
        // The server copy can only turn switches on; a false or null value keeps whatever the
        // cached values set above.
        if (userInfo!=null && !userInfo.sessionId.isNullOrEmpty()){
            val data = viewModel.getEnterMeetSetting(userInfo.sessionId)
            data.observe(this) {
                if (it.phoneEnabled == true){
                    mBinding.swichAudio.isChecked = true
                }
                if (it.cameraEnabled == true){
                    mBinding.swichCamera.isChecked = true
                }
                val isAllows: Boolean = XXPermissions.isGranted(this@EnterMeetSettingActivity, Manifest.permission.SYSTEM_ALERT_WINDOW)
                if (isAllows && it.showFloating == true){
                    mBinding.swichFloating.isChecked = true
                }
            }
        }
        // A label click flips the switch itself and then sends the request. A click on the switch
        // needs no flip, because the switch has already toggled itself before its listener runs.
        mBinding.tvSwichAudio.setOnClickListener {
            mBinding.swichAudio.isChecked = !(mBinding.swichAudio.isChecked)
            swichAudio()
        }
        mBinding.swichAudio.setOnClickListener {
            swichAudio()
        }

        mBinding.tvCameraTxt1.setOnClickListener{
            mBinding.swichCamera.isChecked = !(mBinding.swichCamera.isChecked)
            swichCamera()
        }

        mBinding.swichCamera.setOnClickListener{
            swichCamera()
        }


        // true means the label was clicked, so the switch has not toggled yet; false means the
        // switch was clicked and has already flipped.
        mBinding.tvSwichFloating.setOnClickListener{
            floatPermissionRequest(true)
        }

        mBinding.swichFloating.setOnClickListener {
            floatPermissionRequest(false)
        }

        mBinding.ivArrowRightIcon.setOnClickListener {
            println("ivArrowRightIcon.setOnClickListener---->")
            //进入到换背景界面，不打开摄像头
            startActivity?.launch(getIntentWithParam(MettingBG2Activity::class.java, this) {
                putExtra("key_is_open_camera",false)
            })
        }

        // The new checked state is stored locally at once, with no server request.
        mBinding.swich1080.setOnClickListener {
            ConferenceMMKV.getMmkv().encode("show1080P",mBinding.swich1080.isChecked)
        }

        mBinding.tvSuperScore.setOnClickListener {
            mBinding.swichSuperScore.isChecked = !(mBinding.swichSuperScore.isChecked)
            AppLocalData.getInstance().saveScoreSwitch(mBinding.swichSuperScore.isChecked)
        }

        mBinding.swichSuperScore.setOnClickListener {
            AppLocalData.getInstance().saveScoreSwitch(mBinding.swichSuperScore.isChecked)
        }

    }

    /**
     * When the overlay permission is missing, turning the floating window off goes straight to
     * floatingSwitch. This covers a label click while checked, or a switch click that left it
     * unchecked. Any attempt to turn it on shows the permission popup instead.
     */
    private fun floatPermissionRequest(isClickTextView:Boolean) {
        if (!XXPermissions.isGranted(this@EnterMeetSettingActivity,Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            if (isClickTextView){
                if (mBinding.swichFloating.isChecked){
                    floatingSwitch(isClickTextView)
                    return
                }
            }

            if (!isClickTextView){
                if (!mBinding.swichFloating.isChecked){
                    floatingSwitch(isClickTextView)
                    return
                }
            }

            // The switch is shown as on while the popup is open. Cancel, or denial in the
            // permission request, sets it back to off.
            mBinding.swichFloating.isChecked = true
            // The popup cannot be closed by touching outside it or pressing back, so the user must
            // choose confirm or cancel.
            XPopup.Builder(this)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                        GoToFloatingSettingPopup(this@EnterMeetSettingActivity, object : GoToFloatingSettingPopup.OnSureListener{
                            override fun onSure() {
                                XXPermissions.with(this@EnterMeetSettingActivity)
                                    .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                            if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)){
                                                floatingSwitch(false)
                                            }
                                        }

                                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                            if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)){
                                                mBinding.swichFloating.isChecked = false
                                            }
                                        }
                                    })
                            }
                        }, object : GoToFloatingSettingPopup.OnCancelListener{
                            override fun onCancel() {
                                mBinding.swichFloating.isChecked = false
                            }
                        })
                ).show()

        }else{
            floatingSwitch(isClickTextView)
        }
    }

    /**
     * Sends the current state of all three server-backed switches, not just audio, so the server
     * always gets a full record. swichCamera and floatingSwitch follow the same steps.
     */
    private fun swichAudio() {
        val setting = EnterMeetSetting()
        setting.phoneEnabled = mBinding.swichAudio.isChecked
        setting.cameraEnabled = mBinding.swichCamera.isChecked
        setting.showFloating = mBinding.swichFloating.isChecked
        val userInfo: LoginInfoResponse? = AppLocalData.getInstance().loginUserInfo
        setting.sessionId = userInfo?.sessionId
        // Stored in a field, so a newer request overwrites the start time used by an older reply.
        requestStartTime = System.currentTimeMillis()
        showLoadingDialog()
        val data = viewModel.enterMeetSet(setting)
        data.observe(this) {
            // A fast reply still hides the dialog after a full requestMinTime from the moment it
            // arrives, not after the time that is left. A reply at 200 ms hides the dialog at
            // about 700 ms, while one at 800 ms hides it at once.
            if (System.currentTimeMillis() - requestStartTime < requestMinTime){
                mHandler.postDelayed({
                    hideLoading()
                }, requestMinTime)
            }else{
                hideLoading()
            }
            // The server reply is final: if it leaves a field null, that switch turns off, even if
            // the user just turned it on.
            mBinding.swichAudio.isChecked = it.phoneEnabled?:false
            mBinding.swichCamera.isChecked = it.cameraEnabled?:false
            mBinding.swichFloating.isChecked = it.showFloating?:false
            // The cached user info is updated and saved, so initData shows these values the next
            // time the screen opens.
            val info = AppLocalData.getInstance().loginUserInfo
            if (info!=null){
                info.userInfo?.phoneEnabled = it.phoneEnabled?:false
                info.userInfo?.cameraEnabled = it.cameraEnabled?:false
                info.userInfo?.showFloating= it.showFloating?:false
                AppLocalData.getInstance().saveUserInfo(info)
            }
        }
    }

    /**
     * Same request and reply handling as swichAudio, started from the camera controls.
     */
    private fun swichCamera() {
        val setting = EnterMeetSetting()
        setting.phoneEnabled = mBinding.swichAudio.isChecked
        setting.cameraEnabled = mBinding.swichCamera.isChecked
        setting.showFloating = mBinding.swichFloating.isChecked
        val userInfo: LoginInfoResponse? = AppLocalData.getInstance().loginUserInfo
        setting.sessionId = userInfo?.sessionId
        requestStartTime = System.currentTimeMillis()
        showLoadingDialog()
        val data = viewModel.enterMeetSet(setting)
        data.observe(this) {
            if (System.currentTimeMillis() - requestStartTime < requestMinTime){
                mHandler.postDelayed({
                    hideLoading()
                }, requestMinTime)
            }else{
                hideLoading()
            }
            mBinding.swichAudio.isChecked = it.phoneEnabled?:false
            mBinding.swichCamera.isChecked = it.cameraEnabled?:false
            mBinding.swichFloating.isChecked = it.showFloating?:false
            val info = AppLocalData.getInstance().loginUserInfo
            if (info!=null){
                info.userInfo?.phoneEnabled = it.phoneEnabled?:false
                info.userInfo?.cameraEnabled = it.cameraEnabled?:false
                info.userInfo?.showFloating= it.showFloating?:false
                AppLocalData.getInstance().saveUserInfo(info)
            }
        }
    }


    /**
     * With isClickTextView true, the floating switch is flipped before the request. With false,
     * the switch is used as it already is: toggled by the user, or set by the permission flow.
     */
    public  fun floatingSwitch(isClickTextView:Boolean) {
        if (isClickTextView){
            mBinding.swichFloating.isChecked = !mBinding.swichFloating.isChecked
        }
        val setting = EnterMeetSetting()
        setting.phoneEnabled = mBinding.swichAudio.isChecked
        setting.cameraEnabled = mBinding.swichCamera.isChecked
        setting.showFloating = mBinding.swichFloating.isChecked
        val userInfo: LoginInfoResponse? = AppLocalData.getInstance().loginUserInfo
        setting.sessionId = userInfo?.sessionId
        requestStartTime = System.currentTimeMillis()
        showLoadingDialog()
        val data = viewModel.enterMeetSet(setting)
        // The reply is handled the same way as in swichAudio: the dialog stays for the minimum
        // time, and the server values overwrite the switches and the cache.
        data.observe(this) {
            if (System.currentTimeMillis() - requestStartTime < requestMinTime){
                mHandler.postDelayed({
                    hideLoading()
                }, requestMinTime)
            }else{
                hideLoading()
            }
            mBinding.swichAudio.isChecked = it.phoneEnabled?:false
            mBinding.swichCamera.isChecked = it.cameraEnabled?:false
            mBinding.swichFloating.isChecked = it.showFloating?:false

            val info = AppLocalData.getInstance().loginUserInfo
            if (info!=null){
                info.userInfo?.phoneEnabled = it.phoneEnabled?:false
                info.userInfo?.cameraEnabled = it.cameraEnabled?:false
                info.userInfo?.showFloating= it.showFloating?:false
                AppLocalData.getInstance().saveUserInfo(info)
            }
        }
    }

    /**
     * Gives the base activity the ViewModel class behind viewModel.
     */
    override fun providerVMClass(): Class<MeetingSettingModel> {
        return MeetingSettingModel::class.java
    }

    /**
     * The title bar is shown; its text is set in initData from the "key_settings" language entry.
     */
    override fun showTitleBar(): Boolean {
        return true
    }
}
