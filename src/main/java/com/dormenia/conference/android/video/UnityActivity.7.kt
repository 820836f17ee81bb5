package com.dormenia.conference.android.video

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RemarkNameReq
import com.dormenia.conference.android.base.http.Setting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.utils.CopyUtil
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.ObjectUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lzf.easyfloat.EasyFloat
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCRoomSettings

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    /**
     * These flags are shared by every instance in the process and outlive a single activity.
     */
    companion object {
        var ishare = false
        var isOtherUserShare = false
    }

    private var iSearchTips = false
    private var isH5Manager = false
    private var isMuteAll = false
    internal var isOpenCamera = false
    private var isOpenCaption = false
    private var isShowFloating = false
    private var isUnityInited = false
    internal lateinit var mBinding: ActivityMeetingChatBinding
    internal var mRTCEngine: KLRTCEngine? = null
    internal lateinit var meeterUtil: MeeterListUtil
    internal var meetingId: String? = null
    private var meetingInfo: MeetingDetailInfo? = null
    internal var myUserInfo: LoginInfoResponse? = null
    private var stateEvent = false
    internal var isOpenAudio = true
    private var virtualHumanUrl = "DigitalHuman_1"

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread.
     */
    internal val mHandler = Handler(Looper.getMainLooper())

    private fun initEventBus() {
        LiveEventBus.get<String>("switch_virtual_image_key_process").observe(this) { s ->
            virtualHumanUrl = s
            // The choice is always stored, but it is applied only once Unity is initialised.
            if (isUnityInited) {
                setVirtualTarget(virtualHumanUrl)
            }
        }
        //来电状态观察
        LiveEventBus.get<Int>("phone_status_key").observe(this) { integer ->
            when (integer) {
                // Status 0 resumes all subscribed streams, while 1 and 2 both pause them; any
                // other value is ignored.
                0 -> {
                    mRTCEngine?.resumeAllSubscribedStream(0)
                }
                1 -> {
                    mRTCEngine?.pauseAllSubscribedStream(0)
                }
                2 -> {
                    mRTCEngine?.pauseAllSubscribedStream(0)
                }
            }
        }
        LiveEventBus.get<String>("change_presenter_key").observe(this) {
            var userId = meeterUtil.presenter?.userId
            // With no presenter known, an empty id is passed.
            mRTCEngine?.transferPresenter(userId ?: "", it)
            mBinding.ivRingingMsg.visibility = View.GONE
        }

        LiveEventBus.get<ChangeManagerEvent>("change_manager_key").observe(this) { event ->
            isH5Manager = event.isH5Manager
            // A role value of 4 is sent when the flag is set and 1 when it is cleared. On success
            // the same value goes to meeterUtil, so the local list matches the engine.
            mRTCEngine?.changeUserRole(event.userId, if (event.isSet) { 4 } else { 1 }) {
                if (it.errCode == 0) {
                    meeterUtil.onLocalUserRoleChanged(event.userId, if (event.isSet) { 4 }
                    else { 1 })
                    // Toasts are suppressed when the change came with isH5Manager set.
                    if (event.isSet && !isH5Manager)
                        ToastUtils.show(String.format(LanguageManager.getInstance().getValueByKey("key_make_co_host_user_as"), event.userName))
                    else{
                        if (!isH5Manager)
                            ToastUtils.show(String.format(LanguageManager.getInstance().getValueByKey("key_canceled_setting_co_host_as"), event.userName))
                    }
                } else {
                    // On failure the engine message is shown only if it is not blank.
                    if (!it?.msg.isNullOrBlank())
                        ToastUtils.show(it.msg)
                }
            }
        }

        //自己的开麦/闭麦或他人的开麦/闭麦
        LiveEventBus.get<MuteUnmuteEvent>("mute_or_unmute_key")
            .observe(this) { it ->

                val loginInfoResponse =
                    myUserInfo
                // This is a null-safe equals on a nullable String: when the own user id is
                // unknown, the event is handled as another user's, unless the event's userId is
                // also null.
                if (loginInfoResponse?.userInfo?.userId.equals(it.userId)) {
                    //自己开麦/闭麦
                    if(!(XXPermissions.isGranted(this, Permission.RECORD_AUDIO))){
                        // Without microphone permission, only the permission request runs; the
                        // requested state in the event is dropped and isOpenAudio keeps its old
                        // value.
                        this.applyMicPermission( )
                    }else{
                        isOpenAudio = it.openOrCloseAudio
                        muteOrNot(null)
                    }
                } else {
                    mRTCEngine?.toggleUserMicrophone(it.userId, "", it.openOrCloseAudio)
                }
            }

        //自己开/关摄像头或他人开/关摄像头
        LiveEventBus.get<CameraEvent>("open_camera_or_not_key")
            .observe(this) { it ->
                val loginInfoResponse =
                    myUserInfo
                if (loginInfoResponse?.userInfo?.userId.equals(it.userId)) {
                    //自己开/关摄像头
                    if(!(XXPermissions.isGranted(this, Permission.CAMERA))){
                        // Same rule as the microphone: without camera permission, isOpenCamera is
                        // left unchanged and only the request runs.
                        this.applyCameraPermissin( )
                    }else{
                        isOpenCamera = it.openOrCloseVideo
                        openCameraOrNot(null)
                    }

                } else {
                    mRTCEngine?.toggleUserCamera(it.userId, "", it.openOrCloseVideo)
                }
            }

        //自己被踢出会议或他人被踢出会议
        LiveEventBus.get<KickUserEvent>("kick_user_key")
            .observe(this) { kickUserEvent ->
                Log.e("jiazaizhong_onExitRoom",kickUserEvent.userId+"===="+kickUserEvent.allowRejoin)
                mRTCEngine?.kickUser(kickUserEvent.userId, kickUserEvent.allowRejoin)
            }

        //全体静音/解除静音
        LiveEventBus.get<MuteUnmuteAllEvent>("mute_unmute_all_key")
            .observe(this) { it ->
                isMuteAll = true
                // The engine is muted first, then the room settings are pushed with the same mute
                // value.
                mRTCEngine?.muteAll(it.isMute)
                Log.e("jiazaizhong_control","MuteUnmuteAllEvent=="+it.isMute+"===="+it.allowUserOpenMicrophone)

                val klrtcRoomSettings = KLRTCRoomSettings()
                klrtcRoomSettings.isAllMute = it.isMute
                if (it.isMute){
                    // Allow-open is copied only when muting; on unmute it keeps the
                    // KLRTCRoomSettings default.
                    klrtcRoomSettings.isAllowUserOpenMicrophone = it.allowUserOpenMicrophone
                }
                Log.e("jiazaizhong_control","KLRTCRoomSettings()=="+klrtcRoomSettings.isAllMute+"===="+klrtcRoomSettings.isAllowUserOpenMicrophone)
                mRTCEngine?.changeRoomSettings(klrtcRoomSettings)
            }


        //修改个人名称
        LiveEventBus.get<ChangeUserNameEvent>("change_name_key")
            .observe(this) { event ->
                val remarkNameReq = RemarkNameReq()
                remarkNameReq.userId = event.userId
                remarkNameReq.meetingId = meetingId
                remarkNameReq.remarkName = event.name
                // 仅在无链接来源且非匿名用户时携带登录会话
                remarkNameReq.sessionId = if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()){
                    if (myUserInfo?.userInfo?.isAnonymous() == true) null else AppLocalData.getInstance().loginUserInfo?.sessionId
                }else {
                    null
                }
                // The own user id goes here when nobody is logged in or the user is anonymous.
                remarkNameReq.anonymousUserId =  if (AppLocalData.getInstance().loginUserInfo == null || myUserInfo?.userInfo?.isAnonymous() == true) myUserInfo?.userInfo?.userId else null

                viewModel.remarkName(remarkNameReq).observe(this) {
                    toast(LanguageManager.getInstance().getValueByKey("key_edit_success"))
                    LiveEventBus.get<String>("close_name_pop_key").post("CLOSE")
                }
            }

        //房间设置刷新     修改会议设置
        LiveEventBus.get<Setting>("room_setting_key")
            .observe(this) { it ->
                //房间修改会议设置
                Log.v("jiazaizhong_room_setting","==="+it)
                val roomSetting = ObjectUtil.getRoomSettingParam(it)
                Log.e("jiazaizhong_room_setting","param==="+roomSetting)
                mRTCEngine?.changeRoomSettings(roomSetting) }

        LiveEventBus.get<MutableList<*>>("unApplication_all_key").observe(this)
        {
            // Only an empty list resets the ring icon; a non-empty list leaves it unchanged.
            if (it.size == 0) {
                mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_no_msg)
            }

        }
        LiveEventBus.get<String>("copy_from_h5_key")
            .observe(this) { it ->
                if (meetingInfo != null){
                    val content = CopyUtil.inMeetingCopyContent(this,myUserInfo,meetingInfo!!)
                    CopyUtil.getCopyText(this, content, "")
                }
            }

        //邀请关闭回到app收到邀请弹窗
        LiveEventBus.get<ArrayList<*>>("search_send_invite_key")
            .observe(this) { it ->

                iSearchTips = true

                sendInviteBack(it as ArrayList<Child>)

            }

        LiveEventBus.get<CaptionSwitchEvent>("caption_switch_key")
            .observe(this) { it ->
                if (it.captionSwitch) {
                    // Captions are marked open only 5000 ms after the switch, while turning them
                    // off takes effect at once.
                    mHandler.postDelayed({
                        isOpenCaption = true
                    }, 5000)
                    if (it.captionH5Switch) {
                    } else {
                        CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_caption)
                        CustomToast.setGravity(Gravity.BOTTOM, 0, 260)
                        CustomToast.show(LanguageManager.getInstance().getValueByKey("key_enabled_subtitles"))
                    }

                } else
                {
                    isOpenCaption = false
                    hideCaption()
                }
            }

        //静音状态更新
        LiveEventBus.get<Boolean>("audio_state_key")
            .observe(this) { it ->
                stateEvent = it
            }
        //回调修改会议密码
        LiveEventBus.get<String>("modify_metting_psw_key")
            .observe(this) { it ->
                println("MODIFY_METTING_PSW_KEY")
                // The new password is kept only if the meeting details and their setting exist.
                meetingInfo?.setting?.meetingPwd = it.toString()
            }

        //会议室转写打开或关闭状态
        LiveEventBus.get<Boolean>("transter_open_close_click")
            .observe(this) { flag ->
                if (flag) {
                    openOrCloseTranscription( 1, false)
                } else {
                    openOrCloseTranscription( 0, false)
                }
            }


        //转写关闭状态时点击开启，提示是否开启 ，同意开启需要申请权限
        LiveEventBus.get<Boolean>("transter_close_apply_open")
            .observe(this) {
                mRTCEngine?.applyMediaAccess(2, true) {
                    if (it.errCode == 0) {
                        // The callback is posted to mHandler, which is bound to the main looper,
                        // so the toast and the list update run on the main thread.
                        mHandler.post(Runnable {
                            toast(LanguageManager.getInstance().getValueByKey("key_text_transcription_apply"))
                            // Media type 2 matches the type requested above, so the own user is
                            // listed as waiting for it. A failed request shows nothing.
                            meeterUtil.injectAttMediaUser(
                                
                                myUserInfo?.userInfo?.userId,
                                2
                            )
                        })
                    }
                }

            }

        LiveEventBus.get<Boolean>("transter_activity_stop")
            .observe(this) { flag ->

                if (flag) {
                    val loginUserInfo = AppLocalData.getInstance().loginUserInfo
                    if (loginUserInfo == null) {
                    } else {
                        val userInfo = loginUserInfo.userInfo
                        if (userInfo == null) {
                        } else {
                            if (userInfo.showFloating) {
                                // 获取顶层activity
                                val activityList: List<Activity> = ActivityLifeCycleManager.getInstance().getActivityList()
                                // The list must not be empty here; its last entry is taken as the
                                // top activity.
                                val topActivity = activityList[activityList.size - 1]
                                // The floating view appears only when the app is in the background
                                // and this activity is not on top.
                                if (!isAppInForeground(this)
                                    && topActivity.componentName.className != "com.dormenia.conference.android.video.UnityActivity" ) {
                                    showFloatingView()
                                }
                            } else {
                                // When floating is not allowed, it is hidden only while sharing,
                                // and only if it was showing.
                                if (ishare){
                                    if (isShowFloating){
                                        EasyFloat.hide("FloatingView")
                                    }
                                    isShowFloating = false
                                }
                            }
                        }
                    }
                } else {
                    hideFloatingView(true)
                }
            }
    }
}
