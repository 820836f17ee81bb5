package com.dormenia.conference.android.video

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.ObjectUtil
import com.dormenia.conference.android.video.buss_util.SummaryUtil
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.symeren.rtcenginekit.api.KLRTCEngine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(), FaceLandmarkerHelper.LandmarkerListener {
    internal lateinit var mBinding: ActivityMeetingChatBinding
    lateinit var meeterUtil: MeeterListUtil
    private lateinit var dialogUtil: VideoDialogUtil
    internal var mRTCEngine: KLRTCEngine? = null
    private var requestType: Long = -1
    internal var meetingId: String? = null
    private var isAvRecord = false
    private var haveCustody: Boolean = false
    private var isChangeUrl: Boolean = false
    private var meetingInfo: MeetingDetailInfo? = null
    internal var isOpenCamera = false
    internal var isOpenAudio = true
    internal var aiHostingOpen = false

    // 系统"自动旋转"开关变化时更新旋转状态
    private val mRotationObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            isAutoRotateEnabledState = CalUtil.isAutoRotationEnabled(this@UnityActivity)
            handleRotationState(isAutoRotateEnabledState)
        }
    }
    private var isAutoRotateEnabledState = false
    private var audioRouteTypeNames: Map<Int, String>? = null
    private var audioRouteTypeIcons: Map<Int, Int>? = null
    //对应的前端图片处理枚举：1(一直切换成什么样就设置什么样)、2(一直显示视频模式)、3(自动切换)
    private var meetingImageSettingType: Int = 3
    internal var myUserInfo: LoginInfoResponse? = null
    private var meetingBeginTime: Long = 0
    private var currentTime: Long = 0
    private var orientationEventListener: OrientationEventListenerDemo? = null//横竖屏切换
    private var summarySelectType = 0//点击的类型

    private lateinit var shareFileView: MeetingShareFileView

    companion object {
        /**
         * These companion flags are shared by every instance of this activity in the process.
         */
        var ishare = false
        var isOtherUserShare = false
    }

    override fun initView() {
        // This is posted across processes, so listeners outside this process are told the view has
        // opened.
        LiveEventBus.get<Any>("on_unity_activity_view_key").postAcrossProcess(true)
        isChangeUrl = intent.getBooleanExtra("key_is_change_url", false)
        orientationEventListener = OrientationEventListenerDemo(this, 3)
        // Listening is enabled only when the device can report orientation; otherwise the listener
        // stays created but idle.
        if (orientationEventListener!!.canDetectOrientation()) {
            orientationEventListener?.enable()
        }
        adapterLandOrPortrait()
        // With notifyForDescendants set to false, only changes to the auto-rotate setting itself
        // are reported.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            mRotationObserver
        )
        // 检查当前旋转状态
        isAutoRotateEnabledState = CalUtil.isAutoRotationEnabled(this)
        handleRotationState(isAutoRotateEnabledState)

        //各种音频状态
        audioRouteTypeNames = mapOf(
            0 to LanguageManager.getInstance()
                .getValueByKey("key_meeting_audio_device_name_unknown"),
            1 to LanguageManager.getInstance()
                .getValueByKey("key_speaker"),
            2 to LanguageManager.getInstance()
                .getValueByKey("key_meeting_audio_device_name_wired_headset"),
            3 to LanguageManager.getInstance()
                .getValueByKey("key_meeting_audio_device_name_earpiece"),
            4 to LanguageManager.getInstance()
                .getValueByKey("key_bluetooth_headset")
        )
        // Route 0 (unknown) maps to 0, which is not a drawable id, so it has no icon.
        audioRouteTypeIcons = mapOf(
            0 to 0,
            1 to com.dormenia.conference.android.base.R.drawable.icon_default_earphone,
            2 to com.dormenia.conference.android.base.R.drawable.icon_headset,
            3 to com.dormenia.conference.android.base.R.drawable.icon_earphone,
            4 to com.dormenia.conference.android.base.R.drawable.icon_buletooth_earphone
        )

        //屏幕保存不暗屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // This is -1 when the extra is absent.
        requestType = intent.getLongExtra("request_login", -1)
        meetingId = intent.getStringExtra("meeting_id")
        meetingInfo = intent.getParcelableExtra("meeting_info")
        haveCustody = intent.getBooleanExtra("have_custody", false)
        println("haveCustody：${haveCustody}")
        // This does nothing when meetingInfo itself is null. If ownerId is also null, presenterId
        // stays null.
        if (meetingInfo?.presenterId.isNullOrEmpty()) {
            //如果主持人id为空，则将显示的分享画面的人员改为创建者
            meetingInfo?.presenterId = meetingInfo?.ownerId
        }
        myUserInfo = intent.getParcelableExtra("user_info")
        isAvRecord = intent.getBooleanExtra("av_is_record_key", false)
        //虚拟场景管理类
        initvirtualHuman()
        // Setting type 2 or the mere presence of "key_is_open_camera" turns the camera on, and the
        // extra's value is not read. Otherwise the user's cameraEnabled is used, and it counts as
        // false when the user info is missing.
        isOpenCamera = if (meetingImageSettingType == 2 || intent.hasExtra("key_is_open_camera")) {
            true
        } else {
            myUserInfo?.userInfo?.cameraEnabled ?: false
        }
        isOpenAudio = ObjectUtil.getIsOpenAudio(myUserInfo)
        if (intent.hasExtra("summary_select_type_key")) {
            summarySelectType = intent.getIntExtra("summary_select_type_key", 0)
            val minutesWay = meetingInfo?.setting?.minutesWay
            // When the meeting setting or minutesWay is missing, it is passed as 0.
            SummaryUtil.showSummaryToast(minutesWay ?: 0, summarySelectType)
        }
        viewModel.addTimeDuration(meetingInfo?.checkInDuration)

        // An empty id is used when the user info or user id is missing.
        meeterUtil = MeeterListUtil(myUserInfo?.userInfo?.userId ?: "")
        dialogUtil = VideoDialogUtil()

        //计时器
        createTimer()
        //会议名称
        mBinding.tvMeetName.text = meetingInfo?.title ?: ""
        //申请权限
        requestPermissionCameraAndMicrophone()
        //权限授权成功，创建engine并设置镜像
        onPermissionsGranted()
        //先调用checkin查看会议是否结束
        checkIn(false, null)
        //获取会议文件列表
        getAttach()
        mBinding.rootview.setOnSwipeListener(this, {
            pagePre()
        }, {
            pageNext()
        }, {
        }, {
        })

        if (meetingInfo?.now != null && meetingInfo?.aBeginTime != null) {
            // Elapsed meeting time in seconds: the date difference is divided by 1000, so now
            // minus aBeginTime of 300000 gives 300, shown as the timer text. It is computed only
            // when both dates are present; otherwise it stays 0. currentTime records when this
            // value was taken.
            meetingBeginTime =
                (TimeUtils.data2LongTime(meetingInfo?.now ?: 0) - TimeUtils.data2LongTime(meetingInfo?.aBeginTime ?: 0)) / 1000
            currentTime = System.currentTimeMillis()
        }
        mBinding.tvMeetHowLong.text = TimeUtils.secondsToTime(meetingBeginTime)

        //录制状态编辑部分
        mBinding.clStartPause.setOnClickListener {
            // Status 1 sends 2 (pause) and status 2 sends 1 (resume). Any other status does
            // nothing on click.
            when (viewModel.meetingRecordStatus) {
                1 -> {
                    //点击暂停
                    val setting = RoomSetting()
                    setting.allMute = null
                    setting.allowUserOpenCamera = null
                    setting.allowUserOpenMicrophone = null
                    setting.allowUserShareScreen = null
                    setting.allowUserChangeName = null
                    setting.mInvokeCloudRecord = 2
                    val roomSettings = ObjectUtil.getRoomSettingParam(setting)
                    // When the engine has not been created yet, the click has no effect.
                    mRTCEngine?.changeRoomSettings(roomSettings)
                }

                2 -> {
                    //点击继续
                    val setting = RoomSetting()
                    setting.allMute = null
                    setting.allowUserOpenCamera = null
                    setting.allowUserOpenMicrophone = null
                    setting.allowUserShareScreen = null
                    setting.allowUserChangeName = null
                    setting.mInvokeCloudRecord = 1
                    viewModel.setClickStatus(true)
                    val roomSettings = ObjectUtil.getRoomSettingParam(setting)
                    mRTCEngine?.changeRoomSettings(roomSettings)

                }

            }
        }

        // Stop always sends 3, whatever the current recording status is.
        mBinding.clStop.setOnClickListener {
            val setting = RoomSetting()
            setting.allMute = null
            setting.allowUserOpenCamera = null
            setting.allowUserOpenMicrophone = null
            setting.allowUserShareScreen = null
            setting.allowUserChangeName = null
            setting.mInvokeCloudRecord = 3
            val roomSettings = ObjectUtil.getRoomSettingParam(setting)
            mRTCEngine?.changeRoomSettings(roomSettings)
        }
        mBinding.clManagerRecordLayout.setOnClickListener {
            // While AI hosting is on, the click shows the hosting time instead and the record
            // panel is never toggled.
            if (aiHostingOpen) {
                //Ai托管中
                getAiHostingTimeAndDuration(true)
                return@setOnClickListener
            }
            // The panel only toggles while the up/down arrow is visible. Expanding sets the label
            // from the current status, with 2 showing "resume" and anything else showing "pause".
            if (mBinding.ivRecordUpDown.visibility == View.VISIBLE) {
                if (mBinding.clStartPause.visibility == View.GONE) {
                    mBinding.clStartPause.visibility = View.VISIBLE
                    if (viewModel.meetingRecordStatus == 2) {
                        mBinding.ivRecordStatus.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_record_resume)
                        mBinding.tvRecordPauseStart.text =
                            LanguageManager.getInstance()
                                .getValueByKey("key_meeting_record_meeting_resume")
                    } else {
                        mBinding.ivRecordStatus.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_record_pause)
                        mBinding.tvRecordPauseStart.text =
                            LanguageManager.getInstance()
                                .getValueByKey("key_meeting_record_meeting_stop")
                    }
                    mBinding.clStop.visibility = View.VISIBLE

                    mBinding.ivRecordUpDown.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_record_up)
                } else {
                    mBinding.clStartPause.visibility = View.GONE
                    mBinding.clStop.visibility = View.GONE

                    mBinding.ivRecordUpDown.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_record_down)
                }
            }
        }
        meetingEndCountdown()
        aiHostingViewInit()
        //设置文字 100%,还原文字显示样式
        setTextPaint()
        // The delay runs in lifecycleScope, so the status bar is not shown if the activity is
        // destroyed within the first second.
        lifecycleScope.launch {
            delay(1000)
            //加载完成后，等待一秒钟，再显示状态栏
            StatusBarUtils.showStatus(this@UnityActivity)
        }

        shareFileView = MeetingShareFileView(this)
    }
}
