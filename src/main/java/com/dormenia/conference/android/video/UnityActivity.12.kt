package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.HostLeaveEndMeetingPopup
import com.dormenia.conference.android.base.dialog.SelectMeetingHostPopup
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.NetLevelInfo
import com.dormenia.conference.android.base.http.PushData
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.http.UserVoiceMessage
import com.dormenia.conference.android.base.manager.AssertManager
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.NetWorkUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.ObjectUtil
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil
import com.dormenia.conference.android.video.buss_util.VideoModuleUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AiHelperPopup
import com.dormenia.conference.android.video.dialog.ApplicationListPopup
import com.dormenia.conference.android.video.dialog.AttendeesMemberFragmentUtils
import com.dormenia.conference.android.video.dialog.LoadingPopup
import com.dormenia.conference.android.video.event.ChangeNameEvent
import com.dormenia.conference.android.video.event.ReqAudioEvent
import com.dormenia.conference.android.video.event.RequestVideoEvent
import com.dormenia.conference.android.video.manager.CaptionManager
import com.dormenia.conference.android.video.util.BgDrawableUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.symeren.rtcenginekit.api.KLRTCAudioVolumeInfo
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCEngineCallback
import com.symeren.rtcenginekit.api.KLRTCPCMAudioFrame
import com.symeren.rtcenginekit.api.KLRTCRoomSettings
import com.symeren.rtcenginekit.api.KLRTCTextureView
import com.symeren.rtcenginekit.api.KLRTCUserInfo
import com.symeren.rtcenginekit.api.KLRTCUserMediaAccessInfo
import com.symeren.rtcenginekit.api.KLRTCVideoFrame
import com.symeren.rtcenginekit.api.KLRTCVideoStats
import com.symeren.rtcenginekit.api.KLRTCVideoView
import java.nio.ByteBuffer
import java.util.Timer
import kotlinx.coroutines.launch
import unnamed.RenderNetLevelParams

/**
 * Meeting screen that drives one RTC engine session. Every engine callback below hands its view
 * and attendee-list work to mHandler, so that work runs on the main looper in arrival order.
 */
