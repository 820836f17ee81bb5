package com.dormenia.conference.android.video

import android.util.Log
import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.SensorsInitializationConf
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.dialog.EndMeetingConfirmPopup
import com.dormenia.conference.android.base.dialog.EndMeetingPopup
import com.dormenia.conference.android.base.dialog.LeaveMeetingPopup
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.interface_.OnMultiClickListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.LoadingPopup
import com.dormenia.conference.android.video.dialog.OpenTransterSetingPopup
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.tencent.bugly.crashreport.CrashReport

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
    companion object {
        /**
         * These flags live in the companion object, so they are shared by all instances and keep
         * their values after the activity is gone.
         */
        var ishare = false
        var isOtherUserShare = false
    }

    var meetingId: String? = null
    var isMicropApply = false
    var isCameraApply = false
    var mRTCEngine: KLRTCEngine? = null
    lateinit var meeterUtil: MeeterListUtil
    private lateinit var dialogUtil: VideoDialogUtil
    lateinit var mBinding: ActivityMeetingChatBinding
    var isOpenCamera = false
    var isOpenAudio = true //默认开启
    private var isOpenOrCloseCameraing = false
    var aiHostingOpen = false
    private var isHost = false
    private var isVideoVirtual = false
    private var loadingPopup: LoadingPopup? = null
    var meetingImageType = 3
    private var mCameraPosition = 2

    var mRoomSettings: RoomSetting? = null
    var myUserInfo: LoginInfoResponse? = null
    private var meetingInfo: MeetingDetailInfo? = null
    private var isLoadShowMore = false
    override fun initData() {
        super.initData()
        immerseChange(R.color.black)
        // The environment check selects which crash-report app id is registered.
        if (AppLocalData.getInstance().JudgingTheEnvironment()) {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID_1", true)
        } else {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID_2", true)
        }
        CrashReport.setAllThreadStackEnable(applicationContext, true, true)
        initEventBus()
        SensorsInitializationConf.initSensorsAnalytics(this)
        // Captions are switched off every time this screen initialises.
        AppLocalData.getInstance().saveCaptionSwitch(false)

        // Posting waits until the view has been laid out, so width and height are real values
        // instead of 0.
        mBinding.flVideoList?.post {
            Log.e("jiazaizhong_tree", "======111111111111")
            CalUtil.mScreenWidth = mBinding.flVideoList?.width ?: 0
            CalUtil.mScreenHeight = mBinding.flVideoList?.height ?: 0
        }
        // Recompute the cached size whenever the video area is resized, such as on rotation.
        // Without the inequality check, setLayoutParam and adapterLandOrPortrait would run on
        // every global layout pass.
        mBinding.flVideoList.viewTreeObserver?.addOnGlobalLayoutListener {
            if (mBinding.flVideoList.measuredWidth != CalUtil.mScreenWidth || mBinding.flVideoList.measuredHeight != CalUtil.mScreenHeight) {
                CalUtil.mScreenWidth = mBinding.flVideoList.measuredWidth
                CalUtil.mScreenHeight = mBinding.flVideoList.measuredHeight
                setLayoutParam()
                adapterLandOrPortrait()
            }
        }
        mBinding.tvEnd.setOnClickListener {
            // Hosts choose between leaving and ending the meeting; everyone else can only leave.
            if (isHost) {
                LogUtils.log("主持人点击结束弹窗")
                XPopup.Builder(this@UnityActivity)
                    .autoDismiss(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(EndMeetingPopup(this@UnityActivity) { view: View? ->
                        if (view?.id == R.id.cl_leave_meeting) {
                            // Role 4, or a room with only this participant, just exits. Any other
                            // host who is not alone falls through to the closeRoom or
                            // showSelectMeetingHost branch.
                            if (meeterUtil.me?.role == 4 || meeterUtil.allList.size == 1) {
                                mRTCEngine?.exitRoom()
                            } else {
                                // AI-hosting entries are left out of this count. With three
                                // participants of which two are isAIHosting, the count is 1, so
                                // the room is closed instead of leaving those entries behind.
                                if (meeterUtil.allList.filter { !it.isAIHosting }.size == 1) {
                                    mRTCEngine?.closeRoom()
                                } else {
                                    showSelectMeetingHost()
                                }
                            }
                        } else if (view?.id == R.id.ll_end_meeting) {
                            LogUtils.log("调用 Sdk closeRoom")
                            XPopup.Builder(this@UnityActivity)
                                .autoDismiss(false)
                                .hasNavigationBar(false)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(EndMeetingConfirmPopup(this@UnityActivity) { view: View? ->
                                    if (view?.id == R.id.tv_right_button) {
                                        mRTCEngine?.closeRoom()
                                        // The session id is sent only for a non-anonymous user
                                        // with myUserInfo. The MAC address is sent when anonymous
                                        // or when no login info is stored; otherwise the third
                                        // argument is null.
                                        viewModel.endMeetingQueryMeeting(
                                            if (!isAnonymous() && myUserInfo != null) myUserInfo!!.sessionId else null,
                                            meetingId,
                                            if (isAnonymous()) SystemUtil.getMacAddress(this) else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                                                this
                                            ) else null
                                        ).observe(this) {
                                        }
                                    }
                                }).show()
                        }
                    }).show()
            } else {
                XPopup.Builder(this@UnityActivity)
                    .autoDismiss(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(LeaveMeetingPopup(this@UnityActivity) { view: View? ->
                        if (view?.id == R.id.ll_leave_meeting) {
                            LogUtils.log("调用 Sdk exitRoom")
                            mRTCEngine?.exitRoom()
                        }
                    }).show()
            }
        }
        mBinding.clMeetingUser.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                showLoadingDialog()
                meeterUtil.sort()
                // Same identifier rules as the end-meeting query. The list is sorted before the
                // detail request is made.
                viewModel.queryMeetingDetail(
                    if (!isAnonymous() && (myUserInfo != null)) myUserInfo!!.sessionId else null,
                    meetingId,
                    if (isAnonymous()) SystemUtil.getMacAddress(this@UnityActivity) else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                        this@UnityActivity
                    ) else null
                ).observe(this@UnityActivity) {
                }
            }
        })
        // 同声传译
        mBinding.clVideoCaption.setOnClickListener {
            val popup = OpenTransterSetingPopup(this) {}
            XPopup.Builder(popup.context)
                .autoDismiss(false)
                .hasStatusBar(true)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(popup).show()
        }
        mBinding.llMeetDetail.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                if (aiHostingOpen) {
                    getAiHostingTimeAndDuration(true)
                } else {
                    showMeetInfoPopup()
                }
            }
        }
        )
        mBinding.clCloseVideo.setOnClickListener {
            LogUtils.log("点击视频开关" + isOpenCamera)
            if (XXPermissions.isGranted(this, Permission.CAMERA)) {
                // Ignore taps while a camera open or close is still in progress, so toggles cannot
                // overlap.
                if (isOpenOrCloseCameraing) return@setOnClickListener
                if (isOpenCamera) {
                    isOpenCamera = false
                    openCameraOrNot()
                } else {
                    // With meetingImageType 2 the camera opens at once, skipping the room
                    // permission, request and limit checks below. The capture tip is shown only
                    // when isVideoVirtual is false.
                    if (meetingImageType == 2) {
                        isOpenCamera = true
                        openCameraOrNot()
                        if (!isVideoVirtual) showCaptureTips(
                            LanguageManager.getInstance()
                                .getValueByKey("key_meeting_open_capture_tips")
                        )
                        return@setOnClickListener
                    }
                    // When the room forbids users from opening cameras, every role except 0 and 4
                    // gets the request dialog instead. The dialog is told whether a request is
                    // already pending.
                    if (mRoomSettings?.isAllowUserOpenCamera == false) {
                        if (meeterUtil.me?.role != 0 && meeterUtil.me?.role != 4) {
                            dialogUtil.applyOpenOrAudioDialog(
                                this@UnityActivity,
                                isCameraApply,
                                1,
                                VideoDialogUtil.ReqCameraAudioListener { })
                            return@setOnClickListener
                        }
                    }
                    // roles 0 and 4 withdraw a pending camera request
                    if (this@UnityActivity.isCameraApply && (meeterUtil.me?.role == 0 || meeterUtil.me?.role == 4)) {
                        this@UnityActivity.isCameraApply = false
                        mRTCEngine?.applyMediaAccess(1, false) { }
                    }
                    // This runs after any pending request has been withdrawn, so that withdrawal
                    // happens even when the meeting is not enabled.
                    if (viewModel.isMeetingEnable().not()) return@setOnClickListener
                    // Enforce the meeting's video cap only when the participant list is non-empty
                    // and videoLimit is positive; a missing or zero limit disables the check. For
                    // example, with videoLimit 9 and 9 participants already showing
                    // isPersonOpenCamera, the toast appears and the camera stays off.
                    if (meeterUtil.allList.isNotEmpty() && (meetingInfo?.videoLimit
                            ?: 0) > 0 && meeterUtil.allList.filter { it.isPersonOpenCamera }.size
                        >= (meetingInfo?.videoLimit ?: 0)
                    ) {
                        ToastUtils.show(
                            String.format(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_meeting_video_open_count_limit"),
                                meetingInfo?.videoLimit ?: 9
                            )
                        )
                        return@setOnClickListener
                    }
                    isOpenCamera = true
                    openCameraOrNot()
                }
            } else {
                // Without camera permission, a tap only requests permission and never toggles the
                // camera.
                this@UnityActivity.applyCameraPermissin()
            }
        }
        mBinding.ivSwitchFront.setOnClickListener {
            // While AI hosting is on, this button calls getAiHostingTimeAndDuration(true) instead
            // of acting. The meeting detail, message and audio device buttons do the same.
            if (aiHostingOpen) {
                getAiHostingTimeAndDuration(true)
                return@setOnClickListener
            }
            // mCameraPosition starts at 2, so the first tap switches to 1, and taps alternate
            // after that.
            if (mCameraPosition == 2) {
                mCameraPosition = 1
                mRTCEngine?.switchCamera(1, null)
            } else {
                mCameraPosition = 2
                mRTCEngine?.switchCamera(2, null)
            }
        }

        mBinding.ivRingingMsg.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                if (aiHostingOpen) {
                    getAiHostingTimeAndDuration(true)
                } else {
                    showApplicationPopupp()
                }

            }
        })
        mBinding.clMuteClear.setOnClickListener {
            if (XXPermissions.isGranted(this@UnityActivity, Permission.RECORD_AUDIO)) {
                // Turning the microphone off also clears isMicropApply, so no pending-request
                // state outlives the mute.
                if (isOpenAudio) {
                    isOpenAudio = false
                    isMicropApply = false
                    muteOrNot()
                    return@setOnClickListener
                }
                // The microphone counterpart of the camera rule: roles other than 0 and 4 must
                // request access when the room disallows it.
                if (mRoomSettings?.isAllowUserOpenMicrophone == false) {
                    if (meeterUtil.me?.role != 0 && meeterUtil.me?.role != 4) {
                        dialogUtil.applyOpenOrAudioDialog(
                            this@UnityActivity,
                            isMicropApply,
                            0,
                            VideoDialogUtil.ReqCameraAudioListener {

                            })
                        return@setOnClickListener
                    }
                }
                // roles 0 and 4 withdraw a pending microphone request
                if (this@UnityActivity.isMicropApply && (meeterUtil.me?.role == 0 || meeterUtil.me?.role == 4)) {
                    this@UnityActivity.isMicropApply = false
                    mRTCEngine?.applyMediaAccess(0, false) { }
                }
                if (viewModel.isMeetingEnable().not()) return@setOnClickListener
                // Same cap logic for microphones using audioLimit. With audioLimit 16 and 16 open
                // microphones, a 17th is refused; a limit of 0 or null never blocks.
                if (meeterUtil.allList.isNotEmpty() && (meetingInfo?.audioLimit
                        ?: 0) > 0 && meeterUtil.allList.filter { it.isPersonOpenAudio }.size
                    >= (meetingInfo?.audioLimit ?: 0)
                ) {
                    ToastUtils.show(
                        String.format(
                            LanguageManager.getInstance()
                                .getValueByKey("key_meeting_audio_open_count_limit"),
                            meetingInfo?.audioLimit ?: 16
                        )
                    )
                    return@setOnClickListener
                }
                isOpenAudio = true
                muteOrNot()
            } else {
                // Without audio permission, a tap only requests permission and never toggles the
                // microphone.
                this@UnityActivity.applyMicPermission()
            }
        }
        mBinding.ivSwitchAudio.setOnClickListener {
            if (aiHostingOpen) {
                getAiHostingTimeAndDuration(true)
                return@setOnClickListener
            }
            showAudioDevicePopup()
        }
        mBinding.clVirtual.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                showVirtualImagePopup(mBinding.ivVirtual)
            }
        })
        mBinding.clMore.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // Taps are ignored while isLoadShowMore is set. Otherwise attachments are fetched
                // and the file badge is hidden before the menu opens.
                if (isLoadShowMore) return
                getAttach()
                mBinding.fileMsgRed.visibility = View.GONE
                showMore(mBinding.ivMore)
            }
        })
        viewModel.initFaceDetector(this@UnityActivity)
        loadingPopup = LoadingPopup(this@UnityActivity)
        // The loading popup cannot be dismissed by back or an outside touch, so it stays up until
        // code closes it through loadingPopup.
        XPopup.Builder(this@UnityActivity)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(loadingPopup).show()
        checkBackground(0)
        mBinding.rootview.setOnClickListener {
            // Root taps toggle the title bar only in landscape; in portrait they do nothing.
            if (CalUtil.isLandScreen(this)) {
                landScreenShowHideTitle()
            }
        }
    }
}
