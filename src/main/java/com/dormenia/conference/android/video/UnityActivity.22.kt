package com.dormenia.conference.android.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.base.dialog.GoToCameraSettingPopup
import com.dormenia.conference.android.base.dialog.GoToVoiceSettingPopup
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.ViewUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.BgDrawableUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.CountdownTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.symeren.rtcenginekit.api.KLRTCTextureView

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
    /**
     * 是否显示视频
     */
    private var isShowLocalVideo = true
    var myUserInfo: LoginInfoResponse? = null

    lateinit var mBinding: ActivityMeetingChatBinding
    private var isShowFloating = false

    /**
     * Bound to the main looper, so the delayed runnables below run on the UI thread and can touch
     * views and popups.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * This view is shown or hidden by the camera state of whichever participant the floating
     * window currently displays.
     */
    private var mRemoteKLRTCTextureView: KLRTCTextureView? = null
    private var currentSpeckUserId:String? = null
    lateinit var meeterUtil:MeeterListUtil


    private fun floatingSpeaker(){
        // The floating views are updated only while the floating window is active. Otherwise the
        // call does nothing.
        if(isShowFloating){
            // A null or empty speaker id falls back to the presenter. This way the floating window
            // still shows someone when nobody is speaking.
            if(currentSpeckUserId.isNullOrEmpty()){
                //显示主持人显示
                meeterUtil?.getPresenter()?.let{
                    rootView.findViewById<ImageView>(R.id.iv_presenter)?.visibility = View.VISIBLE
                    if(it?.isPersonOpenAudio()!!){
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
                        BgDrawableUtil.setVolumeAnim(rootView.findViewById<ImageView>(R.id.iv_voice), it?.volume!!)
                    }else{
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
                    }
                    if(it?.isPersonOpenCamera()!!){
                        mRemoteKLRTCTextureView?.visibility = View.VISIBLE
                    }else{
                        mRemoteKLRTCTextureView?.visibility = View.GONE
                    }
                    rootView.findViewById<TextView>(R.id.nameall).text = it?.userName
                    // The user logo and the share logo get the same icon and nickname, so both
                    // floating layouts stay in sync.
                    ViewUtil.setFloatingImageFullNickName(
                        this,
                        rootView.findViewById(R.id.floating_user_logo),
                        rootView.findViewById<TextView>(R.id.name),
                        it?.userIcon,
                        it?.nickName
                    )
                    ViewUtil.setFloatingImageFullNickName(
                        this,
                        rootView.findViewById(R.id.floating_share_logo),
                        rootView.findViewById<TextView>(R.id.sharename),
                        it?.userIcon,
                        it?.nickName
                    )

                    // The AI hosting badge follows the displayed participant and is hidden again
                    // when they stop hosting.
                    if(it.isAIHosting){
                        rootView.findViewById<ImageView>(R.id.AiHosting).visibility = View.VISIBLE
                    }else{
                        rootView.findViewById<ImageView>(R.id.AiHosting).visibility = View.GONE
                    }
                }

            }else if(currentSpeckUserId != null){

                // This uses the first participant whose userId matches. If there is no match, the
                // let block is skipped and every floating view keeps what it showed before.
                var weferUserInfo = meeterUtil.allList?.firstOrNull{meeter ->
                    meeter.userId == currentSpeckUserId

                }
                weferUserInfo?.let {

                    // Role 0 is the only role that shows the presenter badge for the active
                    // speaker.
                    if(it?.role == 0){
                        rootView.findViewById<ImageView>(R.id.iv_presenter)?.visibility = View.VISIBLE
                    }else{
                        rootView.findViewById<ImageView>(R.id.iv_presenter)?.visibility = View.GONE
                    }
                    if(it?.isPersonOpenAudio()!!){
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
                        BgDrawableUtil.setVolumeAnim(rootView.findViewById<ImageView>(R.id.iv_voice), it?.volume!!)
                    }else{
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
                    }
                    if(it?.isPersonOpenCamera()!!){
                        mRemoteKLRTCTextureView?.visibility = View.VISIBLE
                    }else{
                        mRemoteKLRTCTextureView?.visibility = View.GONE
                    }
                    rootView.findViewById<TextView>(R.id.nameall).text = it?.userName
                    ViewUtil.setFloatingImageFullNickName(
                        this,
                        rootView.findViewById(R.id.floating_user_logo),
                        rootView.findViewById<TextView>(R.id.name),
                        it?.userIcon,
                        it?.nickName
                    )
                    ViewUtil.setFloatingImageFullNickName(
                        this,
                        rootView.findViewById(R.id.floating_share_logo),
                        rootView.findViewById<TextView>(R.id.sharename),
                        it?.userIcon,
                        it?.nickName
                    )

                    if(it.isAIHosting){
                        rootView.findViewById<ImageView>(R.id.AiHosting).visibility = View.VISIBLE
                    }else{
                        rootView.findViewById<ImageView>(R.id.AiHosting).visibility = View.GONE
                    }
                }

                // The local video flag is true only when the active speaker is the logged-in user.
                // If myUserInfo or its userInfo is null, the comparison is false and local video
                // is hidden.
                isShowLocalVideo = currentSpeckUserId == myUserInfo?.userInfo?.userId
            }

        }


    }

    lateinit var rootView: View

    /**
     * This reads the last entry of activityList as the top activity. An empty list makes the get
     * call throw.
     */
    fun isAppInForeground(context: Context): Boolean {
        // 获取当前在栈顶的Activity（即当前处于前台的组件）
         var currentActivity =  ActivityLifeCycleManager.getInstance().activityList.get( ActivityLifeCycleManager.getInstance().activityList.size-1)
         // This returns the stored isInBackground flag for that activity's class name, or false
         // when no entry exists for it.
         var currentState =  ActivityLifeCycleManager.getInstance().isInBackground.get(currentActivity.componentName.className.toString())
       if(currentState==null) return false
        return currentState
    }

    var isUserLeaveShowFlowting = false

    /**
     * The system calls this when the user leaves on their own, for example with Home. It is not
     * called for interruptions such as an incoming call.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint();
        isUserLeaveShowFlowting = true

    }

    /**
     * When isFirst is true, the microphone request always follows the camera popup, whatever the
     * outcome: settings opened, granted, denied or cancelled. This way both permissions are asked
     * in turn on first entry.
     */
    private fun showCameraSettingPop(isFirst: Boolean? = false) {
        val customDialog = GoToCameraSettingPopup(this,
            object : GoToCameraSettingPopup.OnSureListener {
                override fun onSure() {
                    // 如果已经不再询问了
                    if (isDonotAskPermissionCamera()) {
                        // Once the user has chosen not to be asked again, the runtime dialog
                        // cannot appear, so only the system app-details screen can change the
                        // permission. Its result is not observed here.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                        // The microphone request starts right after the settings screen is
                        // launched, without waiting for the user to return.
                        if (isFirst == true) {
                            initPermissionMicrophone()
                        }
                    } else {
                        // The explanation popup is shown 500 ms later, while the permission
                        // request below starts at once. Both result callbacks dismiss it.
                        mHandler.postDelayed(Runnable {
                            viewModel.showPermissionPop(this@UnityActivity,
                                LanguageManager.getInstance()
                                    .getValueByKey("key_permission_camera"),
                                LanguageManager.getInstance()
                                    .getValueByKey("key_permission_camera_content"), mBinding.viewLinePermissionLocation)
                        }, 500)
                        XXPermissions.with(this@UnityActivity)
                            // 申请单个权限
                            .permission(Permission.CAMERA)
                            .request(object : OnPermissionCallback {

                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    allGranted: Boolean
                                ) {
                                    KLLogUtils.e("摄像头权限授权")
                                    //重启创建摄像头
                                    ControlManager.mediaControl()?.createLocalStreamAV(
                                        mBinding.flShareVideo,
                                        true,
                                        true,
                                        isFront = true
                                    )
                                    viewModel.dismissPermissionPop()
                                    //第一次授权摄像头的情况，立刻授权麦克风
                                    if (isFirst == true) {
                                        initPermissionMicrophone()
                                    }

                                }

                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    doNotAskAgain: Boolean
                                ) {
                                    viewModel.dismissPermissionPop()
                                    //第一次授权摄像头的情况，立刻授权麦克风
                                    if (isFirst == true) {
                                        initPermissionMicrophone()
                                    }
                                }
                            })
                    }
                }


            }, object : GoToCameraSettingPopup.OnCancelListener {
                override fun onCancel() {
                    // Cancel uses the same 500 ms delay as the show path before dismissing the
                    // explanation popup and moving on to the microphone.
                    mHandler.postDelayed(Runnable {
                        viewModel.dismissPermissionPop()
                        //第一次授权摄像头的情况，立刻授权麦克风
                        if (isFirst == true) {
                            initPermissionMicrophone()
                        }
                    }, 500)

                }


            })
        // With autoDismiss, outside touch and back press all disabled, the popup closes only
        // through its own sure or cancel handling.
        XPopup.Builder(this).autoDismiss(false)
            .hasNavigationBar(true)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : XPopupCallback {
                override fun onShow(popupView: BasePopupView?) {

                }

                override fun onDismiss(popupView: BasePopupView?) {


                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                // Returning false leaves the back key unconsumed, but dismissOnBackPressed(false)
                // keeps the popup open anyway.
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(
                    popupView: BasePopupView?,
                    height: Int
                ) {
                }

                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Float,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onClickOutside(popupView: BasePopupView?) {
                }
            }).dismissOnBackPressed(false)
            .asCustom(customDialog)
            .show()
    }


    //显示开麦权限弹框
    private fun showMicrophoneSettingPop() {
        val customDialog = GoToVoiceSettingPopup(this,
            object : GoToVoiceSettingPopup.OnSureListener {
                override fun onSure() {
                    // 如果已经不再询问了
                    if (isDonotAskPermissionMicrophone()) {
                        // Unlike the camera flow, nothing follows the settings screen here. The
                        // mute state is left as it was.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    } else {
                        mHandler.postDelayed(Runnable {
                            viewModel.showPermissionPop(this@UnityActivity,
                                LanguageManager.getInstance()
                                    .getValueByKey("key_meeting_permission_record_audio"),
                                LanguageManager.getInstance()
                                    .getValueByKey("key_meeting_permission_record_audio_content"), mBinding.viewLinePermissionLocation)
                        }, 500)
                        XXPermissions.with(this@UnityActivity)
                            // 申请单个权限
                            .permission(Permission.RECORD_AUDIO)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    allGranted: Boolean
                                ) {
                                    viewModel.dismissPermissionPop()
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    doNotAskAgain: Boolean
                                ) {
                                    viewModel.dismissPermissionPop()
                                    // LiveData value can only be set on the main thread. Both mute
                                    // flags are reset to false so the UI does not show an open
                                    // microphone after permission was refused.
                                    runOnUiThread {
                                        LiveDataBus.get().with(MeetingChatModel.CONTROL_OPEN_MUTE)
                                            .value = false
                                        viewModel.userOpenMute.value = false
                                    }
                                }
                            })
                    }
                }


            }, object : GoToVoiceSettingPopup.OnCancelListener {
                override fun onCancel() {
                    mHandler.postDelayed(Runnable {
                        viewModel.dismissPermissionPop()
                    }, 500)

                }


            })
        XPopup.Builder(this).autoDismiss(false)
            .hasNavigationBar(true)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : XPopupCallback {
                override fun onShow(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(
                    popupView: BasePopupView?,
                    height: Int
                ) {
                }

                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Float,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onClickOutside(popupView: BasePopupView?) {
                }
            }).dismissOnBackPressed(false)
            .asCustom(customDialog)
            .show()
    }

    private fun showAvRecordTisPopup(isAvRecord: Boolean) {
        //录制状态渲染
        showAvRecord(isAvRecord)
        // The record state is rendered first. registerUserIsFirstIn then runs whether or not
        // recording is on.
        registerUserIsFirstIn()

    }

    private fun showAvRecord(isAvRecord: Boolean) {
        // When recording is off, nothing changes here. The countdown view keeps its current
        // visibility.
        if (isAvRecord) {
            mBinding.tvCountdown.visibility = View.VISIBLE
            // The countdown starts at 5, and the view hides itself when the listener reports it
            // finished.
            mBinding.tvCountdown.startCountdown(5, object : CountdownTextView.OnCountdownFinishedListener {
                override fun onFinished() {
                    // 倒计时结束后的操作
                    mBinding.tvCountdown.visibility = View.GONE

                }
            })
        }

    }


}