class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    companion object {
        /**
         * Companion flags are shared by every instance and outlive a recreated activity. They are
         * set and cleared only when a stream of type 1 becomes available or unavailable, and when
         * a sharing user exits.
         */
        var ishare = false
        var isOtherUserShare = false
    }

    var aiHostingOpen = false
    private var applicationListPopup: ApplicationListPopup? = null
    private var attendeesUtils: AttendeesMemberFragmentUtils? = null
    /**
     * Stays 0 until the first caption message is laid out. The caption handlers then set it to the
     * measured caption width.
     */
    private var captionWidth = 0
    private var currentSpeckUserId: String? = null //当前说话的人
    private lateinit var dialogUtil: VideoDialogUtil
    private var initTime = 0L
    private var isAppOnForeground = false
    private var isAvRecord = false
    var isCameraApply = false
    private var isChangeUrl = false
    private var isFromThird = false
    private var isHost = false
    var isMicropApply = false
    private var isMuteAll = false
    var isOpenCamera = false
    private var isOpenCaption = false
    private var isShowDialog = false
    private var isShowFloating = false
    private var isShowLocalVideo = false
    /**
     * Set once by OnSuperResolutionDisable; nothing in this class clears it again.
     */
    private var isSuperDisable = false //超分是否失效
    private var loadingPopup: LoadingPopup? = null
    lateinit var mBinding: ActivityMeetingChatBinding
    private var mCanOpenCamera = false
    /**
     * Cleared in onExitRoom only when mJoinRoomInProg is false, and the loading dialog is hidden
     * at the same time.
     */
    private var mExitRoomInProg = false
    /**
     * True from the moment enterRoom is called until onEnterRoom or onExitRoom clears it.
     */
    private var mJoinRoomInProg = false
    var mRTCEngine: KLRTCEngine? = null
    private var mRemoteKLRTCTextureView: KLRTCTextureView? = null
    var mRoomSettings: RoomSetting? = null

    //参会者相关拓展工具类
    lateinit var meeterUtil: MeeterListUtil
    var meetingId: String? = null
    private var meetingInfo: MeetingDetailInfo? = null
    private var modelBuf: ByteArray? = null
    var myUserInfo: LoginInfoResponse? = null
    /**
     * Null until the first onNetworkQualityEstimated call, so signal grids drawn before then
     * receive null.
     */
    private var netLevel: Int? = null
    private var netLevelInfo: NetLevelInfo? = null
    lateinit var rootView: View
    private var selectMeetingHostPopup: SelectMeetingHostPopup? = null
    private var showAiDialog: AiHelperPopup? = null
    /**
     * Together with a visible AI dialog, this flag decides whether local audio frames are
     * forwarded in onLocalAudioFrame.
     */
    private var stateEvent = false
    private var textPaint: TextPaint? = null
    var isOpenAudio = true
    /**
     * Value 2 takes another path in several places: no face check, no camera toggles, external
     * capturer publishing and realSelect on camera errors.
     */
    var meetingImageType = 3

    /**
     * Keyed by userId. The local preview view is looked up here by the user's own id after
     * entering the room.
     */
    private val videoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()

    /**
     * Keyed by userId. Lookups may yield null for users without a tile, and several ItemViewUtil
     * calls receive that null as is. It must stay a HashMap, because the 10020 and 10021 handlers
     * cast it to one.
     */
    private val containerMap: MutableMap<String, RelativeLayout> = HashMap()

    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Reset to 1 on every successful room entry.
     */
    var mLostCount = 0
    /**
     * Holds pending media requests while the application list popup is not open. When the popup is
     * open, its adapter holds them instead.
     */
    private var mediaAccessInfo: ArrayList<AttendeesList> = ArrayList()
    /**
     * A cancelled java.util.Timer accepts no further tasks. The plan update with meetingDuration
     * -1 cancels this one for the rest of the activity's life.
     */
    private val meetingEndCountdownTimer = Timer()
    /**
     * Set to -1 when the plan reports unlimited duration. On host end (reason 2), a value in 1..10
     * switches the exit text to the common meeting-end message.
     */
    private var meetingEndTime = 0L
    private var meetingLimitTime = 0L


    /**
     *权限同意成功后
     */
    fun onPermissionsGranted() {

        // Called once permissions are granted. It builds the engine config and the local user,
        // registers all callbacks, and then enters the room, in that order.
        LogUtils.log("onPermissionsGranted初始化")

        // Both calls run before AppLocalData's url is read for the host name below.
        meeterUtil.resetData()
        viewModel.setServiceUrl(isChangeUrl)

        val config: KLRTCEngine.Config = KLRTCEngine.Config()
        config.serverHostName = AppLocalData.getInstance().url.replace("https://", "").replace("http://", "")
        LogUtils.log(
            "入会地址：" + config.serverHostName + "：会议号：" + meetingId
                    + "：原始地址：" + AppLocalData.getInstance().originUrl + ":getFromLinkDomain:" + AppLocalData.getInstance().fromLinkDomain
        )
        config.logDir = VideoModuleUtil.createLogPath(this)
        config.logLevel = 1

        val userInfoSelf: KLRTCUserInfo = KLRTCUserInfo()
        userInfoSelf.appVersion = AppUtils.getVersionName(this)
        userInfoSelf.token = ""
        userInfoSelf.userId = myUserInfo?.userInfo?.userId
        userInfoSelf.userName = myUserInfo?.userInfo?.userName

        // Anonymous users are always sent as userType 2. Their personType in the shared login info
        // is also overwritten to 2, so later reads of personType see 2.
        if (myUserInfo?.userInfo?.isAnonymous == true) {
            userInfoSelf.userType = 2
            myUserInfo?.userInfo?.personType = 2
        } else {
            userInfoSelf.position = myUserInfo?.userInfo?.organize?.company?.position
            // Only personType 0, 1 and 3 are passed through. Anything else, including null and 2
            // for a non-anonymous user, is sent as 0.
            when (myUserInfo?.userInfo?.personType) {
                0 -> {
                    userInfoSelf.userType = 0
                }

                1 -> {
                    userInfoSelf.userType = 1
                }

                3 -> {
                    userInfoSelf.userType = 3
                }

                else -> {
                    userInfoSelf.userType = 0
                }
            }

        }
        userInfoSelf.headIcon = myUserInfo?.userInfo?.userIcon
        userInfoSelf.department = myUserInfo?.userInfo?.organize?.company?.department
        userInfoSelf.company = myUserInfo?.userInfo?.organize?.company?.companyName
        userInfoSelf.position = myUserInfo?.userInfo?.organize?.company?.position
        userInfoSelf.abbreviateName = myUserInfo?.userInfo?.nickName
        // Every join requests role 1. Later role changes arrive through onUserRoleChanged and
        // onPresenterChanged.
        userInfoSelf.role = 1

        // The engine is a singleton. initialize and setCallback run before enterRoom so that
        // callbacks raised by entering reach this listener.
        mRTCEngine = KLRTCEngine.getInstance()
        mRTCEngine?.initialize(this, config)
        mRTCEngine?.setCallback(object : KLRTCEngineCallback {

            override fun onUserVideoAvailable(
                remoteUserId: String,
                streamType: Int,
                available: Boolean,
                numLayers: Int
            ) {


                LogUtils.log("onUserVideoAvailable:$remoteUserId" + "类型" + streamType + available)
                try {
                    // The try only covers scheduling the Runnable. An exception inside the posted
                    // body is thrown later on the main thread, not caught here.
                    mHandler.post(Runnable {


                        LiveEventBus.get<Any>("is_open_camera_key")
                            .post(RequestVideoEvent(available, remoteUserId))

                        // Only the first attendee with this id is updated. An unknown id changes
                        // no list entry, but the tile and event updates below still run.
                        val list = meeterUtil.allList.filter {
                            it.userId == remoteUserId
                        }

                        if (list.isNotEmpty()) {
                            list[0].streamRemoteCamera = available
                        }


                        // A stopped video shows an empty signal grid (0). A started one shows the
                        // current netLevel, which may still be null.
                        if (!available) {
                            ItemViewUtil.setItemSignalGrid(containerMap[remoteUserId], 0)

                        } else {
                            ItemViewUtil.setItemSignalGrid(containerMap[remoteUserId], netLevel)
                        }

                        addIsOpenCameraVideoView(available, remoteUserId, streamType)

                        // 1 为屏幕共享流
                        if (streamType == 1) {
                            if (available) {
                                ishare = true
                                isOtherUserShare = true
                                showFloatingView()
                            } else {
                                ishare = false
                                isOtherUserShare = false
                                hideFloatingView(false)
                            }
                        }


                    })

                } catch (e: Exception) {
                    println(e.toString())
                    LogUtils.log("onUserVideoAvailable:" + e.toString())

                }

            }

            override fun onUserAudioAvailable(remoteUserId: String, streamType: Int, available: Boolean) {


                LogUtils.log("onUserAudioAvailable:" + remoteUserId)

                try {
                    mHandler.post(Runnable {
                        // The mic event is posted before the attendee lookup, so listeners hear
                        // about unknown users too. The rest of the block returns early for them.
                        LiveEventBus.get<Any>("is_open_mic_key")
                            .post(ReqAudioEvent(available, remoteUserId))

                        val userInfo = meeterUtil.allList.firstOrNull { it.userId == remoteUserId } ?: return@Runnable

                        Log.e(
                            "jiazaizhong_AudioAvailable",
                            "".plus(userInfo.userName).plus("===").plus(userInfo.volume).plus("=====")
                                .plus(available)
                        )

                        // isPersonOpenAudio is updated before setInspireBgRlVisit and the attendee
                        // refresh below, so both read the new state.
                        if (available) {
                            userInfo.isPersonOpenAudio = true

                            ItemViewUtil.setItemMuteIvMute(containerMap[userInfo.userId])
                        } else {
                            userInfo.isPersonOpenAudio = false

                            ItemViewUtil.setItemMuteIvClear(containerMap[userInfo.userId])
                        }

                        if (myUserInfo?.userInfo?.userId != userInfo.userId) {
                            if (userInfo.isPersonOpenAudio) {
                                ItemViewUtil.setItemMuteIvMute(containerMap[userInfo.userId])
                            } else {
                                ItemViewUtil.setItemMuteIvClear(containerMap[userInfo.userId])

                            }
                        }

                        setInspireBgRlVisit()

                        LiveEventBus.get<Any>("meet_refresh_attendees_key")
                            .post(meeterUtil.getAttendList())

                    })
                } catch (e: Exception) {
                    LogUtils.log("onUserAudioAvailable:" + e.toString())
                }


            }

            override fun onTryToReconnect() {
                super.onTryToReconnect()
                LogUtils.log("SDK 回调onTryToReconnect 展示网络异常信息")
                mHandler.post(Runnable {
                    // Meeting controls stay disabled and the banner stays shown until
                    // onConnectionRecovery reverses both.
                    viewModel.setMeetingEnable(false)
                    mBinding.clNetworkConnect.visibility = View.VISIBLE
                    ItemViewUtil.setItemSignalGrid(containerMap[myUserInfo?.userInfo?.userId], 0)
                })
            }

            override fun onConnectionRecovery() {
                LogUtils.log("SDK 回调onConnectionRecovery 关闭网络异常信息")
                mHandler.post(Runnable {
                    viewModel.setMeetingEnable(true)
                    mBinding.clNetworkConnect.visibility = View.GONE
                    // postAcrossProcess also reaches listeners in other processes.
                    // onConnectionLost sends false on the same key.
                    LiveEventBus.get<Boolean>("transter_net_connection_recovery").postAcrossProcess(true)
                })
            }

            /**
             * 全量媒体申请列表回调
             */
            override fun OnMediaAccessAppliedList(applyList: ArrayList<KLRTCUserMediaAccessInfo>?) {

                Log.e("SDK=========", "OnMediaAccessAppliedList$applyList")
                // The list is cleared at once and rebuilt 500 ms later from the full list, so
                // stale entries never survive a full update. For a null or empty list, or a user
                // who is not role 0 or 4, it stays empty and the ring icon is left unchanged.
                mediaAccessInfo.clear()

                mHandler.postDelayed({
                    applyList?.let { list ->

                        if (list.isEmpty()) {
                            return@postDelayed
                        }

                        // 仅角色 0 与 4 处理申请
                        if (!(meeterUtil.getMe()?.role == 0 || meeterUtil.getMe()?.role == 4)) return@postDelayed

                        list.forEach {
                            // makeMediaUser may return null. That entry is left out of
                            // mediaAccessInfo, but injectAttMediaUser still runs for every
                            // applicant.
                            val makeMediaUser = meeterUtil.makeMediaUser(it.userId, it.mediaType())
                            if (makeMediaUser != null) {
                                mediaAccessInfo.add(makeMediaUser)
                            }
                            meeterUtil.injectAttMediaUser(it.userId, it.mediaType())


                        }

                        if (mediaAccessInfo.size > 0) {
                            // The count is formatted into the localized template. Three pending
                            // applicants, for example, fill the placeholder with "3".
                            val s = String.format(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_meeting_apply_msg_handle"), mediaAccessInfo.size.toString()
                            )
                            ToastUtils.show(s)
                            mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_msg)


                        }

                    }
                }, 500L)


            }

            /**
             * 自己的媒体申请被处理后的回调
             */
            override fun OnMediaAccessReplied(mediaType: Int, isApprove: Boolean) {

                mHandler.post {
                    // The user's own pending request of this media type is removed whether it was
                    // approved or rejected.
                    meeterUtil.removeAttMediaUser(myUserInfo?.userInfo?.userId, mediaType)

                    if (!isApprove) {  //申请被拒绝

                        // Rejection messages differ by type. Type 0 uses the centred custom toast;
                        // types 1 and 2 use ToastUtils. Any other type shows nothing.
                        if (mediaType == 0) {
                            CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_caption)
                            CustomToast.setGravity(Gravity.CENTER)
                            CustomToast.show(LanguageManager.getInstance().getValueByKey("key_reject_unmuted"))
                        } else if (1 == mediaType) {
                            ToastUtils.show(
                                LanguageManager.getInstance().getValueByKey("key_approved_request")
                            )
                        } else if (2 == mediaType) {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_allow_strat"))
                        }

                    } else {
                        // An approved type 2 only dismisses the cross-process prompt. Other
                        // approved types ask first: type 1 then opens the camera, and every other
                        // type unmutes audio.
                        if (mediaType == 2) {
                            LiveEventBus.get<Boolean>("transter_agree_dissmiss").postAcrossProcess(true)
                        } else {
                            dialogUtil.agreeAudioDialog(this@UnityActivity, mediaType,
                                object : VideoDialogUtil.AgreeCameraOrAudioListener {
                                    override fun onAgree() {
                                        if (mediaType == 1) {
                                            isOpenCamera = true
                                            openCameraOrNot()
                                        } else {
                                            isOpenAudio = true
                                            muteOrNot()
                                        }
                                    }
                                })
                        }


                    }

                    // The first flag is true only for type 0 and the second only for type 1, so a
                    // type 2 reply clears neither hand.
                    clearRingHand(
                        mediaType == 0,
                        1 == mediaType
                    )

                    LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())

                }
            }

            /**
             * 收到其他用户发起或取消媒体申请的回调
             */
            override fun OnUserMediaAccessApplied(
                peerId: String?,
                mediaType: Int,
                shouldApply: Boolean
            ) {

                mHandler.post {
                    if (shouldApply) {  //发起申请
                        val makeMediaUser = meeterUtil.makeMediaUser(peerId, mediaType)
                        if (applicationListPopup != null) {
                            if (makeMediaUser != null) {
                                // The !! requires an open popup to have an adapter with a data
                                // list. Duplicates are detected through AttendeesList equality.
                                val contains =
                                    applicationListPopup?.applicationAdapter?.datas?.contains(
                                        makeMediaUser
                                    )!!
                                if (!contains) {
                                    applicationListPopup?.applicationAdapter?.addFirstData(
                                        makeMediaUser
                                    )

                                }
                            }

                        } else {

                            // While the popup is closed, requests collect here and the same
                            // equality check drops duplicates.
                            if (makeMediaUser != null && !(mediaAccessInfo.contains(makeMediaUser))) {
                                mediaAccessInfo.add(makeMediaUser)
                            }
                        }

                        if (makeMediaUser != null) {
                            // Types 0 and 1 show a toast naming the applicant. Type 2 goes to
                            // userApplyTranscription instead. A null applicant gets neither.
                            when (mediaType) {
                                0 -> {
                                    toast(
                                        StringUtil.getStringNotNull(makeMediaUser.userName) + " " + LanguageManager.getInstance()
                                            .getValueByKey("key_request_unmute")
                                    )
                                }

                                1 -> {  //开启摄像头
                                    toast(
                                        StringUtil.getStringNotNull(makeMediaUser.userName) + " " + LanguageManager.getInstance()
                                            .getValueByKey("key_turnon_video")
                                    )

                                }

                                2 -> {
                                    userApplyTranscription(
                                        makeMediaUser.userName,
                                        peerId,
                                        myUserInfo?.userInfo?.userId
                                    )


                                }
                            }

                        }
                        // The ring icon switches to "has messages" on every new request, even when
                        // makeMediaUser returned null.
                        mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_msg)

                        if ((applicationListPopup?.applicationAdapter?.datas?.isNotEmpty())==true) {
                            applicationListPopup?.uiDataChange(true)
                        }

                        meeterUtil.injectAttMediaUser(peerId, mediaType)
                    } else { //取消申请

                        // A cancel removes only the entry matching both userId and mediaType.
                        // Entries with a null mediaType never match.
                        meeterUtil.removeAttMediaUser(peerId, mediaType)

                        if (applicationListPopup != null) {
                            val find =
                                applicationListPopup?.applicationAdapter?.datas?.find {
                                    return@find it.userId == peerId && null != it.mediaType && mediaType == it.mediaType
                                }

                            if (find != null) {
                                applicationListPopup?.applicationAdapter?.removeData(find)
                            }
                            if (applicationListPopup?.applicationAdapter?.datas?.size == 0) {
                                applicationListPopup?.uiDataChange(false)
                                // The ring icon returns to "no messages" only once no pending
                                // request is left in whichever list is active.
                                mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_no_msg)

                            }

                        } else {
                            val find = mediaAccessInfo.find {
                                return@find it.userId == peerId && null != it.mediaType && mediaType == it.mediaType
                            }
                            if (find != null && mediaAccessInfo.contains(find)) {
                                mediaAccessInfo.remove(find)
                            }
                            if (mediaAccessInfo.size == 0) {
                                mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_no_msg)

                            }
                        }

                        // Every cancel dismisses the cross-process prompt, whatever its media
                        // type.
                        LiveEventBus.get<Any>("transter_agree_dissmiss").postAcrossProcess(true)

                    }
                    LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())
                }
            }

            /**
             * 本地音频帧回调，AI 助手弹框显示时上送音频
             */
            override fun onLocalAudioFrame(frame: KLRTCPCMAudioFrame): Boolean {
                // Frames are forwarded only while the AI dialog is shown and stateEvent is set.
                // The frame is passed on to super either way.
                if (showAiDialog?.isShow == true && stateEvent) {
                    viewModel.addAndSendLocalAudioFrame(frame)
                }
                return super.onLocalAudioFrame(frame)
            }


            /**
             * 人脸检测回调
             */
            override fun onRenderLocalVideoFrame(frame: KLRTCVideoFrame) {
                super.onRenderLocalVideoFrame(frame)

                // The type is checked again inside both callbacks, because checkFace completes
                // later and meetingImageType may have changed to 2 by then.
                if (meetingImageType == 2) {
                    return
                }

                viewModel.checkFace(frame, OnSuccessListener<String> {
                    if (it != null) {
                        if (meetingImageType == 2) {
                            return@OnSuccessListener
                        }
                        checkIn(true, it)
                    }
                }, OnFailureListener {
                    if (meetingImageType == 2) {
                        return@OnFailureListener
                    }
                    // A failure whose message equals the number of check-in durations, for example
                    // "3" for three durations, shows the toast only if no check had succeeded yet.
                    if (it.message == (meetingInfo?.checkInDuration?.size ?: 0).toString()) {
                        if (!viewModel.checkSuccess) {
                            ToastUtils.show(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_main_unable")
                            )
                        }
                    }

                })


                // The local frame is mirrored into the floating view only when the floating view
                // is shown and set to local video.
                if (isShowFloating && isShowLocalVideo) {
                    mRemoteKLRTCTextureView?.renderFrame(frame)
                }

            }


            override fun onEnterRoom(success: Boolean, result: Int) {
                LogUtils.log("onEnterRoom")

                // initTime is taken just before enterRoom, so this logs the join latency in
                // milliseconds.
                LogUtils.log("SDK回调onEnterRoom消耗时长:" + (System.currentTimeMillis() - initTime))
                //入会成功，关闭加载弹框，生成自己并展示自己的
                mHandler.post(Runnable {
                    viewModel.setMeetingEnable(true)
                    loadingPopup?.dismiss()
                    // Neither success nor result is checked. The whole posted block runs for every
                    // onEnterRoom.
                    mLostCount = 1
                    startCountDownTimer()
                    showAvRecordTisPopup(isAvRecord)


                    mBinding.clNetworkConnect.visibility = View.GONE

                    // Created only once, so a later re-entry keeps the existing net level info.
                    if (netLevelInfo == null) {
                        netLevelInfo = NetLevelInfo()
                    }
                    mJoinRoomInProg = false

                    // The user's own tile is built unless both isMicropApply and isCameraApply are
                    // set. Camera state counts only with CAMERA permission. Audio is unmuted only
                    // with RECORD_AUDIO permission; without it the engine is not unmuted and the
                    // tile keeps its default audio state.
                    if (!isMicropApply || !isCameraApply) {

                        val makeUser = ObjectUtil.makeUser(userInfoSelf)
                        makeUser.nickName = myUserInfo?.userInfo?.nickName

                        makeUser.isPersonOpenCamera = if (XXPermissions.isGranted(
                                this@UnityActivity,
                                "android.permission.CAMERA"
                            )
                        ) isOpenCamera else false
                        if (isOpenAudio) {
                            if (XXPermissions.isGranted(this@UnityActivity, "android.permission.RECORD_AUDIO")) {
                                makeUser.isPersonOpenAudio = true
                                mRTCEngine?.muteLocalAudio(false, "")
                                mBinding.tvAudioText.text =
                                    LanguageManager.getInstance().getValueByKey("key_silence")
                                mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
                            }
                        } else {
                            makeUser.isPersonOpenAudio = false
                            mRTCEngine?.muteLocalAudio(true, "")
                            mBinding.tvAudioText.text =
                                LanguageManager.getInstance().getValueByKey("key_mute_silence")
                            mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)

                        }
                        addVideoView(makeUser)

                    }
                    // The preview target is the view stored for the user's own id. If no tile
                    // exists yet, the lookup gives null.
                    mRTCEngine?.setCameraPreviewRenderView((videoViewMap[userInfoSelf.userId] as KLRTCVideoView?))
                    video1080Push()
                    // The camera opens only when isOpenCamera is set and permission is held. Type
                    // 2 instead enables the external capturer and publishes its stream.
                    if (isOpenCamera) {
                        if (XXPermissions.isGranted(this@UnityActivity, "android.permission.CAMERA")) {
                            mRTCEngine?.openCamera(mCameraPosition, "", null)
                        }
                    }
                    if (meetingImageType == 2) {
                        mRTCEngine?.setExternalVideoCapturerEnabled(true)
                        mRTCEngine?.startPublishVideoStream("")
                    }
                    updateCameraButton()

                    // Camera opening is allowed only 2000 ms after entering, and any focused
                    // input's keyboard is hidden at that point.
                    mHandler.postDelayed({
                        mCanOpenCamera = true
                        val view = this@UnityActivity.getCurrentFocus()
                        if (view != null) {
                            KeyboardsUtils.hintKeyBoards(view)
                        }
                    }, 2000)

                })

                // Runs on the callback's own thread right away, not in the posted block, and for
                // every onEnterRoom call.
                viewModel.reportOutMeeting(myUserInfo?.userInfo?.userId, meetingInfo)


            }

            /**
             * 用户角色变更回调
             */
            override fun onUserRoleChanged(userId: String, role: Int) {
                LogUtils.log("onUserRoleChanged:" + userId + "... " + role)

                mHandler.post(Runnable {
                    // A true result sets host state and the End label, false sets the Leave label,
                    // and null leaves both unchanged. The cross-process role event carries the
                    // opposite of isHost: false when host.
                    val flag = meeterUtil.onUserRoleChanged(userId, role, this@UnityActivity)

                    if (flag == true) {
                        isHost = true
                        mBinding.tvEnd.text =
                            LanguageManager.getInstance().getValueByKey("key_end")
                        Log.e("SDK=========", "onUserRoleChanged000${flag}")

                        LiveEventBus.get<Boolean>("modify_metting_role_key").postAcrossProcess(false)

                    } else if (flag == false) {
                        isHost = false
                        mBinding.tvEnd.text =
                            LanguageManager.getInstance().getValueByKey("key_leave")
                        LiveEventBus.get<Boolean>("modify_metting_role_key").postAcrossProcess(true)

                    }
                    LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())
                    setLayoutParam()
                    refreshRecordUi(viewModel.getMeetingRecordStatus())
                    if (myUserInfo?.userInfo?.userId == userId) {
                        // Only the user's own change is forwarded. Roles 1 and 2 send false, role
                        // 4 sends true, and any other role sends nothing.
                        when (role) {
                            1, 2 -> {
                                LiveEventBus.get<Boolean>("modify_metting_manager_role_key").postAcrossProcess(false)
                            }
                            4 -> {
                                LiveEventBus.get<Boolean>("modify_metting_manager_role_key")
                                    .postAcrossProcess(true)
                            }
                        }
                    }


                })
            }

            override fun onPresenterChanged(
                operatorId: String,
                oldPresenterId: String?,
                newPresenterId: String
            ) {
                super.onPresenterChanged(operatorId, oldPresenterId, newPresenterId)

                // The delay is 1300 ms while the attendee list is still empty and 200 ms
                // otherwise, so the new presenter can be resolved from the list. Role 0 for the
                // user here means host.
                mHandler.postDelayed({
                    meeterUtil.setNewPresenter(newPresenterId)
                    meeterUtil.getMe()?.let {
                        if (it.role == 0) {
                            isHost = true
                            mBinding.tvEnd.text =
                                LanguageManager.getInstance().getValueByKey("key_end")
                            LiveEventBus.get<Boolean>("modify_metting_role_key")
                                .postAcrossProcess(false)
                        } else {
                            isHost = false
                            mBinding.tvEnd.text =
                                LanguageManager.getInstance().getValueByKey("key_leave")
                            LiveEventBus.get<Boolean>("modify_metting_role_key")
                                .postAcrossProcess(true)

                        }
                    }
                    LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())

                    setLayoutParam()
                    refreshRecordUi(viewModel.getMeetingRecordStatus())


                    // Toast cases are tried in order and the first match returns. Case 1: the
                    // owner took the host back from someone else and the owner is the user.
                    if ((meetingInfo?.ownerId == operatorId) && newPresenterId == (myUserInfo?.userInfo?.userId) && meetingInfo?.ownerId == myUserInfo?.userInfo?.userId && !oldPresenterId.isNullOrEmpty()) { //被创建者收回 oldPresenterId不为空
                        Log.e("jiazaizhong_presenter", "会议发起者收回主持人")
                        ToastUtils.show(
                            LanguageManager.getInstance()
                                .getValueByKey("key_you_have_reclaimed_the_host")
                        )
                        return@postDelayed
                    }

                    // Case 2: the user reassigned the role away from the owner to themselves.
                    if ((oldPresenterId != null) && (meetingInfo?.ownerId == oldPresenterId) && newPresenterId == (myUserInfo?.userInfo?.userId) && operatorId == myUserInfo?.userInfo?.userId) {
                        Log.e("jiazaizhong_presenter", "会议发起者指定主持人收回主持人")
                        ToastUtils.show(
                            LanguageManager.getInstance()
                                .getValueByKey("key_you_have_reclaimed_the_host")
                        )
                        return@postDelayed
                    }

                    // Case 3: the owner took the role from the user.
                    if (oldPresenterId == myUserInfo?.userInfo?.userId && operatorId == meetingInfo?.ownerId && (operatorId == newPresenterId)) {//收回主持人
                        Log.e("jiazaizhong_presenter", "被收回支持人权限")
                        ToastUtils.show(
                            LanguageManager.getInstance()
                                .getValueByKey("key_has_been_reclaimed")
                        )
                        return@postDelayed
                    }

                    // Any other assignment to the user shows the plain "you are host" toast.
                    if (newPresenterId == myUserInfo?.userInfo?.userId) {
                        Log.e("jiazaizhong_presenter", "指定主持人")
                        ToastUtils.show(
                            LanguageManager.getInstance()
                                .getValueByKey("key_as_the_host_of_the_meeting")
                        )
                    }



                }, if (meeterUtil.allList.isEmpty()) 1300 else 200)


            }

            /**
             * 退出房间回调
             */
            override fun onExitRoom(reason: Int) {
                LogUtils.log("调用onExitRoom:" + reason)

                mHandler.post(Runnable {

                    Log.e("jiazaizhong_exit", "退出原因" + reason)

                    // An exit during a join only clears the join flag. Otherwise a pending exit
                    // hides the loading dialog.
                    if (mJoinRoomInProg) {
                        mJoinRoomInProg = false
                    } else if (mExitRoomInProg) {
                        loadingDialog?.hideDialog()
                        mExitRoomInProg = false
                    }

                    // Reason 0 leaves the meeting. When launched from a third party or in the
                    // foreground, exitMeet is sent and the activity finishes at once. Otherwise it
                    // waits for the LiveData result, which LiveData delivers only once this
                    // activity is at least started again.
                    when (reason) {
                        0 ->{
                            loadingDialog?.show()
                            val id = if (myUserInfo?.userInfo?.isAnonymous == true) {
                                myUserInfo?.userInfo?.userId
                            } else {
                                null
                            }
                            LogUtils.log("调用后台退出会议meetingmanager/exit接口")
                            if (isFromThird || isAppOnForeground) {
                                viewModel.exitMeet(
                                    if (isAnonymous()) null else myUserInfo?.sessionId,
                                    meetingId,
                                    id
                                )
                                finish()
                            } else {
                                viewModel.exitMeet(
                                    if (isAnonymous()) null else myUserInfo?.sessionId,
                                    meetingId,
                                    id
                                ).observe(
                                    this@UnityActivity
                                ) {
                                    loadingDialog?.dismiss()
                                    LogUtils.log("调用meetingmanager/exit 回调结果完毕")
                                    finish()
                                }
                            }
                        }

                        // Reason 3 ends the meeting for everyone. It sends the end notice and
                        // calls endMeet; isFromThird is not consulted here.
                        3 -> {
                            loadingDialog?.show()

                            val id = if (myUserInfo?.userInfo?.isAnonymous == true) {
                                myUserInfo?.userInfo?.userId
                            } else {
                                null
                            }
                            LogUtils.log("调用后台退出会议meetingmanager/end 接口")
                            viewModel.sendMeetingEnd(
                                meetingInfo,
                                this@UnityActivity,
                                isAnonymous()
                            )
                            if (isAppOnForeground) {
                                viewModel.endMeet(
                                    if (isAnonymous()) null else myUserInfo?.sessionId,
                                    meetingId,
                                    id
                                )
                                finish()
                            } else {
                                viewModel.endMeet(
                                    if (isAnonymous()) null else myUserInfo?.sessionId,
                                    meetingId,
                                    id
                                ).observe(
                                    this@UnityActivity
                                ) {
                                    loadingDialog?.dismiss()
                                    LogUtils.log("调用meetingmanager/end 回调结果完毕")
                                    finish()
                                }
                            }


                        }

                        // Reasons 1 and 2 show a blocking popup that can be closed neither by
                        // touch nor by back. The activity finishes only from the popup's action.
                        1, 2 -> {
                            var desc = if (reason == 1) {
                                LanguageManager.getInstance().getValueByKey("key_already_out")
                            } else {
                                LanguageManager.getInstance()
                                    .getValueByKey("key_meeting_host_end_meeting")
                            }
                            if (reason == 2) {
                                viewModel.sendMeetingEnd(
                                    meetingInfo,
                                    this@UnityActivity,
                                    isAnonymous()
                                )

                                // A remaining end time of 1 to 10 (5, say) swaps in the common end
                                // message. Values of 0, -1 or 11 keep the host-ended text.
                                if (meetingEndTime in 1..10) {
                                    desc = LanguageManager.getInstance().getValueByKey("key_common_meeting_end")
                                }
                            }

                            // The popup is anchored on the topmost tracked activity. An empty
                            // activity list throws here.
                            val activity =
                                ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size - 1]

                            val popupView = HostLeaveEndMeetingPopup(activity, desc) { finish() }

                            XPopup.Builder(this@UnityActivity)
                                .autoDismiss(false)
                                .hasNavigationBar(false)
                                .dismissOnTouchOutside(false) //设置空白部分是否可以消失
                                .dismissOnBackPressed(false) //是否可以返回消失
                                .setPopupCallback(object : SimpleCallback() {
                                }).asCustom(popupView).show()

                            // Only reason 1 reports the removal through beKill, after the popup is
                            // shown.
                            if (reason == 1){
                                viewModel.beKill(meetingInfo)
                            }

                        }

                        else -> {
                            ToastUtils.show(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_meeting_base_network_error")
                            )
                            finish()
                        }
                    }
                })

            }

            /**
             * 监听别人入会 ，房间内人数增加时候回调
             */
            override fun onUserEnter(userInfo: KLRTCUserInfo) {
                LogUtils.log("onUserEnter:" + userInfo.userId)

                mHandler.post(Runnable {

                    addVideoView(ObjectUtil.makeUser(userInfo))

                    // While the host picker is open, it is refreshed with everyone except the user
                    // and AI hosting entries. If nobody is left, upData is not called and the
                    // picker keeps its previous list.
                    if (selectMeetingHostPopup?.isShow == true) {
                        val filter = meeterUtil.allList.filter {
                            it.userId != myUserInfo?.userInfo?.userId
                        }.filter {
                            !it.isAIHosting
                        }.ifEmpty {
                            null
                        }
                        filter?.let {
                            selectMeetingHostPopup?.upData(filter)
                        }

                    }

                })
            }

            /**
             * 扩展信令消息，按指令分发处理
             */
            override fun OnSignalingExtendMsg(command: Int, body: String?) {
                super.OnSignalingExtendMsg(command, body)
                mHandler.post(Runnable {
                    // Command codes from the signalling channel. A code not listed here is
                    // ignored.
                    when (command) {
                        10005 -> receiveAiHostingJoinMsg(body)

                        10006 -> {
                            println("command " + command + " ,body " + body)
                            persenterOpenOrCloseTranscription(body)
                        }

                        10008 -> transcriptionMessage(body)

                        // Captions are drawn only while captions are on, and any exception in this
                        // block is silently dropped. Messages with lang "noset" feed the single
                        // caption rows. Others feed the language rows, but only "zh-CN" with
                        // interpreter "cn" and "en-US" with interpreter "en" are shown.
                        10009 -> {
                            try {
                                if (isOpenCaption) {
                                    if (!body.isNullOrEmpty()) {
                                        val message = GsonUtil.fromJson(body, UserVoiceMessage::class.java)
                                        if (message?.data?.lang == "noset") {
                                            // With single-language mode and an interpreter set,
                                            // the plain caption area stays hidden.
                                            if (!AppLocalData.getInstance().transterDoubleLanguage
                                                && !AppLocalData.getInstance().transterInterpreter.isNullOrEmpty()
                                            ) {
                                                mBinding.topCl.visibility = View.GONE
                                                mBinding.idTopMargin.visibility = View.GONE
                                                return@Runnable
                                            }
                                            mBinding.topCl.visibility = View.VISIBLE
                                            if (!message.data?.message.isNullOrEmpty()) {
                                                val uid = message.data?.uid
                                                if (!uid.isNullOrEmpty()) {
                                                    if (mBinding.clVideoCaption.visibility == View.GONE) {
                                                        mBinding.clVideoCaption.visibility = View.VISIBLE
                                                        mBinding.clVideoTip.visibility = View.VISIBLE
                                                        mBinding.tvFirst.visibility = View.VISIBLE
                                                    }
                                                    // Width is measured after layout: the caption view's
                                                    // width minus 7 dp, or the screen width minus 75 dp
                                                    // when that is not positive. On a 1080 px screen at
                                                    // density 3, the fallback is 1080 - 225 = 855 px.
                                                    // The post runs after this message has already been
                                                    // added below.
                                                    if (captionWidth <= 0 || textPaint == null) {
                                                        mBinding.tvFirst.post {
                                                            captionWidth = mBinding.tvFirst.measuredWidth - DensityUtil.dip2px(this@UnityActivity, 7)
                                                            if (captionWidth <= 0) {
                                                                captionWidth = DensityUtil.getScreenWidth(this@UnityActivity) - DensityUtil.dip2px(this@UnityActivity, 75)
                                                            }
                                                            textPaint = mBinding.tvFirst.paint
                                                            textPaint?.let {
                                                                CaptionManager.getInstance().setCaptionManagerData(captionWidth, it)
                                                            }
                                                        }
                                                    }
                                                    // The first attendee with the speaker's uid supplies
                                                    // icon and nickname. An unknown uid keeps the values
                                                    // sent in the message.
                                                    val users = meeterUtil.allList.filter { it.userId == uid }.ifEmpty { null }
                                                    users?.let {
                                                        message.data?.userIcon = it[0].userIcon
                                                        message.data?.nickName = it[0].nickName
                                                    }
                                                    val messages = CaptionManager.getInstance().addUserMessage(message)
                                                    if (messages.isNotEmpty()) {
                                                        viewModel.setTime(System.currentTimeMillis())
                                                        // With two messages, line one shows the first
                                                        // message's firstMessage and line two the second
                                                        // message's secondMessage. With one message, its
                                                        // second line shows only when non-empty.
                                                        if (messages.size == 2) {
                                                            mBinding.clSecondHeadInfo.visibility = View.VISIBLE
                                                            mBinding.tvFirst.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                            mBinding.tvFirstSecond.visibility = View.GONE
                                                            mBinding.tvSecondSecond.visibility = View.GONE
                                                            mBinding.tvSecond.visibility = View.VISIBLE
                                                            mBinding.tvSecond.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[1].secondMessage))
                                                        } else {
                                                            mBinding.clSecondHeadInfo.visibility = View.GONE
                                                            if (messages[0].secondMessage.isNullOrEmpty()) {
                                                                mBinding.tvFirstSecond.visibility = View.GONE
                                                                mBinding.tvFirst.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                            } else {
                                                                mBinding.tvFirstSecond.visibility = View.VISIBLE
                                                                mBinding.tvFirst.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                                mBinding.tvFirstSecond.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].secondMessage))
                                                            }
                                                        }
                                                        loadImage(messages)
                                                    }
                                                }
                                            }
                                        } else {
                                            // With no interpreter chosen, the translated rows are
                                            // hidden and the message is dropped.
                                            if (AppLocalData.getInstance().transterInterpreter.isNullOrEmpty()) {
                                                mBinding.idTopMargin.visibility = View.GONE
                                                mBinding.clSecondHeadInfoLanguage.visibility = View.GONE
                                                mBinding.clFirstHeadInfoLanguage.visibility = View.GONE
                                                return@Runnable
                                            }
                                            if (!AppLocalData.getInstance().transterDoubleLanguage
                                                && !AppLocalData.getInstance().transterInterpreter.isNullOrEmpty()
                                            ) {
                                                mBinding.idTopMargin.visibility = View.GONE
                                            } else {
                                                mBinding.idTopMargin.visibility = View.VISIBLE
                                            }
                                            if (AppLocalData.getInstance().transterInterpreter == "cn" && message?.data?.lang == "zh-CN") {
                                                if (!message.data?.message.isNullOrEmpty()) {
                                                    val uid = message.data?.uid
                                                    if (!uid.isNullOrEmpty()) {
                                                        if (mBinding.clVideoCaption.visibility == View.GONE) {
                                                            mBinding.clVideoCaption.visibility = View.VISIBLE
                                                            mBinding.clVideoTip.visibility = View.VISIBLE
                                                            mBinding.tvFirst.visibility = View.VISIBLE
                                                        }
                                                        // Same width measurement and fallback as for
                                                        // single-language captions.
                                                        if (captionWidth == 0 || textPaint == null) {
                                                            mBinding.tvFirst.post {
                                                                captionWidth = mBinding.tvFirst.measuredWidth - DensityUtil.dip2px(this@UnityActivity, 7)
                                                                if (captionWidth <= 0) {
                                                                    captionWidth = DensityUtil.getScreenWidth(this@UnityActivity) - DensityUtil.dip2px(this@UnityActivity, 75)
                                                                }
                                                                textPaint = mBinding.tvFirst.paint
                                                                textPaint?.let {
                                                                    CaptionManager.getInstance().setCaptionManagerData(captionWidth, it)
                                                                }
                                                            }
                                                        }
                                                        val users = meeterUtil.allList.filter { it.userId == uid }.ifEmpty { null }
                                                        users?.let {
                                                            message.data?.userIcon = it[0].userIcon
                                                            message.data?.nickName = it[0].nickName
                                                        }
                                                        val messages = CaptionManager.getInstance().addLanguageUserMessage(message)
                                                        if (messages.isNotEmpty()) {
                                                            viewModel.setTime(System.currentTimeMillis())
                                                            if (messages.size == 2) {
                                                                mBinding.clSecondHeadInfoLanguage.visibility = View.VISIBLE
                                                                mBinding.clFirstHeadInfoLanguage.visibility = View.VISIBLE
                                                                mBinding.tvFirstLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                                mBinding.tvFirstSecondLanguage.visibility = View.GONE
                                                                mBinding.tvSecondSecondLanguage.visibility = View.GONE
                                                                mBinding.tvSecondLanguage.visibility = View.VISIBLE
                                                                mBinding.tvSecondLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[1].secondMessage))
                                                            } else {
                                                                mBinding.clFirstHeadInfoLanguage.visibility = View.VISIBLE
                                                                mBinding.clSecondHeadInfoLanguage.visibility = View.GONE
                                                                if (messages[0].secondMessage.isNullOrEmpty()) {
                                                                    mBinding.tvFirstSecondLanguage.visibility = View.GONE
                                                                    mBinding.tvFirstLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                                } else {
                                                                    mBinding.tvFirstSecondLanguage.visibility = View.VISIBLE
                                                                    mBinding.tvFirstLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                                    mBinding.tvFirstSecondLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].secondMessage))
                                                                }
                                                            }
                                                            loadImageLanguage(messages)
                                                        }
                                                    }
                                                }
                                                return@Runnable
                                            }
                                            // Messages in any other language pairing fall through
                                            // without being drawn.
                                            if (AppLocalData.getInstance().transterInterpreter == "en" && message?.data?.lang == "en-US") {
                                                if (!message.data?.message.isNullOrEmpty()) {
                                                    val uid = message.data?.uid
                                                    if (!uid.isNullOrEmpty()) {
                                                        if (mBinding.clVideoCaption.visibility == View.GONE) {
                                                            mBinding.clVideoCaption.visibility = View.VISIBLE
                                                            mBinding.clVideoTip.visibility = View.VISIBLE
                                                            mBinding.tvFirst.visibility = View.VISIBLE
                                                        }
                                                        if (captionWidth <= 0 || textPaint == null) {
                                                            mBinding.tvFirst.post {
                                                                captionWidth = mBinding.tvFirst.measuredWidth - DensityUtil.dip2px(this@UnityActivity, 7)
                                                                if (captionWidth <= 0) {
                                                                    captionWidth = DensityUtil.getScreenWidth(this@UnityActivity) - DensityUtil.dip2px(this@UnityActivity, 75)
                                                                }
                                                                textPaint = mBinding.tvFirst.paint
                                                                textPaint?.let {
                                                                    CaptionManager.getInstance().setCaptionManagerData(captionWidth, it)
                                                                }
                                                            }
                                                        }
                                                        val users = meeterUtil.allList.filter { it.userId == uid }.ifEmpty { null }
                                                        users?.let {
                                                            message.data?.userIcon = it[0].userIcon
                                                            message.data?.nickName = it[0].nickName
                                                        }
                                                        val messages = CaptionManager.getInstance().addLanguageUserMessage(message)
                                                        if (messages.isNotEmpty()) {
                                                            viewModel.setTime(System.currentTimeMillis())
                                                            if (messages.size == 2) {
                                                                mBinding.clSecondHeadInfoLanguage.visibility = View.VISIBLE
                                                                mBinding.clFirstHeadInfoLanguage.visibility = View.VISIBLE
                                                                mBinding.tvFirstLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                                mBinding.tvFirstSecondLanguage.visibility = View.GONE
                                                                mBinding.tvSecondSecondLanguage.visibility = View.GONE
                                                                mBinding.tvSecondLanguage.visibility = View.VISIBLE
                                                                mBinding.tvSecondLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[1].secondMessage))
                                                            } else {
                                                                mBinding.clFirstHeadInfoLanguage.visibility = View.VISIBLE
                                                                mBinding.clSecondHeadInfoLanguage.visibility = View.GONE
                                                                if (messages[0].secondMessage.isNullOrEmpty()) {
                                                                    mBinding.tvFirstSecondLanguage.visibility = View.GONE
                                                                    mBinding.tvFirstLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                                } else {
                                                                    mBinding.tvFirstSecondLanguage.visibility = View.VISIBLE
                                                                    mBinding.tvFirstLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].firstMessage))
                                                                    mBinding.tvFirstSecondLanguage.text = StringUtil.getStringNotNull(StringUtil.removeLeadingPunctuation(messages[0].secondMessage))
                                                                }
                                                            }
                                                            loadImageLanguage(messages)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    hideCaption()
                                }
                            } catch (e: Exception) {
                            }
                        }

                        10011 -> transcriptionList(body)

                        10000 -> initShareFileViewPage(body)

                        10001 -> modifyRole(body)

                        10002 -> {
                            val gson = Gson()
                            // userPlan is a JSON string inside the pushed JSON and is parsed a
                            // second time. A null body yields null data, so the message goes to
                            // changeMeetingStatus.
                            val data = gson.fromJson(body, PushData::class.java)
                            if (data?.header?.cmd == "notifyPlanUpdate") {
                                val planData = gson.fromJson(data?.content?.userPlan, AppPlanData::class.java)
                                LiveEventBus.get<Any>("rights_push_key").post(planData)
                                planData?.data?.meetingManager?.let {
                                    AppLocalData.getInstance().saveManagerCountConfig(it)
                                }
                                // A meetingDuration of -1 marks both times as unlimited, stops the
                                // countdown for good and hides its label.
                                if (planData?.data?.meetingDuration == -1) {
                                    meetingEndTime = -1L
                                    meetingLimitTime = -1L
                                    meetingEndCountdownTimer.cancel()
                                    mBinding.tvRegisterUserFirstJoinCountdown.visibility = View.GONE
                                    LogUtils.log("权益变更：" + planData?.data?.meetingDuration)
                                }
                            } else {
                                changeMeetingStatus(body)
                            }
                        }

                        10003 -> receiveAiHostingMsg(body)

                        10020 -> {
                            if (!body.isNullOrEmpty()) {
                                // The cast holds because containerMap is created as a HashMap.
                                val params = RenderNetLevelParams(
                                    body,
                                    containerMap as HashMap<String, RelativeLayout>,
                                    meeterUtil,
                                    myUserInfo,
                                    isOpenCamera,
                                    meetingImageType
                                )
                                ItemViewUtil.renderLocalRemoteNetLevel(params)
                            }
                        }

                        10021 -> {
                            if (!body.isNullOrEmpty()) {
                                val params = RenderNetLevelParams(
                                    body,
                                    containerMap as HashMap<String, RelativeLayout>,
                                    meeterUtil
                                )
                                ItemViewUtil.renderNewJoinNetLevel(params)
                            }
                        }

                        10022 -> changePresenterId(body)

                        10023 -> {
                            LogUtils.log("body:" + body)
                            notifyUserMeetingLimit(body)
                        }
                    }
                })
            }

            /**
             * 监听用户改名，回调事件
             */
            override fun onUserNameChanged(
                operatorId: String,
                userId: String,
                userName: String
            ) {
                mHandler.post(Runnable {
                    val find = meeterUtil.allList.find {
                        it.userId == userId
                    }
                    // Only the first attendee with this id is renamed. A null find still goes to
                    // setItemNameTv.
                    find?.userName = userName
                    ItemViewUtil.setItemNameTv(
                        this@UnityActivity,
                        containerMap[userId],
                        find
                    )

                    // If the user made the change, they see "edit success". If someone else
                    // renamed the user, they see the host-rename message. Other renames show
                    // nothing.
                    if (operatorId == myUserInfo?.userInfo?.userId) {
                        toast(
                            LanguageManager.getInstance().getValueByKey("key_edit_success")
                        )
                    } else {
                        if (userId == myUserInfo?.userInfo?.userId) {
                            val s = String.format(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_meeting_host_rename"),
                                userName
                            )
                            toast(s)
                        }
                    }

                    if (viewModel.isShareFile() && viewModel.shareId == userId) {
                        mBinding.tvShareScreenPerson.text = String.format(
                            LanguageManager.getInstance()
                                .getValueByKey("key_watching_screen_android"),
                            userName
                        )

                    }

                    // Pending media requests are renamed too, so a later popup shows the new name.
                    mediaAccessInfo.forEach {
                        if (it.userId == userId) {
                            it.userName = userName
                        }
                    }



                    LiveEventBus.get<ChangeNameEvent>("room_change_name_key")
                        .post(ChangeNameEvent(userId, userName))


                })

            }

            /**
             * 房间设置项发生改变监听
             */
            override fun onRoomSettingsChanged(settings: KLRTCRoomSettings) {

                mHandler.post(Runnable {
                    Log.e("jiazaizhong_room_setting", "onRoomSettingsChanged=====" + "11111")
                    // Only the first settings callback creates mRoomSettings and applies the
                    // initial camera and mic policy. Later callbacks just copy settings over.
                    var first = false
                    if (mRoomSettings == null) {
                        mRoomSettings = RoomSetting()
                        first = true
                    }


                    ObjectUtil.makeRoomSetting(settings, mRoomSettings!!)

                    if (first) {
                        // With type 2 the camera policy is skipped, but openCameraOrNot still
                        // runs.
                        if (meetingImageType != 2) {
                            if (!settings.isAllowUserOpenCamera) {
                                isOpenCamera = false
                            }
                        }
                        openCameraOrNot()
                    }

                    // Record status falls back to 0 when the SDK gives none. Status 3 announces a
                    // finished recording.
                    viewModel.setMeetingRecordStatus(settings.invokeCloudRecord() ?: 0)
                    //刷新自己界面的录制
                    refreshRecordUi(settings.invokeCloudRecord() ?: 0)

                    if (settings.invokeCloudRecord() == 3) {
                        ToastUtils.show(
                            LanguageManager.getInstance()
                                .getValueByKey("key_the_recording_has_been_generated")
                        )
                    }

                    // A local record click sets clickStatus. That suppresses the tip for exactly
                    // one settings callback, because the flag is reset right after.
                    if (!viewModel.clickStatus) {

                        if ((settings.invokeCloudRecord() ?: 0) == 1) {
                            if (mBinding.tvCountdown.visibility == View.GONE && !viewModel.showRecordTip) {
                                showAvRecord(true)
                                viewModel.showRecordTip = true
                            }

                        }
                    }
                    viewModel.clickStatus = false


                    if (first) {
                        if (!settings.isAllowUserOpenMicrophone) {
                            isOpenAudio = false
                        }
                        muteOrNot()
                    }
                    // The check reads mRoomSettings, which was already overwritten from settings
                    // above, and it forces mute on every callback while all-mute is on.
                    if (settings.isAllMute() != null) {
                        if (mRoomSettings?.isAllMute == true) {
                            isOpenAudio = false
                            muteOrNot()
                            LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())
                            Log.e("jiazaizhong_tishi", "onRoomSettingsChanged=====" + "22222222222")
                        }
                    }


                })


            }

            /**
             * 房间内用户离开回调
             */
            override fun onUserExit(userId: String, reason: Int) {
                LogUtils.log("onUserExit:$userId")
                mHandler.post(Runnable {

                    // The tile goes first, so setLayoutParam below lays out without this user.
                    removeVideoView(userId)

                    if (currentSpeckUserId != null && currentSpeckUserId == userId) {
                        currentSpeckUserId = null
                    }

                    // When a file share is active, the sharer leaving hides the share views.
                    // Otherwise the floating view closes only when no screen share remains.
                    if (viewModel.isShareFile()) {
                        if (viewModel.shareId?.isNotEmpty() == true && userId == viewModel.shareId) {
                            mBinding.tvShareScreenPerson.visibility = View.GONE
                            mBinding.vpImagePick.visibility = View.GONE
                            ishare = false
                            hideFloatingView(false)

                        }
                    }else{
                        if (meeterUtil.shareScreenItem == null) {
                            if (isShowFloating) {
                                ishare = false
                                hideFloatingView(false)

                            }
                        }
                    }
                    setLayoutParam()

                    if (selectMeetingHostPopup?.isShow == true) {
                        val filter = meeterUtil.allList.filter {
                            it.userId != myUserInfo?.userInfo?.userId
                        }.filter {
                            !it.isAIHosting
                        }.ifEmpty {
                            null
                        }
                        filter?.let {
                            selectMeetingHostPopup?.upData(filter)
                        }

                    }
                })
            }

            override fun onUserStatusChanged(userId: String, status: Int) {
                super.onUserStatusChanged(userId, status)

                mHandler.post(Runnable {

                    // Status 1 or 2 shows the offline marker with an empty signal grid. Status 0
                    // restores it, and a sharer's tile grid only when their camera is on.
                    when (status) {
                        1, 2 -> {

                            ItemViewUtil.setItemSignalGrid(containerMap[userId], 0)

                            ItemViewUtil.isOfflineStatus(containerMap[userId])?.visibility = View.VISIBLE

                            val shareScreenItem = meeterUtil.shareScreenItem

                            if (shareScreenItem != null) {
                                if (shareScreenItem.userId == userId) {
                                    ItemViewUtil.setMeetingGrid(mBinding.ivQualityGrid, 0)
                                }
                            }

                        }
                        0 -> {
                            ItemViewUtil.isOfflineStatus(containerMap[userId])?.visibility = View.GONE

                            val shareScreenItem = meeterUtil.shareScreenItem

                            if (shareScreenItem != null) {
                                if (shareScreenItem.userId == userId) {
                                    ItemViewUtil.setMeetingGrid(mBinding.ivQualityGrid, netLevel)
                                    if (shareScreenItem.isPersonOpenCamera) {
                                        ItemViewUtil.setItemSignalGrid(containerMap[userId], netLevel)

                                    }
                                }
                            }

                        }
                    }

                })


            }

            /**
             * 本地网络状况
             */
            override fun onNetworkQualityEstimated(quality: Int) {
                super.onNetworkQualityEstimated(quality)

                // Without a device network, the level is forced to 0 whatever the engine reported.
                // It is written on the callback thread and read in posted code.
                netLevel =
                    if (NetWorkUtil.isNetworkAvailable(
                            this@UnityActivity
                        )
                    ) quality else 0

                mHandler.post(Runnable {
                    LiveEventBus.get<Int>("meet_netLevel_key").post(netLevel)
                    reportLocalNetworkQuality()
                })


            }

            override fun onConnectionLost() {
                LogUtils.log("onConnectionLost")
                onConnectionLostFun()

                LiveEventBus.get<Boolean>("transter_net_connection_recovery").postAcrossProcess(false)

            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                LogUtils.log("onError::code" + code)
                this@UnityActivity.mHandler.post(Runnable {

                    // Code -1 and the video-limit code share a fallback. Type 2 goes to
                    // realSelect; otherwise the camera is turned off and reapplied.
                    when (code) {
                        -1 -> {
                            if (meetingImageType == 2) {
                                realSelect()
                            } else {
                                this@UnityActivity.isCameraApply = false
                                this@UnityActivity.isOpenCamera = false
                                this@UnityActivity.openCameraOrNot()
                            }

                        }
                        20104 -> {
                            // The audio limit is enforced only when the meeting has a positive
                            // limit, for example 6 filled into the message. A limit of 0 or none
                            // leaves the error without effect.
                            val length = this@UnityActivity.meetingInfo?.audioLimit ?: 0
                            if (length > 0) {
                                val s = String.format(
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_meeting_audio_open_count_limit"),
                                    this@UnityActivity.meetingInfo?.audioLimit ?: 9
                                )

                                ToastUtils.show(s)
                                this@UnityActivity.isOpenAudio = false
                                this@UnityActivity.isMicropApply = false
                                this@UnityActivity.muteOrNot()
                            }


                        }
                        20105 -> {
                            val length = this@UnityActivity.meetingInfo?.videoLimit ?: 0
                            if (length > 0) {
                                val s = String.format(
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_meeting_video_open_count_limit"),
                                    this@UnityActivity.meetingInfo?.videoLimit ?: 9
                                )

                                ToastUtils.show(s)
                                if (meetingImageType == 2) {
                                    realSelect()
                                } else {
                                    this@UnityActivity.isCameraApply = false
                                    this@UnityActivity.isOpenCamera = false
                                    this@UnityActivity.openCameraOrNot()
                                }

                            }
                        }
                    }
                })


            }

            /**
             * 码流变更回调
             */
            override fun onVideoStats(
                peerId: String,
                videoStats: KLRTCVideoStats?
            ) {
                super.onVideoStats(peerId, videoStats)
                mHandler.post {
                    // Resolution text is shown only for users that have a tile.
                    if (containerMap[peerId] != null) {
                        ItemViewUtil.setItemTvResolutionInfoText(
                            containerMap[peerId],
                            videoStats
                        )
                    }
                }
            }

            override fun onUserListChanged(userList: List<KLRTCUserInfo>) {
                LogUtils.log("onUserListChanged:" + userList.size)
                mHandler.post(Runnable {
                    addMultiVideoView(userList)
                })


            }

            /**
             * 当前说话人变化回调
             */
            override fun onAudioInspiredUser(inspiredUseId: String) {
                mHandler.post(Runnable {
                    meeterUtil.setInspiredUseId(inspiredUseId)
                    currentSpeckUserId = inspiredUseId
                    setLayoutParam()
                    setInspireBgRlVisit()
                })
            }

            /**
             * 监听SDK超分失败回调
             */
            override fun OnSuperResolutionDisable(
                width: Int,
                height: Int
            ) {
                super.OnSuperResolutionDisable(width, height)
                isSuperDisable = true
            }

            /**
             * 房间内用户视频帧数据监听回调
             */
            override fun onRenderRemoteVideoFrame(
                peerId: String,
                streamType: Int,
                frame: KLRTCVideoFrame
            ) {
                super.onRenderRemoteVideoFrame(peerId, streamType, frame)
                // This runs on the callback's own thread, not through mHandler. Super-resolution
                // text is shown only for remote users whose recorded streamType is 0.
                if (containerMap[peerId] != null) {
                    if (myUserInfo?.userInfo?.userId != peerId) {
                        val obtainUsers = meeterUtil.getObtainUsers(peerId)

                        if (obtainUsers?.streamType != null && obtainUsers.streamType == 0) {
                            ItemViewUtil.setItemSuperResolutionInfoText(
                                containerMap[peerId],
                                frame,
                                peerId,
                                meeterUtil
                            )
                        }
                    }

                }
                // The floating view shows the current speaker's frames when one is known,
                // otherwise the presenter's. Share frames (type 1) and local-video mode are
                // skipped.
                if (isShowFloating) {
                    if (currentSpeckUserId != null) {
                        if (currentSpeckUserId == peerId && !isShowLocalVideo) {
                            if (streamType != 1) {
                                mRemoteKLRTCTextureView?.renderFrame(frame)

                            }
                        }
                    } else {
                        val presenter = meeterUtil.presenter
                        presenter?.let { presenteruse ->
                            val equals = presenteruse.let {
                                it.userId == peerId
                            }

                            if (equals && !isShowLocalVideo) {
                                if (streamType != 1) {
                                    mRemoteKLRTCTextureView?.renderFrame(frame)

                                }


                            }

                        }
                    }

                }


            }

            /**
             * 透传消息回调
             */
            override fun onReceivedCustomMessage(
                userId: String,
                topic: String,
                data: ByteBuffer
            ) {
            }

            /**
             *会议人员列表 人音volumn回调
             */
            override fun onUserAudioVolume(userVolumeList: List<KLRTCAudioVolumeInfo?>) {
                try {
                    mHandler.post(Runnable {

                        userVolumeList.forEach {

                            // Position is the attendee's index in allList. Users missing from it
                            // get no volume update.
                            val currentSpeckUser = meeterUtil.allList.indexOfFirst { attendee ->
                                attendee.userId == it?.userId
                            }

                            if (currentSpeckUser != -1) {
                                val attendeesList = meeterUtil.allList[currentSpeckUser]
                                meeterUtil.setVolumnAndTime(attendeesList, it?.volume ?: 0)

                                meeterUtil.setTaklThreeList(attendeesList)
                                // The speaking bar is shown only during a screen or file share.
                                // Inside the floating view the bar text is hidden in favour of the
                                // now_talk field.
                                if (meeterUtil.shareScreenItem == null && !viewModel.isShareFile()) {
                                    mBinding.clTalkPerson.visibility = View.GONE
                                } else {
                                    val taklListName = meeterUtil.getTaklListName()
                                    mBinding.clTalkPerson.visibility = View.VISIBLE

                                    if (isShowFloating) {
                                        mBinding.tvTalkPerson.visibility = View.INVISIBLE
                                    } else {
                                        mBinding.tvTalkPerson.visibility = View.VISIBLE
                                    }

                                    mBinding.tvTalkPerson.text =
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_speaking") + taklListName
                                    if (isShowFloating) {
                                        val tv: TextView =
                                            rootView.findViewById(com.dormenia.conference.android.video.R.id.now_talk)
                                        tv.text =
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_speaking") + taklListName
                                    }

                                }
                                if (null != containerMap[it?.userId]) {
                                    val findItemMuteIv =
                                        ItemViewUtil.findItemMuteIv(containerMap[it?.userId])
                                    if (attendeesList.isPersonOpenAudio) {
                                        BgDrawableUtil.setVolumeAnim(
                                            findItemMuteIv,
                                            it?.volume ?: 0
                                        )
                                    } else {
                                        findItemMuteIv?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)

                                    }
                                    if (myUserInfo?.userInfo?.userId == it?.userId) {
                                        if (attendeesList.isPersonOpenAudio) {
                                            BgDrawableUtil.setVolumeAnim(
                                                mBinding.ivMuteClear,
                                                it?.volume ?: 0
                                            )
                                        } else {
                                            mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
                                        }

                                    }

                                }

                                // 排在第十位及之后的用户音量较大时，尝试替换静默用户
                                if (currentSpeckUser >= 9 && attendeesList.volume > 40) {
                                    val replaceSilenceUser =
                                        meeterUtil.replaceSilenceUser(currentSpeckUser)
                                    if (replaceSilenceUser) {
                                        setLayoutParam()
                                    }


                                }
                            }


                        }

                        //出现参会人员弹框了
                        if (isShowDialog && attendeesUtils != null) {
                            // The dialog's id list is rebuilt from this batch only, skipping
                            // entries with a null or empty userId.
                            viewModel.getUserIds().clear()
                            userVolumeList.forEach {
                                if (it?.userId?.isNotEmpty() == true) {
                                    viewModel.getUserIds().add(it.userId)
                                }
                            }
                            attendeesUtils?.notifyData(viewModel.getUserIds(), myUserInfo)
                        }

                    })
                } catch (e: Exception) {
                    LogUtils.log("onUserAudioVolume:" + e.toString())

                }
            }

            /**
             * 开关麦克风回调
             */
            override fun onToggleMicrophone(deviceId: String, isOn: Boolean, operatePeerId: String) {
                Log.e("jiazaizhong_control", "onRoomSettingsChanged=====isOn" +
                        isOn + deviceId + "operatePeerId" + operatePeerId)
                this@UnityActivity.mHandler.post(Runnable {

                    if (isOn) {
                        // Turning the mic on only prompts, and does nothing if audio is already
                        // open. Turning it off mutes at once without asking.
                        if (meeterUtil.getMe()?.isPersonOpenAudio == true) return@Runnable

                        // The dialog is anchored on the topmost tracked activity, so it shows
                        // above any screen opened over this one. An empty list throws.
                        val activity = ActivityLifeCycleManager.getInstance().activityList.let {
                            it[it.size - 1]
                        }

                        dialogUtil.openAudioReqDialog(activity, operatePeerId,
                            object : VideoDialogUtil.ReqAudioListener {
                                override fun onReq() {
                                    isOpenAudio = true
                                    muteOrNot()
                                }

                                override fun onDissmiss() {
                                }

                            })
                    } else {
                        isOpenAudio = false
                        muteOrNot()
                        toast(
                            LanguageManager.getInstance().getValueByKey("key_closed_micro")
                        )

                        LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())

                    }

                })
            }

            /**
             * 开关摄像头回调
             */
            override fun onToggleCamera(deviceId: String, isOn: Boolean, operatePeerId: String) {

                LogUtils.log("onToggleCamera operatePeerId" + operatePeerId)
                this@UnityActivity.mHandler.post(Runnable {

                    // Camera toggles are ignored entirely with type 2.
                    if (meetingImageType == 2) {
                        return@Runnable
                    }

                    if (isOn) {  //开启摄像头
                        if (meeterUtil.getMe()?.isPersonOpenCamera == true) return@Runnable
                        dialogUtil.openCameraReqDialog(this@UnityActivity, operatePeerId,
                            object : VideoDialogUtil.ReqCameraListener {
                                override fun onReq() {
                                    isOpenCamera = true
                                    openCameraOrNot()
                                }

                                override fun onDissmiss() {
                                }
                            })
                    } else {

                        isOpenCamera = false
                        openCameraOrNot()

                        toast(
                            LanguageManager.getInstance().getValueByKey("key_closed_video")
                        )

                        LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())

                    }
                })


            }

            /**
             * 全员静音回调
             */
            override fun onMuteAll(mute: Boolean, operatePeerId: String) {
                this@UnityActivity.mHandler.post(Runnable {
                    Log.e(
                        "jiazaizhong_room_setting",
                        "全员静音回调onMuteAll--start==" + mute + "operatePeerId:" + operatePeerId + "===" +
                                myUserInfo?.userInfo?.userId?.let { meeterUtil.getObtainUsers(it) }!!.isPersonOpenAudio
                    )
                    // 用于避免与 onToggleMicrophone 的重复处理
                    if (isMuteAll) {
                        isMuteAll = false
                        return@Runnable
                    }
                    mRoomSettings?.isAllMute = mute
                    if (mute) { //全员静音
                        // The !! requires the user's own attendee entry to exist. Muting proceeds
                        // only when the user's audio is open; otherwise the callback returns.
                        if (myUserInfo?.userInfo?.userId?.let { meeterUtil.getObtainUsers(it) }!!.isPersonOpenAudio != mute) return@Runnable
                        isOpenAudio = false

                        toast(
                            LanguageManager.getInstance()
                                .getValueByKey("key_meeting_host_cancel_all_mute")
                        )
                        muteOrNot()
                        LiveEventBus.get<Any>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())
                    } else if (!aiHostingOpen) {

                        if (meeterUtil.getMe()?.isPersonOpenAudio == true) return@Runnable

                        val activity = ActivityLifeCycleManager.getInstance().activityList.let {
                            it[it.size - 1]
                        }
                        dialogUtil.openAudioReqDialog(
                            activity, operatePeerId,
                            object : VideoDialogUtil.ReqAudioListener {
                                override fun onReq() {
                                    isOpenAudio = true
                                    muteOrNot()
                                }

                                override fun onDissmiss() {

                                }

                            })

                    }
                    Log.e("jiazaizhong_jingyin", "全员静音回调onMuteAll--end")
                })
            }
        })
        mRTCEngine?.SetAudioRouteEventsCallback(object : KLRTCEngine.AudioRouteEventsCallback {
            override fun onAudioDeviceChanged(selectedAudioDevice: Int) {
                LogUtils.log("音频设备操作：onAudioDeviceChanged ->selectedAudioDevice=$selectedAudioDevice")
                // Only a device selection change passes true. Headset and Bluetooth changes pass
                // false.
                this@UnityActivity.onAudioDeviceOnChanged(true)
            }

            override fun onWireHeadSetPlugged(pluged: Boolean) {
                LogUtils.log("音频设备操作：onAudioDeviceChanged ->onWireHeadSetPlugged=$pluged")
                this@UnityActivity.onAudioDeviceOnChanged(false)

            }

            override fun onBlueToothStateChange(btstate: Int) {
                LogUtils.log("音频设备操作：onBlueToothStateChange ->btstate=$btstate")
                this@UnityActivity.onAudioDeviceOnChanged(false)

            }

        })

        initTime = System.currentTimeMillis()
        // A null meetingId enters with an empty id. The join flag is set only after enterRoom
        // returns.
        mRTCEngine?.enterRoom(meetingId ?: "", userInfoSelf)
        mJoinRoomInProg = true


        // The model loads in the background, so modelBuf is null until it finishes.
        lifecycleScope.launch {
            modelBuf = AssertManager.getInstance().loadMNNModel(this@UnityActivity)

        }

        // Minidumps go into the same directory as the engine logs.
        mRTCEngine?.setMinidumpDirPath(config.logDir)


        LogUtils.log("onPermissionsGranted初始化完成:" + (System.currentTimeMillis() - startTime))
        // The floating view is set up last, after the room entry has started.
        initFloatingView()
    }

}
