package com.dormenia.conference.android.video

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.Outline
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.opengl.GLES31
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextPaint
import android.util.Log
import android.util.Range
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.SensorsInitializationConf
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.dialog.EndMeetingConfirmPopup
import com.dormenia.conference.android.base.dialog.EndMeetingPopup
import com.dormenia.conference.android.base.dialog.FileChoiceDialog
import com.dormenia.conference.android.base.dialog.GoToAudioDeviceSettingPopup
import com.dormenia.conference.android.base.dialog.GoToCameraSettingPopup
import com.dormenia.conference.android.base.dialog.GoToVoiceSettingPopup
import com.dormenia.conference.android.base.dialog.HostLeaveEndMeetingPopup
import com.dormenia.conference.android.base.dialog.LeaveMeetingPopup
import com.dormenia.conference.android.base.dialog.SelectMeetingHostPopup
import com.dormenia.conference.android.base.filepicker.Constant
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.filepicker.activity.ImagePickActivity
import com.dormenia.conference.android.base.filepicker.activity.NormalFilePickActivity
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.filepicker.filter.entity.NormalFile
import com.dormenia.conference.android.base.floatview.util.setOnDoubleClickListener
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.CheckInRes
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.CustodyInfo
import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.DeleteAttachmentReq
import com.dormenia.conference.android.base.http.GetMeetingAttachmentReq
import com.dormenia.conference.android.base.http.HostingInfo
import com.dormenia.conference.android.base.http.InitPresenterChange
import com.dormenia.conference.android.base.http.InviteMeetingReq
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.MeetingPushAllData
import com.dormenia.conference.android.base.http.ModifyRole
import com.dormenia.conference.android.base.http.NetLevelInfo
import com.dormenia.conference.android.base.http.PushData
import com.dormenia.conference.android.base.http.RemarkNameReq
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.http.Setting
import com.dormenia.conference.android.base.http.ShareBody
import com.dormenia.conference.android.base.http.SignalingRequest
import com.dormenia.conference.android.base.http.TranscriptionData
import com.dormenia.conference.android.base.http.TranscriptionDataRecord
import com.dormenia.conference.android.base.http.UserTextMessage
import com.dormenia.conference.android.base.http.UserVoiceMessage
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import com.dormenia.conference.android.base.interface_.AttendeesMemberDialogCall
import com.dormenia.conference.android.base.interface_.OnMultiClickListener
import com.dormenia.conference.android.base.livedata.EnterOrExitMeet
import com.dormenia.conference.android.base.manager.AssertManager
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.utils.AnimUtil
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.CopyUtil
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.NetWorkUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.Utils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.user.LoginActivity
import com.dormenia.conference.android.video.adapter.CircleDotAdapter
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.ObjectUtil
import com.dormenia.conference.android.video.buss_util.SummaryUtil
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil
import com.dormenia.conference.android.video.buss_util.VideoModuleUtil
import com.dormenia.conference.android.video.buss_util.ViewUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AiHelperPopup
import com.dormenia.conference.android.video.dialog.AiHostingMeetingDetailPopup
import com.dormenia.conference.android.video.dialog.ApplicationListPopup
import com.dormenia.conference.android.video.dialog.AttendeesMemberFragmentUtils
import com.dormenia.conference.android.video.dialog.AudioDeviceSelectPopup
import com.dormenia.conference.android.video.dialog.CheckInPopup
import com.dormenia.conference.android.video.dialog.EndAiHostingPopup
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.video.dialog.LoadingPopup
import com.dormenia.conference.android.video.dialog.MeetInfoPopup
import com.dormenia.conference.android.video.dialog.MeetingBgPopup
import com.dormenia.conference.android.video.dialog.OpenAiHostingPopup
import com.dormenia.conference.android.video.dialog.OpenTransterApplyPopup
import com.dormenia.conference.android.video.dialog.OpenTransterPopup
import com.dormenia.conference.android.video.dialog.OpenTransterSetingPopup
import com.dormenia.conference.android.video.dialog.ShareFilesListPopup
import com.dormenia.conference.android.video.dialog.ShowMoreDialog
import com.dormenia.conference.android.video.dialog.VirtualImageDialog
import com.dormenia.conference.android.video.event.CaptionSwitchEvent
import com.dormenia.conference.android.video.event.ChangeNameEvent
import com.dormenia.conference.android.video.event.KickOutUserEvent
import com.dormenia.conference.android.video.event.MuteUnmuteAllEvent
import com.dormenia.conference.android.video.event.ReqAudioEvent
import com.dormenia.conference.android.video.event.RequestManagerEvent
import com.dormenia.conference.android.video.event.RequestVideoEvent
import com.dormenia.conference.android.video.manager.CaptionManager
import com.dormenia.conference.android.video.model.FaceAll
import com.dormenia.conference.android.video.model.FaceFeature
import com.dormenia.conference.android.video.model.FaceOrientation
import com.dormenia.conference.android.video.ui.TranscriptionActivity
import com.dormenia.conference.android.video.util.AIDigitalPeopleVideoHelper
import com.dormenia.conference.android.video.util.BgDrawableUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceBackgroundExecutor
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.util.MPImageHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.CountdownTextView
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.dormenia.conference.android.video.widget.ScaleKLRTCTextureView
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.hyy.highlightpro.util.getRectOnScreen
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.symeren.rtcenginekit.api.KLRTCAudioVolumeInfo
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCEngineCallback
import com.symeren.rtcenginekit.api.KLRTCPCMAudioFrame
import com.symeren.rtcenginekit.api.KLRTCRoomSettings
import com.symeren.rtcenginekit.api.KLRTCTextureView
import com.symeren.rtcenginekit.api.KLRTCUserInfo
import com.symeren.rtcenginekit.api.KLRTCUserMediaAccessInfo
import com.symeren.rtcenginekit.api.KLRTCVideoEncodeParams
import com.symeren.rtcenginekit.api.KLRTCVideoFrame
import com.symeren.rtcenginekit.api.KLRTCVideoFrameProcess
import com.symeren.rtcenginekit.api.KLRTCVideoStats
import com.symeren.rtcenginekit.api.KLRTCVideoView
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.nio.ByteBuffer
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.Triple
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.dormenia.conference.android.video.buss_util.RenderNetLevelParams

/**
 * Unity 数字人会议页。
 * 会议聊天页面
 *
 * Meeting screen that drives one RTC engine session. Every engine callback below hands its view
 * and attendee-list work to mHandler, so that work runs on the main looper in arrival order.
 * Hosts the meeting chat screen and receives face landmarker results through LandmarkerListener.
 */
class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
    companion object {
        /**
         * 是否  本地的屏幕共享
         */
        var ishare = false

        /**
         * 是否  他人在启动屏幕共享
         */
        var isOtherUserShare = false

        private val TAG = UnityActivity::class.java.simpleName
    }
    lateinit var mBinding: ActivityMeetingChatBinding  // 数字人会议页视图绑定
    private lateinit var audioRouteTypeNames: Map<Int, String>
    private lateinit var audioRouteTypeIcons: Map<Int, Int>
    private var audioDeviceSelectedIndex: Int = 0
    var isAgreeNoTipTranscription: Boolean = false

    /**
     * Set for this activity instance once the permission dialog has been answered either way, so
     * the dialog is shown at most once per session.
     */
    private var audioDevicePermissionsIsCheck = false
    lateinit var rootView: View
    var aiHostingOpen: Boolean = false

    /********  相机 ******/
    private var mCanOpenCamera: Boolean = false
    var isOpenCamera = false//是否开启了本地摄像头
    private var devicesData: ArrayList<CommonDataBean> = ArrayList<CommonDataBean>()
    var mCameraPosition: Int = 2
    var mLastCameraPosition: Int = 2

    /**
     * Reset to 1 on every successful room entry.
     */
    var mLostCount = 0 //  连接丢失次数

    //对应的前端图片处理枚举：1(一直切换成什么样就设置什么样)、2(一直显示视频模式)、3(自动切换)
    /**
     * Passed to VirtualImageDialog together with meetingImageType.
     */
    private var meetingImageSettingType: Int = 3

    /**
     * Value 2 takes another path in several places: no face check, no camera toggles, external
     * capturer publishing and realSelect on camera errors.
     */
    // 记录当前选择的虚拟图片类型
    var meetingImageType: Int = 3 //会议视频画面效果 1 为视频，2为数字形象，3为照片形象,4为数字艾（数字人）

    //上报的数据类别
    private var netLevelInfo: NetLevelInfo? = null
    private var summarySelectType = 0//点击的类型

    // 是否申请过摄像头
    var isCameraApply: Boolean = false// 是否可以申请视频

    // 是否申请过语音
    var isMicropApply = false
    private var captureTipsId: String? = null//用于做提示
    private var currentSpeckUserId: String? = null //当前说话的人

    // 用户申请字幕
    var isShowUserApplyTranscription: Boolean = false

    //我的小窗口
    private var myDigitalContainer: RelativeLayout? = null
    private var isVideoVirtual = false      // 是否开启视频的同时是呆伯美颜
    var isOpenOrCloseCameraing: Boolean = false
    private var isOpenCaption = false//是否在展示字幕
    var lastScreenLandscape: Boolean = false
    private var faceLandmarkerHelper: FaceLandmarkerHelper? = null
    private var initTime: Long = 0L
    private var faceBackgroundExecutor: FaceBackgroundExecutor? = null
    private var iSearchTips: Boolean = false
    private var hasClickAiHosting = false
    private var isH5Manager = false
    private var applicationListPopup: ApplicationListPopup? = null
    private var attachmentsList: List<Attachment>? = null
    private var attendeesUtils: AttendeesMemberFragmentUtils? = null
    private var audioDeviceSelectPopup: AudioDeviceSelectPopup? = null
    private var backgroundData: MeetingBackgroundData? = null
    private var backgroundDataReqType = 0//0页面加载时  1个人信息中点击切换会议背景
    private var backgroundPath: String? = null
    private var camera: Camera? = null
    private var cameraFacing = CameraSelector.LENS_FACING_FRONT
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Stays 0 until the first caption message is laid out. The caption handlers then set it to the
     * measured caption width.
     */
    private var captionWidth = 0
    private var checkInListData: List<CheckInRes>? = null
    private var checkInPopup: CheckInPopup? = null
    private var currentTime: Long = 0L
    private var currentTimeLast: Long = 0L
    private lateinit var dialogUtil: VideoDialogUtil
    private var digitalLayout: FrameLayout? = null
    private var durationTimer: CountDownTimer? = null
    private var filePop: FilesListPopup? = null
    private var haveCustody = false
    private var imageAnalyzer: ImageAnalysis? = null
    var isAppOnForeground = false//应用是否在前台

    /**
     * null until the first attachment change marks it false.
     */
    private var isAttRead: Boolean? = null
    private var isAvRecord = false
    private var isChangeUrl = false
    private var isFlowtingDrawback = false
    private var isFromThird = false
    private var isHost = false

    /**
     * While true, setLayoutParam returns without touching any view.
     */
    private var isInVirtBgSetting = false

    /**
     * 横屏时展示或隐藏标题栏、底部栏和状态栏
     */
    private var isLandScreenHide = false
    private var isLoadShowMore = false
    private var isMeetingBgPopupShowing = false//当前是否有会议背景对话框显示，用于虚拟背景合成按钮点击切换显示状态
    private var isMuteAll = false
    private var isShowAiHostingSummary = false
    private var isShowAiHostingTimeAndDuration = false
    private var isShowDialog = false
    private var isShowFloating = false

    /**
     * 是否显示视频
     */
    private var isShowLocalVideo = false
    private var isShowMeetDetailDialog = false

    /**
     * Set once by OnSuperResolutionDisable; nothing in this class clears it again.
     */
    /**
     * Lowers the full display member's quality from 2 to 1 only when scoreSwitch is on and this
     * flag is false.
     */
    private var isSuperDisable = false //超分是否失效
    private var isToTranscriptionReal = false
    private var isUnityInited = false // unity是否被初始化】
    var isUserLeaveShowFlowting = false
    private var loadingPopup: LoadingPopup? = null

    /**
     * Cleared in onExitRoom only when mJoinRoomInProg is false, and the loading dialog is hidden
     * at the same time.
     */
    private var mExitRoomInProg = false

    /**
     * True from the moment enterRoom is called until onEnterRoom or onExitRoom clears it.
     */
    private var mJoinRoomInProg = false

    //音视频SDK
    var mRTCEngine: KLRTCEngine? = null

    /**
     * This view is shown or hidden by the camera state of whichever participant the floating
     * window currently displays.
     */
    private var mRemoteKLRTCTextureView: KLRTCTextureView? = null
    var mRoomSettings: RoomSetting? = null

    //参会者相关拓展工具类
    lateinit var meeterUtil: MeeterListUtil
    private var meetingBeginTime: Long = 0L
    private var meetingBgPopup: MeetingBgPopup? = null
    var meetingDetailInfo: MeetingDetailInfo?=null//会议详情数据
        private set
    var meetingId: String? = null  // 当前会议标识

    //会议信息
    private var meetingInfo: MeetingDetailInfo? = null  // 会议详情缓存

    /**
     * 模型文件字节数组
     */
    private var modelBuf: ByteArray? = null
    private var mpImageHelper: MPImageHelper? = null

    //我的小窗口是否是隐藏
    private var myDigitalContainerIsHiding = false

    //用户信息
    var myUserInfo: LoginInfoResponse? = null  // 当前登录用户信息

    /**
     * Null until the first onNetworkQualityEstimated call, so signal grids drawn before then
     * receive null.
     */
    private var netLevel: Int? = null
    var orientationEventListener: OrientationEventListenerDemo? = null

    //AI人播放变量
    private var pixelBuffer: ByteBuffer? = null
    private var pixelData: ByteArray? = null
    private var selectMeetingHostPopup: SelectMeetingHostPopup? = null
    private var shareFilePop: ShareFilesListPopup? = null
    public var shareFileView: MeetingShareFileView? = null
    var shostingInfo: HostingInfo? = null
    private var aiHostingCustodyMinutes: CustodyMinutesInfo? = null
    private var showAiDialog: AiHelperPopup? = null
    private var showMoreDialog: ShowMoreDialog? = null

    /**
     * Together with a visible AI dialog, this flag decides whether local audio frames are
     * forwarded in onLocalAudioFrame.
     */
    private var stateEvent = false
    private var textPaint: TextPaint? = null
    private var timer: Timer? = null//防止来字幕后卡主没有换新状态

    /**
     * 视频列表中item的数目
     */
    var videoListViewsCount = 0
    var virtualImageDialog: VirtualImageDialog? = null
    private var requestType: Long = -1L

    /**
     * This value is read only when the AI popup is created.
     */
    var isOpenAudio = true //默认开启
    private var virtualHumanUrl: String = "DigitalHuman_1"  // 当前数字人虚拟人资源

    /**
     * Keyed by userId. The local preview view is looked up here by the user's own id after
     * entering the room.
     */
    /**
     * These four maps are keyed by userId. containerMap holds the tile added to flVideoList, and
     * the other three hold views inside that tile.
     */
    private val videoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()

    /**
     * Keyed by userId. Lookups may yield null for users without a tile, and several ItemViewUtil
     * calls receive that null as is. It must stay a HashMap, because the 10020 and 10021 handlers
     * cast it to one.
     */
    /**
     * Keyed by userId, and looked up with the current user's id to find their own tile.
     */
    private val containerMap: MutableMap<String, RelativeLayout> = HashMap()
    private val digitalMap: MutableMap<String, FrameLayout> = HashMap()
    private val shareVideoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()

    // Server address without its scheme
    val url: String = AppLocalData.getInstance().url
        .replace("https://", "")
        .replace("http://", "")
    /**
     * Both handlers use the main looper, so posted work runs on the UI thread.
     */

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread.
     */
    /**
     * Bound to the main looper, so every runnable posted here touches views on the UI thread.
     */
    /**
     * Bound to the main looper, so the delayed runnables below run on the UI thread and can touch
     * views and popups.
     */
    /**
     * Bound to the main looper, so every delayed pop show and dismiss runs on the UI thread.
     */
    /**
     * Bound to the main looper so posted callbacks can touch views.
     */
    val mHandler = Handler(Looper.getMainLooper())
    private val mHandlerAnimation = Handler(Looper.getMainLooper())

    /**
     * Tick length in milliseconds.
     */
    private val periodTime = 5 * 1000L

    /**
     * A value of 1 hides the "watching screen" label during a share.
     */
    private var shareViewOrientation = 0

    // Tracks changes of the system auto-rotate setting
    // 系统"自动旋转"开关变化时更新旋转状态
    private val mRotationObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            isAutoRotateEnabledState = CalUtil.isAutoRotationEnabled(this@UnityActivity)
            handleRotationState(isAutoRotateEnabledState)
        }
    }
    private val audioDevicePermissionsIsCheckKey = "audio_device_permissions_is_check"
    private val phonePermissionsIsCheckKey = "phone_permissions_is_check"
    private val audioDevicePermissionsIsNotCheckAgainKey = "audio_device_permissions_is_no_check_again"

    /**
     * Holds pending media requests while the application list popup is not open. When the popup is
     * open, its adapter holds them instead.
     */
    private var mediaAccessInfo: ArrayList<AttendeesList> = ArrayList()

    /**
     * java.util.Timer starts its own background thread when it is constructed, so the thread
     * exists as soon as the activity does.
     */
    /**
     * A cancelled java.util.Timer accepts no further tasks. The plan update with meetingDuration
     * -1 cancels this one for the rest of the activity's life.
     */
    private val meetingEndCountdownTimer = Timer()

    /**
     * Set to -1 when the plan reports unlimited duration. On host end (reason 2), a value in 1..10
     * switches the exit text to the common meeting-end message.
     */
    private var meetingEndTime: Long = -1L
    private var meetingLimitTime: Long = -1L

    override fun getContentViewBinding(): ViewBinding {
        // mBinding is assigned here before it is returned, so it is set for any code that runs
        // after the content view is built.
        mBinding = ActivityMeetingChatBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun leaveMeeting() {
        super.leaveMeeting()
        // Set before exitRoom so later exit handling can tell this leave apart from a logout.
        isFromThird = true
        LogUtils.log("leaveMeeting")
        mRTCEngine?.exitRoom()
    }

    /**
     * 网络请求失败回调方法
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        hideLoadingDialog()
        LogUtils.log("后台网络请求失败 " + base?.id)
        // The loading dialog is hidden and the error logged before this check, so a null exception
        // still clears the UI.
        if (base == null) return
        when (base.id) {
            117, 118 -> {
                finish()
            }

            //网络连接异常
            128 -> {
                onConnectionLostFun()
            }

            // The cast needs base.e to be a ResultException. A null or empty message skips both
            // the toast and the 2410 event, so check_name_key is only posted when there is text to
            // show.
            131, 148 -> {
                (base.e as ResultException).msg?.takeIf { it.isNotEmpty() }?.let { errorMsg ->
                    ToastUtils.show(errorMsg)
                    if ((base.e as ResultException).errCode == 2410) {
                        LiveEventBus.get<Any>("check_name_key").post((base.e as ResultException).errCode)
                    }
                }
            }

            150 -> {
                shareFileView?.close()
                (base.e as ResultException).msg?.takeIf { it.isNotEmpty() }?.let { errorMsg ->
                    ToastUtils.show(errorMsg)
                }
            }

            // Id 129 is ignored on purpose: no toast and no state change.
            129 -> {}
            // Falls back to the localized timeout text when the server message is null or empty,
            // so this id always shows a toast.
            130 -> {
                (base.e as ResultException).msg?.takeIf { it.isNotEmpty() }?.let { errorMsg ->
                    ToastUtils.show(errorMsg)
                } ?: run {
                    ToastUtils.show(
                        LanguageManager.getInstance().getValueByKey("key_meeting_delete_time_out")
                    )
                }
            }

            else -> {
                // Any unlisted id resets the show-more loading flag and passes the error on to
                // both file popups, whichever of them exist.
                isLoadShowMore = false
                filePop?.setUiError(base.id, base)
                shareFilePop?.setUiError(base.id, base)
            }
        }
    }

    /**
     * 退出方法
     */
    override fun logout() {
        LogUtils.log("logout")
        val isAnonymousUser = myUserInfo?.userInfo?.isAnonymous == true
        var userId: String? = null
        // The user id is sent only for anonymous users; signed-in users are identified by
        // sessionId, which is null when isAnonymous() is true.
        if (isAnonymousUser && myUserInfo?.userInfo != null) {
            userId = myUserInfo?.userInfo?.userId
        }
        // The exit request is sent first, then the room is left, then the activity closes.
        viewModel.exitMeet(
            (if (isAnonymous()) {
                null
            } else {
                myUserInfo?.sessionId
            }), meetingId, userId
        )
        mRTCEngine?.exitRoom()
        finish()
    }

    /**
     * 【控制】是否允许自动旋转 ，true 允许自动旋转， false 禁止自动旋转
     * */
    private fun handleRotationState(isAutoRotate: Boolean) {
        // UNSPECIFIED leaves orientation to the system and sensor. PORTRAIT locks it whatever the
        // device position.
        requestedOrientation = if (isAutoRotate) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
    var isAutoRotateEnabledState = false

    private fun setTextPaint() {
        mBinding.tvFirst.post {
            // Posted so it runs after layout, when measuredWidth is set. 7dp is taken off the
            // measured width; at density 3 a 1000px view gives 1000 - 21 = 979px.
            val captionWidth = mBinding.tvFirst.measuredWidth - DensityUtil.dip2px(this, 7)
            // Zero or less means the view is not measured yet or is narrower than 7dp, so the
            // screen width minus 75dp is used instead; 1080px at density 3 gives 1080 - 225 =
            // 855px.
            val screenWidth = if (captionWidth <= 0) {
                DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 75)
            } else {
                captionWidth
            }
            mBinding.tvFirst.paint?.let {
                CaptionManager.getInstance().setCaptionManagerData(screenWidth, it)
            }
        }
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
                    setting.isAllMute = null
                    setting.isAllowUserOpenCamera = null
                    setting.isAllowUserOpenMicrophone = null
                    setting.isAllowUserShareScreen = null
                    setting.isAllowUserChangeName = null
                    setting.mInvokeCloudRecord = 2
                    val roomSettings = ObjectUtil.getRoomSettingParam(setting)
                    // When the engine has not been created yet, the click has no effect.
                    mRTCEngine?.changeRoomSettings(roomSettings)
                }

                2 -> {
                    //点击继续
                    val setting = RoomSetting()
                    setting.isAllMute = null
                    setting.isAllowUserOpenCamera = null
                    setting.isAllowUserOpenMicrophone = null
                    setting.isAllowUserShareScreen = null
                    setting.isAllowUserChangeName = null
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
            setting.isAllMute = null
            setting.isAllowUserOpenCamera = null
            setting.isAllowUserOpenMicrophone = null
            setting.isAllowUserShareScreen = null
            setting.isAllowUserChangeName = null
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

    private fun initvirtualHuman() {
        // The !! throws if meetingInfo, its setting or meetingImage is null, so meetingInfo must
        // be loaded before this runs. A setting of 0 is treated like 3.
        meetingImageSettingType = meetingInfo?.setting?.meetingImage!!
        if(meetingImageSettingType == 0){
            meetingImageSettingType = 3
        }

        var vurl:String? = null
        if(intent.hasExtra("virtual_image_select_type_key")) {
            vurl=intent.getStringExtra("virtual_image_select_type_key").toString()
            meetingImageType = intent.getIntExtra("select_image_type_key", 0)
            // A type passed in by the caller wins over the meeting setting, but 0 and 3 still fall
            // back to 1.
            if(meetingImageType == 0 || meetingImageType == 3){
                meetingImageType = 1
            }
        }else{
            meetingImageType = meetingImageSettingType
            if(meetingImageType == 3 || meetingImageType == 0){
                meetingImageType = 1
            }
        }

        if(vurl.isNullOrEmpty()){
            myUserInfo?.apply {
                userInfo?.apply {
                    // The default is applied asynchronously, so virtualHumanUrl keeps
                    // "DigitalHuman_1" until the observer fires, and it fires again on every new
                    // value.
                    val ah = viewModel?.idiotGetDefault(sessionId)
                    ah?.observe(this@UnityActivity) {
                        mHandler.post {
                            setDefaultVirtualHumanUrl(it, userId)
                        }
                    }
                }
            }
        }else{
            virtualHumanUrl = vurl!!
        }

        // Settings 1 and 2 override any choice made above and show a toast. Only setting 3 (or 0)
        // leaves the caller's or fallback type in place.
        when(meetingImageSettingType){
            1 -> {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_only_for_real_human"))
                meetingImageType = 1
            }
            2 -> {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_only_for_digital_human"))
                meetingImageType = 2
            }
        }
    }

    private fun getAttach() {
        val req = GetMeetingAttachmentReq()
        val fromLinkDomain = AppLocalData.getInstance().fromLinkDomain
        // The login sessionId is sent only when fromLinkDomain is non-empty; otherwise the request
        // goes without one.
        req.sessionId = if (!fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null
        req.meetingId = meetingId
        val attachRet = viewModel.getMeetingAttachment(req)
        attachRet.observe(this) {
            attachmentsList = it?.attachments
            attachmentsList?.apply {
                for(item in this){
                    // Entries from the server are marked 0, unlike locally picked files, which
                    // start at 1 while they upload.
                    item.fileStatus = 0
                }
            }
            // With no attachment list, the count shown is 0.
            showMoreDialog?.refreshCount(attachmentsList?.size ?: 0)
            filePop?.addData(attachmentsList?.toMutableList())
            shareFilePop?.addData(attachmentsList)
            shareFileView?.updateAttachments(attachmentsList)
        }

        mBinding.vpImagePick.enable()
        mBinding.vpImagePick.setOnClickListener {
            landScreenShowHideTitle()
        }
    }

    private fun checkIn(isFace:Boolean, image: String?){
        // A non-face check-in is skipped for the meeting owner; face check-ins always go through.
        if(!isFace && meetingInfo?.ownerId == myUserInfo?.userInfo?.userId){
            return
        }
        val checkRet = viewModel.checkIn(CheckInReq().apply req@{
            myUserInfo?.apply {
                if (userInfo?.isAnonymous == true) {
                    this@req.anonymousUserId = userInfo?.userId
                }
                // Anonymous users are identified by anonymousUserId and send no sessionId.
                this@req.sessionId = if (userInfo?.isAnonymous == true) null else sessionId
            }
            this.meetingId = this@UnityActivity.meetingId
            if (isFace)
                this.image = image
        })
        checkRet.observe(this) {checkRet ->
            if (viewModel.getCheckSuccess() && isFace) {
                return@observe
            }
            if(isFace){
                viewModel.isCheckSuccess(true)
            }
            checkRet?.apply data@{
                // An empty successUsers list is treated like null, so no toast is shown for it.
                successUsers?.ifEmpty { null }?.apply {
                    var userInfo = ""
                    for (res in this) {
                        // Every name is followed by "、", and substring(0, length - 1) drops the
                        // last one. For example, "A、B、" becomes "A、B".
                        userInfo += (res.userName ?: "") + "、"
                    }
                    val notRecogCount = this@data.notRecogNum ?: 0

                    userInfo.ifEmpty {
                        null
                    }?.apply {
                        CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast)
                        CustomToast.show(
                            if (notRecogCount == 0)
                                substring(0, length - 1) + LanguageManager.getInstance().getValueByKey("key_main_face")
                            else
                                substring(0, length - 1) + LanguageManager.getInstance().getValueByKey("key_main_face") + "，" + notRecogCount + LanguageManager.getInstance().getValueByKey("key_main_failed")
                        )
                    }
                }
            }?: run {
                // This runs only when the response itself is null, because apply returns its
                // non-null receiver and so never reaches the elvis.
                CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in)
                CustomToast.show(myUserInfo?.userInfo?.userName + LanguageManager.getInstance().getValueByKey("key_meeting_sign_success"))
            }
        }
    }

    /**
     * The result is routed by which extra key it carries: contacts, picked images or picked files.
     * Results without RESULT_OK or data are ignored.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (null != intent) {
                if (intent.hasExtra("key_contact_small")) {
                    val data: ArrayList<Child>?
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        data = intent.getParcelableArrayListExtra(
                            "key_contact_small",
                            Child::class.java
                        )
                    }else{
                        data =  intent.getParcelableArrayListExtra<Child>(
                            "key_contact_small"
                        )
                    }
                    sendInviteBack(data)
                }else if(intent.hasExtra("ResultPickImage")) {
                    val selectList: ArrayList<ImageFile>?
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        selectList = intent.getParcelableArrayListExtra<ImageFile>(
                            "ResultPickImage", ImageFile::class.java)
                    }else{
                        selectList = intent.getParcelableArrayListExtra<ImageFile>(
                            "ResultPickImage")
                    }

                    // While the virtual background is being set, picked images go to that popup
                    // and are not uploaded as attachments.
                    if(isInVirtBgSetting){
                        meetingBgPopup?.chooseFileResult(selectList)
                    }else {
                        if (!selectList.isNullOrEmpty()) {
                            for (item in selectList) {
                                val file = Attachment().apply {
                                    fileName =
                                        item.name + StringUtil.getStringNotNull(
                                            StringUtil.getFileExtension(item.path)
                                        )
                                    name =
                                        item.name + StringUtil.getStringNotNull(
                                            StringUtil.getFileExtension(item.path)
                                        )
                                    // A status of 1 marks a local upload in progress. Entries
                                    // loaded from the server are set to 0 in getAttach.
                                    fileStatus = 1
                                    fileType = 1
                                    filePath = item.path
                                    fileProgress = 0
                                    // fileUnique comes from this Attachment's hashCode, and the
                                    // same value is passed to upLoadFile, which ties the upload to
                                    // this list entry.
                                    fileUnique = this.hashCode()
                                }
                                filePop?.addData(file)
                                shareFilePop?.addData(file)
                                upLoadFile(File(item.path), file.fileUnique)
                            }
                        }
                    }
                } else if(intent.hasExtra("ResultPickFILE")) {
                    val selectList: ArrayList<NormalFile>?
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        selectList = intent.getParcelableArrayListExtra<NormalFile>(
                            "ResultPickFILE", NormalFile::class.java)
                    }else{
                        selectList = intent.getParcelableArrayListExtra<NormalFile>(
                            "ResultPickFILE")
                    }

                    // Picked documents are handled like images, with the same fields including
                    // fileType 1, but they never go to the background popup.
                    if (!selectList.isNullOrEmpty()) {
                        for (item in selectList) {
                            val file = Attachment().apply {
                                fileName =
                                    item.name + StringUtil.getStringNotNull(
                                        StringUtil.getFileExtension(item.path)
                                    )
                                name =
                                    item.name + StringUtil.getStringNotNull(
                                        StringUtil.getFileExtension(item.path)
                                    )
                                fileStatus = 1
                                fileType = 1
                                filePath = item.path
                                fileProgress = 0
                                fileUnique = this.hashCode()
                            }
                            filePop?.addData(file)
                            shareFilePop?.addData(file)
                            upLoadFile(File(item.path), file.fileUnique)
                        }
                    }
                }
            }
        }
    }

    private fun sendInviteBack(data: ArrayList<Child>?) {
        // A null or empty selection sends no invite request.
        if (!data.isNullOrEmpty()) {
            // Entries with a unit number are invited by unit, the others by user id
            val unitNos: MutableList<String> = ArrayList()
            val userIds: MutableList<String> = ArrayList()
            for (search in data) {
                // An entry with both a unit number and a user id goes only into unitNos. An entry
                // with neither is dropped.
                if (!search.unitNo.isNullOrEmpty()) {
                    unitNos.add(search.unitNo!!)
                } else if (!search.userId.isNullOrEmpty()) {
                    userIds.add(search.userId!!)
                }
            }
            val req = InviteMeetingReq()
            req.sessionId = myUserInfo?.sessionId
            req.meetingId = meetingId
            // An empty list leaves the request field unset instead of sending an empty list.
            if (unitNos.isNotEmpty()) {
                req.unitNos = unitNos
            }
            if (userIds.isNotEmpty()) {
                req.userIds = userIds
            }
            viewModel.invite(req).observe(this) {
                // The flag silences only the next success toast and is reset after every invite
                // result, so later invites show the toast again.
                if (!iSearchTips) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_had_sent"))
                }
                iSearchTips = false
            }
        }
    }

    fun isAnonymous():Boolean{
        val fromLinkDomain = AppLocalData.getInstance().fromLinkDomain
        // A non-empty link domain alone makes the user anonymous, whatever the user info says.
        if (!fromLinkDomain.isNullOrEmpty() || myUserInfo?.userInfo?.isAnonymous == true) {
            return true
        }
        return false
    }

    private fun upLoadFile(file: File, type: Int) {
        val url = "${AppLocalData.getInstance().url}/UsersCtr/meetingmanager/meetingattachment"
        val appid = AppLocalData.getInstance().upLoadConfig.appid
        val store = AppLocalData.getInstance().upLoadConfig.store
        val fromLinkDomain = AppLocalData.getInstance().fromLinkDomain

        // Uploads from a link domain send no session id, even when login info is stored.
        val sessionId = if(fromLinkDomain.isNullOrEmpty()){
            AppLocalData.getInstance().loginUserInfo?.sessionId
        }else{
            null
        }

        val uploader = myUserInfo?.userInfo?.userId
        val nickName = myUserInfo?.userInfo?.userName ?: LanguageManager.getInstance().getValueByKey(
            "key_anonymous_user"
        )
        viewModel.uploadCommonFile(
            url,
            file,
            null,
            type,
            appid,
            store,
            sessionId,
            meetingId,
            uploader,
            nickName,
            file.name
        ).observe(this) {
            // A null result skips the attachment reload and popup refresh.
            if (it != null) {
                getAttach()
                filePop?.refreshUi(it.file)
                shareFilePop?.refreshUi(it.file)
            }
        }
    }

    override fun onCreateMap(savedInstanceState: Bundle?) {
        super.onCreateMap(savedInstanceState)

        viewModel.initSentry(this)
    }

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
                            if (meeterUtil.getMe()?.role == 4 || meeterUtil.allList.size == 1) {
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
                ).observe(this@UnityActivity, Observer(JoinMeetingInfoCallback(this@UnityActivity)))
            }
        })
        // 同声传译
        mBinding.clVideoCaption.setOnClickListener {
            val popup = OpenTransterSetingPopup(this, TransferSettingClickListener())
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
                        if (meeterUtil.getMe()?.role != 0 && meeterUtil.getMe()?.role != 4) {
                            dialogUtil.applyOpenOrAudioDialog(
                                this@UnityActivity,
                                isCameraApply,
                                1,
                                CameraAccessListener(this@UnityActivity))
                            return@setOnClickListener
                        }
                    }
                    // roles 0 and 4 withdraw a pending camera request
                    if (this@UnityActivity.isCameraApply && (meeterUtil.getMe()?.role == 0 || meeterUtil.getMe()?.role == 4)) {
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
                    if (meeterUtil.getMe()?.role != 0 && meeterUtil.getMe()?.role != 4) {
                        dialogUtil.applyOpenOrAudioDialog(
                            this@UnityActivity,
                            isMicropApply,
                            0,
                            MicAccessListener(this@UnityActivity))
                        return@setOnClickListener
                    }
                }
                // roles 0 and 4 withdraw a pending microphone request
                if (this@UnityActivity.isMicropApply && (meeterUtil.getMe()?.role == 0 || meeterUtil.getMe()?.role == 4)) {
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

    internal fun applyCameraPermissin() {
        if (!isFirstPermissionCamera()) {
            if (!isDonotAskPermissionCamera()) {
                // Posting the explanation popup and its dismissal with the same 500 ms delay keeps
                // them in order: one shown at t+500 is dismissed at (result time)+500, which is
                // always later.
                mHandler.postDelayed({
                                         viewModel.showPermissionPop(this,
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_permission_camera"),
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_permission_camera_content"),
                                                                     mBinding.viewLinePermissionLocation)
                                     }, 500)

                XXPermissions.with(this).permission(Permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()

                                                 }, 500)
                            // Set on both grant and denial, so every later call skips the request
                            // and goes to showCameraSettingPop instead.
                            setFirstPermissionCamera()
                            isOpenCamera= true

                            // Room settings override the grant: with settings present, the camera
                            // opens only if isAllowUserOpenCamera is exactly true, and null counts
                            // as false. Without settings it stays true.
                            mRoomSettings?.let {
                                isOpenCamera=it.isAllowUserOpenCamera==true
                            }

                            // Runs only after isOpenCamera has its final value for this grant.
                            openCameraOrNot()
                        }

                        override fun onDenied(deniedPermissions: MutableList<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()
                                                 }, 500)
                            setFirstPermissionCamera()
                            // A permanent denial is remembered apart from the first-request flag.
                            if (doNotAskAgain) {//拒绝了，再没有弹框
                                setDonotAskPermissionCamera()
                            }
                        }
                    })
            }
        } else {
            showCameraSettingPop()
        }
    }

    /**
     * Same flow as applyCameraPermissin, for the microphone: request once with an explanation
     * popup, then show the settings popup on later calls.
     */
    internal fun applyMicPermission() {
        if (!isFirstPermissionMicrophone()) {
            if (!isDonotAskPermissionMicrophone()) {
                mHandler.postDelayed({
                                         viewModel.showPermissionPop(this,
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_meeting_permission_record_audio"),
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_meeting_permission_record_audio_content"),
                                                                     mBinding.viewLinePermissionLocation)
                                     }, 500)
                XXPermissions.with(this).permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()

                                                 }, 500)
                            setFirstPermissionMicrophone()
                            isOpenAudio= true
                            // A null isAllowUserOpenMicrophone keeps the microphone closed even
                            // though the permission was granted.
                            mRoomSettings?.let {
                                isOpenAudio=it.isAllowUserOpenMicrophone==true
                            }
                            // Runs only after isOpenAudio has its final value for this grant.
                            muteOrNot()
                        }

                        override fun onDenied(deniedPermissions: MutableList<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()
                                                 }, 500)
                            setFirstPermissionMicrophone()
                            if (doNotAskAgain) {//拒绝了，再没有弹框
                                setDonotAskPermissionMicrophone()
                            }
                        }
                    })
            }
        } else {
            showMicrophoneSettingPop()
        }
    }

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
            var userId = meeterUtil.getPresenter()?.userId
            // With no presenter known, an empty id is passed.
            mRTCEngine?.transferPresenter(userId ?: "", it)
            mBinding.ivRingingMsg.visibility = View.GONE
        }

        LiveEventBus.get<RequestManagerEvent>("change_manager_key").observe(this) { event ->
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
        LiveEventBus.get<ReqAudioEvent>("mute_or_unmute_key")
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
        LiveEventBus.get<RequestVideoEvent>("open_camera_or_not_key")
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
        LiveEventBus.get<KickOutUserEvent>("kick_user_key")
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
        LiveEventBus.get<ChangeNameEvent>("change_name_key")
            .observe(this) { event ->
                val remarkNameReq = RemarkNameReq()
                remarkNameReq.userId = event.userId
                remarkNameReq.meetingId = meetingId
                remarkNameReq.remarkName = event.name
                // 仅在无链接来源且非匿名用户时携带登录会话
                remarkNameReq.sessionId = if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()){
                    if (myUserInfo?.userInfo?.isAnonymous == true) null else AppLocalData.getInstance().loginUserInfo?.sessionId
                }else {
                    null
                }
                // The own user id goes here when nobody is logged in or the user is anonymous.
                remarkNameReq.anonymousUserId =  if (AppLocalData.getInstance().loginUserInfo == null || myUserInfo?.userInfo?.isAnonymous == true) myUserInfo?.userInfo?.userId else null

                viewModel.remarkName(remarkNameReq).observe(this) {
                    toast(LanguageManager.getInstance().getValueByKey("key_edit_success"))
                    LiveEventBus.get<String>("close_name_pop_key").post("CLOSE")
                }
            }

        //房间设置刷新     修改会议设置
        LiveEventBus.get<RoomSetting>("room_setting_key")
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

    /**
     * Stored in a preferences file named after the key itself, under that same key; written
     * asynchronously through apply().
     */
    fun savePhonePermissionsIsCheck(isCheck: Boolean) {
        val sp = getSharedPreferences(phonePermissionsIsCheckKey, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(phonePermissionsIsCheckKey, isCheck)
        editor.apply()
    }

    private fun getPhonePermissionsIsCheck(): Boolean {
        val sp = getSharedPreferences(phonePermissionsIsCheckKey, Context.MODE_PRIVATE)
        // Defaults to false when nothing has been saved yet.
        return sp.getBoolean(phonePermissionsIsCheckKey, false)
    }

    private fun saveAudioDevicePermissionsIsNoCheckAgain(isCheck: Boolean) {
        val sp = getSharedPreferences(audioDevicePermissionsIsNotCheckAgainKey, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(audioDevicePermissionsIsNotCheckAgainKey, isCheck)
        editor.apply()
    }

    /**
     * True once the user ticked "don't ask again" on cancel. It persists across sessions, unlike
     * audioDevicePermissionsIsCheck.
     */
    private fun getAudioDevicePermissionsIsNoCheckAgain(): Boolean {
        val sp = getSharedPreferences(audioDevicePermissionsIsNotCheckAgainKey, Context.MODE_PRIVATE)
        return sp.getBoolean(audioDevicePermissionsIsNotCheckAgainKey, false)
    }

    /**
     * True only when BLUETOOTH_CONNECT is not granted, the dialog has not been answered in this
     * session, and "don't ask again" was not saved.
     */
    private fun audioDevicePermissionsCheckable(): Boolean {
        if (XXPermissions.isGranted(this, Permission.BLUETOOTH_CONNECT)) {
            return false;
        }
        if (audioDevicePermissionsIsCheck) {
            return false;
        }
        if (getAudioDevicePermissionsIsNoCheckAgain()) {
            return false;
        }
        return true;
    }

    private fun showAudioDevicePermissionsSettingDialog(isFirst: Boolean = false) {
        LogUtils.log("音频设备操作：showAudioDevicePermissionsSettingDialog isFirst=" + isFirst);
        GoToAudioDeviceSettingPopup(
                this,
                object : GoToAudioDeviceSettingPopup.OnSureListener {
                    override fun onSure() {
                        LogUtils.log("音频设备操作：showAudioDevicePermissionsSettingDialog onSure");
                        // Setting the flag before reopening the device popup means the reopened
                        // popup skips the permission branch instead of showing this dialog again.
                        audioDevicePermissionsIsCheck = true
                        if (!isFirst) {
                            showAudioDevicePopup();
                        }
                    }
                },
                object : GoToAudioDeviceSettingPopup.OnCancelListener {
                    override fun onCancel(isNotAgain: Boolean) {
                        if (isNotAgain) {
                            saveAudioDevicePermissionsIsNoCheckAgain(true);
                        }
                        LogUtils.log("音频设备操作：showAudioDevicePermissionsSettingDialog onCancel");
                        audioDevicePermissionsIsCheck = true
                        if (!isFirst) {
                            showAudioDevicePopup();
                        }
                    }
                }
        ).let {
            // Outside touch and back press are disabled, so the dialog closes only through onSure
            // or onCancel, and both of them set the session flag.
            XPopup.Builder(this)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .hasNavigationBar(true)
                    .hasStatusBar(false)
                    .dismissOnBackPressed(false)
                    .asCustom(it)
                    .show()
        }
    }

    /**
     * Device count decides the flow. With 0 devices a failure toast is shown. With 1 or 2 there is
     * no list: setDefaultaudioDevice toggles between two devices, and a single device does
     * nothing. With 3 or more the selection popup opens.
     */
    private fun showAudioDevicePopup() {

        LogUtils.log("音频设备操作：showAudioDevicePopup 0");
        if (!audioDevicePermissionsIsCheck) {
            LogUtils.log("音频设备操作：showAudioDevicePopup 1");
            if (audioDevicePermissionsCheckable()) {
                LogUtils.log("音频设备操作：showAudioDevicePopup 2");
                showAudioDevicePermissionsSettingDialog()
                return;
            }
        }

        LogUtils.log("音频设备操作：showAudioDevicePopup 3");
        setDevicesData();
        if (devicesData.size == 0) {
            LogUtils.log("音频设备操作：showAudioDevicePopup 4");
            toast(LanguageManager.getInstance().getValueByKey("key_meeting_get_audio_devices_fail"))
            return
        }
        if (devicesData.size < 3) {
            LogUtils.log("音频设备操作：showAudioDevicePopup 5");
            setDefaultaudioDevice()
            return
        }
        LogUtils.log("音频设备操作：showAudioDevicePopup 6");
        checkAudioDevicesSwitchable();

        // Without an engine the current device is taken as 0.
        audioDeviceSelectedIndex = getAudioDeviceSelectedIndex(mRTCEngine?.selectedAudioDevice ?: 0);
        AudioDeviceSelectPopup(
                this,
                devicesData,
                audioDeviceSelectedIndex,
                { index: Int ->
                    var audioDeviceSelectedValue =
                            devicesData[index].type;
                    mRTCEngine?.selectAudioDevice(audioDeviceSelectedValue.toInt())
                }
        ).let {
            // Kept so onAudioDeviceOnChanged can refresh or dismiss the open popup. onDismiss
            // clears it, so a closed popup is never touched.
            audioDeviceSelectPopup = it;
            XPopup.Builder(this)
                    .autoDismiss(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .setPopupCallback(
                            object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView?) {
                                    audioDeviceSelectPopup = null;
                                }
                            }
                    )
                    .asCustom(it)
                    .show()
        }
    }

    private fun setDefaultaudioDevice() {

        LogUtils.log("音频设备操作：setDefaultaudioDevice 0");
        // Acts only with exactly two devices. A current selection of 0, including a missing
        // engine, is treated as a failure.
        if (devicesData.size == 2) {
            LogUtils.log("音频设备操作：setDefaultaudioDevice 1");
            var audioDeviceSelectedValue = mRTCEngine?.selectedAudioDevice ?: 0;
            if (audioDeviceSelectedValue > 0) {
                // With only two devices, switch to the one that is not currently selected
                var myDevice = devicesData.find { item ->
                    item.type.toInt() != audioDeviceSelectedValue
                }
                myDevice?.let { aMyDevice ->
                    LogUtils.log(
                            "音频设备操作：setDefaultaudioDevice -->imageId=" + aMyDevice.imageId + ",text=" + aMyDevice.text + ",type=" + aMyDevice.type
                    );
                    mRTCEngine?.let { aRTCEngine ->
                        aRTCEngine.selectAudioDevice(aMyDevice.type.toInt())
                    }
                }
            } else {
                LogUtils.log("音频设备操作：setDefaultaudioDevice 2");
                toast(LanguageManager.getInstance().getValueByKey("key_meeting_get_audio_devices_fail"))
            }
        }
    }

    /**
     * Returns true whenever 3 or more devices were collected. When a type 2 device is present, any
     * type 3 entry is also removed, but the result is based on the size before that removal.
     */
    private fun checkAudioDevicesSwitchable(): Boolean {

        if (devicesData.size >= 3) {
            var wiredHeadsetIndex = devicesData.indexOfFirst { item ->
                item.type.toInt() == 2
            }
            if (wiredHeadsetIndex > -1) {
                // When type 2 is present, type 3 is dropped from the list
                var divaiIndex = devicesData.indexOfFirst { item ->
                    item.type.toInt() == 3
                }
                if (divaiIndex > -1) {
                    devicesData.removeAt(divaiIndex)
                }
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Rebuilds devicesData from the engine on every call. Type 0 entries are skipped, and a device
     * is kept only if both an icon and a name are mapped for its type. With no engine or a null
     * array the list stays empty.
     */
    private fun setDevicesData() {

        devicesData.clear()
        mRTCEngine?.let { ryckitEngine ->
            var audioDevivcesArr = ryckitEngine.getAudioDevices()
            if (audioDevivcesArr != null) {
                for (device in audioDevivcesArr) {
                    if (device != 0) {
                        var audioDevice: CommonDataBean? = null
                        audioRouteTypeIcons[device]?.let { aImageId ->
                            var aName = audioRouteTypeNames[device];
                            aName?.let {
                                audioDevice = CommonDataBean(aImageId, aName, device.toLong())
                            }
                        }
                        audioDevice?.let {
                            devicesData.add(it)
                        }
                    }
                    devicesData.forEach { item ->
                        LogUtils.log("音频设备操作：setDevicesData imageId=" + item.imageId + ",text=" + item.text + ",type=" + item.type);
                    }
                }
            }
        }
    }

    /**
     * The list is refreshed only while the selection popup is open. It is dismissed when fewer
     * than 3 devices remain, otherwise it is reset to the current device's index.
     */
    private fun onAudioDeviceOnChanged(isShowTips: Boolean) {

        val audioDeviceSelectedValue = setSwitchAudioViewIcon();
        LogUtils.log("音频设备操作：onAudioDeviceOnChanged -->audioDeviceSelectedValue=$audioDeviceSelectedValue")
        if (isShowTips) {
            setAudioSwitchResultTips(audioDeviceSelectedValue)
        }
        LogUtils.log("音频设备操作：onAudioDeviceOnChanged 1")
        audioDeviceSelectPopup?.let { aAudioDeviceSelectPopup ->
            LogUtils.log("音频设备操作：onAudioDeviceOnChanged 2")
            setDevicesData();
            if (!checkAudioDevicesSwitchable()) {
                LogUtils.log("音频设备操作：onAudioDeviceOnChanged 4")
                audioDeviceSelectPopup!!.dismiss()
            } else {
                val index = getAudioDeviceSelectedIndex(audioDeviceSelectedValue)
                audioDeviceSelectPopup?.resetDeviceList(index);
                LogUtils.log("音频设备操作：onAudioDeviceOnChanged 4 -->index=$index")
            }

        }
    }

    /**
     * When isOpenAudio is true the microphone is opened, but only if RECORD_AUDIO is granted.
     * Without it the UI and engine state stay unchanged. A null operateId is passed to the engine
     * as an empty string.
     */
    fun muteOrNot(operateId: String? = null) {
        if (isOpenAudio) {
            if (XXPermissions.isGranted(
                            this,
                            Permission.RECORD_AUDIO
                    )
            ) {
                meeterUtil.setMeOpenAudio(true)
                LogUtils.log("muteOrNot....operateId:$operateId")
                mRTCEngine?.muteLocalAudio(false, operateId ?: "")
                mBinding.tvAudioText.text =
                        LanguageManager.getInstance().getValueByKey("key_silence")
                mRTCEngine?.openMicrophone()
                mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
                ItemViewUtil.setItemMuteIvMute(containerMap[myUserInfo?.userInfo?.userId])

            }

        } else {
            meeterUtil.setMeOpenAudio(false)
            mRTCEngine?.muteLocalAudio(true, operateId ?: "")
            mBinding.tvAudioText.text =
                    LanguageManager.getInstance().getValueByKey("key_mute_silence")
            mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
            ItemViewUtil.setItemMuteIvClear(containerMap[myUserInfo?.userInfo?.userId])
            if (mBinding.tvTalkPerson.visibility == View.VISIBLE) {
                // Muting zeroes this user's volume in the talker list before the speaking label is
                // rebuilt from taklListName.
                meeterUtil.threeTalkerList.find { it -> it.userId == myUserInfo?.userInfo?.userId }?.volume =
                        0
                val text = meeterUtil.getTaklListName()
                mBinding.tvTalkPerson.text =
                        LanguageManager.getInstance().getValueByKey("key_speaking") + text
            }
        }
        // Runs on every call, including when the open branch was skipped for lack of permission.
        setInspireBgRlVisit()
    }

    // 返回选中音频设备在列表中的位置，找不到时返回 0
    private fun getAudioDeviceSelectedIndex(audioDeviceSelectedValue: Int): Int {
        if (devicesData.size == 0) {
            return 0
        }
        val index = devicesData.indexOfFirst { it.type == audioDeviceSelectedValue.toLong() }
        if (index == -1) {
            return 0
        }
        return index
    }

    // 根据当前音频设备刷新切换按钮图标，并返回当前设备
    private fun setSwitchAudioViewIcon(): Int {
        // With no engine this falls back to 0, and the icon stays unchanged when the device has no
        // entry in audioRouteTypeIcons.
        val selectedAudioDevice = mRTCEngine?.getSelectedAudioDevice() ?: 0
        // audioRouteTypeIcons is lateinit, so this throws if called before the maps are assigned.
        audioRouteTypeIcons[selectedAudioDevice]?.let {
            mBinding.ivSwitchAudio.setImageResource(it)
        }
        return selectedAudioDevice
    }

    private fun setAudioSwitchResultTips(audioDeviceSelectedValue: Int) {
        // Device values of 0 or below show no toast.
        if (audioDeviceSelectedValue > 0) {
            val str = LanguageManager.getInstance().getValueByKey("key_meeting_audio_switch_result_tips")
            val audioTypeName = audioRouteTypeNames[audioDeviceSelectedValue]
            // The "{0}" placeholder in the localized text is replaced with the device name.
            ToastUtils.show(audioTypeName?.let { str.replace("{0}", it) }.toString())
        }
    }

    /**
     * isOpenCamera holds the requested state and must be set before calling. Opening does nothing
     * when camera permission is missing.
     */
    fun openCameraOrNot(operateId: String?=null) {
        if (isOpenCamera) {
            // While the virtual mode is on, the request is refused with a toast before any state
            // or button changes.
            if (isVideoVirtual) {

                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_idiot_ai"))
                return
            }

            if (XXPermissions.isGranted(this@UnityActivity, Permission.CAMERA)) {
                isOpenOrCloseCameraing = true
                updateCameraButton()
                meeterUtil.setMeOpenCamera(true)

                viewModel.resetData(meetingInfo?.checkInDuration)
                // In digital-image mode the busy flag is cleared at once, because no SDK callback
                // follows here to clear it.
                if (meetingImageType == 2) {//2 为数字形象
                    isOpenOrCloseCameraing = false

                    if(!isVideoVirtual ){
                        openFaceLandmarker()
                    }

                    // Camera setup is posted to previewView so it runs on the UI thread after the
                    // view has been laid out.
                    mBinding.previewView.post() {
                        setUpCamera()
                    }

                    //显示视频页面
                    digitalMap[myUserInfo?.userInfo?.userId ?: ""]?.visibility = View.VISIBLE

                } else {
                    LogUtils.log("调用sdk openCamera")

                    // This runs before openCamera, so the push settings are applied before the
                    // camera starts.
                    video1080Push()

                    LogUtils.log("openCamera operateId:${operateId}")

                    // The busy flag is cleared only in this callback. A missing operateId is sent
                    // as an empty string.
                    mRTCEngine?.openCamera(mCameraPosition,operateId?:""){
                        isOpenOrCloseCameraing = false
                        LogUtils.log("调用sdk openCamera 回调结束")
                    }

                    //增加开启视频
                    mRTCEngine?.setCameraPreviewRenderView(videoViewMap[myUserInfo?.userInfo?.userId ?: ""])
                    faceCameraResFinally()
                    //显示视频页面
                    mBinding.previewView.visibility = View.GONE
                    videoViewMap[myUserInfo?.userInfo?.userId ?: ""]?.visibility = View.VISIBLE
                }
            }
        } else {
            isOpenOrCloseCameraing = true
            updateCameraButton()
            meeterUtil.setMeOpenCamera(false)

            // In digital-image mode closing clears face capture only when the virtual mode is off,
            // and the views stay as they are.
            if (meetingImageType == 2) {//2 为数字形象
                isOpenOrCloseCameraing = false
                if(!isVideoVirtual){
                    clearCameraFace()
                }
            } else {
                LogUtils.log("调用sdk closeCamera")
                // The busy flag stays set until the SDK reports that closing has finished.
                mRTCEngine?.closeCamera{
                    isOpenOrCloseCameraing = false
                    LogUtils.log("调用sdk closeCamera 回调结束")
                }

                //隐藏视频页面
                digitalMap[myUserInfo?.userInfo?.userId ?: ""]?.visibility = View.GONE
                videoViewMap[myUserInfo?.userInfo?.userId ?: ""]?.visibility = View.GONE
            }
        }
    }

    /**
     * This only reads state and must be called again after isOpenCamera, meetingImageType,
     * isVideoVirtual or isCameraApply change.
     */
    fun updateCameraButton() {
        if (isOpenCamera) {
            // Network-quality reporting runs whenever the camera is requested on, and also when it
            // is off in digital-image mode. It is cancelled only when it is off in the other
            // modes.
            reportLocalNetworkQuality()
            if (XXPermissions.isGranted(this@UnityActivity, Permission.CAMERA)) {
                //开启了权限
                if (meetingImageType == 2) {//2为数字形象
                    if (isVideoVirtual) {
                        mBinding.tvCloseVideo.text = LanguageManager.getInstance().getValueByKey("key_on_face")
                        mBinding.ivCloseVideo.setImageResource(R.drawable.icon_close_face_capture)
                        mBinding.ivSwitchFront.visibility = View.GONE
                    }else{
                        mBinding.ivCloseVideo.setImageResource(R.drawable.icon_open_face_capture)
                        mBinding.tvCloseVideo.text =LanguageManager.getInstance().getValueByKey("key_off_face")
                        mBinding.ivSwitchFront.visibility = View.GONE
                    }
                } else {
                    mBinding.ivCloseVideo.setImageResource(R.drawable.icon_opened)
                    mBinding.tvCloseVideo.text = LanguageManager.getInstance().getValueByKey("key_close_video_2")
                    // The front/back switch is visible only when video is on, permission is
                    // granted and the mode is not digital-image.
                    mBinding.ivSwitchFront.visibility = View.VISIBLE
                }
            } else {
                if (meetingImageType == 2) {//2为数字形象
                    mBinding.tvCloseVideo.text = LanguageManager.getInstance().getValueByKey("key_on_face")
                    mBinding.ivCloseVideo.setImageResource(R.drawable.icon_close_face_capture)
                    mBinding.ivSwitchFront.visibility = View.GONE
                } else {
                    mBinding.tvCloseVideo.text = LanguageManager.getInstance().getValueByKey("key_open_video_2")
                    if (isCameraApply){//可以申请视频
                        mBinding.ivCloseVideo.setImageResource(R.drawable.icon_camera_raise)
                    }else{
                        mBinding.ivCloseVideo.setImageResource(R.drawable.icon_close_video)
                    }

                    mBinding.ivSwitchFront.visibility = View.GONE
                }
            }
        } else {//关闭了
            if (meetingImageType == 2) {//2为数字形象
                reportLocalNetworkQuality()
                mBinding.tvCloseVideo.text =  LanguageManager.getInstance().getValueByKey("key_on_face")
                mBinding.ivCloseVideo.setImageResource(R.drawable.icon_close_face_capture)
                if(!isVideoVirtual){
                    showCaptureTips(LanguageManager.getInstance().getValueByKey("key_meeting_close_capture_tips"))
                }

                mBinding.ivSwitchFront.visibility = View.GONE
            } else {
                cancelLocalNetworkQuality()
                mBinding.tvCloseVideo.text = LanguageManager.getInstance().getValueByKey("key_open_video_2")
                if (isCameraApply){//可以申请视频
                    mBinding.ivCloseVideo.setImageResource(R.drawable.icon_camera_raise)
                }else{
                    mBinding.ivCloseVideo.setImageResource(R.drawable.icon_close_video)
                }
                mBinding.ivSwitchFront.visibility = View.GONE
            }
        }
    }

    private fun showCaptureTips(captureTips: String) {
        // Repeated identical tips are suppressed. captureTipsId is never reset here, so the same
        // text shows again only after a different tip has been shown.
        if (!XXPermissions.isGranted(this@UnityActivity, Permission.CAMERA) || captureTips == captureTipsId) {
            return
        }
        captureTipsId = captureTips
        ToastUtils.show(captureTips)
    }

    private fun showSelectMeetingHost() {
        var users: List<AttendeesList>? = null
        // With exactly two attendees left, the other one gets the presenter role straight away,
        // with no picker. If that attendee is AI-hosted, the room is closed instead.
        if (meeterUtil.allList.size == 2) {
            //只剩下两个人的时候麦位上的非当前用户可以随时转让主持人: 转让主持人成功后退出房间
            users = meeterUtil.allList.filter { it.userId != myUserInfo?.userInfo?.userId }
                .takeIf { it.isNotEmpty() }
            if (users != null) {
                LogUtils.log("剩余两个人直接转让主持人")
                if (users[0].isAIHosting) {
                    //剩了AI 则关闭房间
                    mRTCEngine?.closeRoom()
                } else {
                    // The transfer is issued before exitRoom, so the role is handed over while
                    // this user is still in the room. A null user id is sent as an empty string.
                    mRTCEngine?.transferPresenter(
                        myUserInfo?.userInfo?.userId ?: "",
                        users[0].userId
                            ?: ""
                    )
                    LogUtils.log("调用SDK exitRoom")
                    mRTCEngine?.exitRoom()
                }
            }
        } else {
            //剔除当前主持人
            users = meeterUtil.allList.filter { it.userId != myUserInfo?.userInfo?.userId }
            //剔除AI托管的用户
            users = users.filter { !it.isAIHosting }.takeIf { it.isNotEmpty() }
            // users is null when no one but this user and AI-hosted attendees remain. The run
            // branch then exits without transferring.
            users?.let { users ->
                //判断users是否只有一条，有一条直接转让主持人退出 无需选择界面
                if (users.size == 1) {
                    mRTCEngine?.transferPresenter(
                        myUserInfo?.userInfo?.userId ?: "",
                        users[0].userId ?: ""
                    )
                    LogUtils.log("调用SDK exitRoom")
                    mRTCEngine?.exitRoom()
                } else {
                    // filter keeps the same element objects, so clearing isChecked across allList
                    // also clears it in users. Only users[0] is then marked as the default choice.
                    meeterUtil?.allList?.filter { it.isChecked }?.takeIf { it.isNotEmpty() }
                        ?.forEach { m -> m.isChecked = false }
                    //默认选中第一个
                    users[0].isChecked = true
                    selectMeetingHostPopup =
                        SelectMeetingHostPopup(this, users,
                            SelectMeetingHostViewClickListener(),
                            object : SelectMeetingHostPopup.OnSelectListener {
                                override fun onSelect(item: AttendeesList?) {
                                    LogUtils.log("调用SDK 转让主持人transferPresenter")
                                    // AI hosting is checked again against the live allList,
                                    // because it may have changed since the picker was built.
                                    if (meeterUtil.allList.filter { it.userId == item?.userId }[0].isAIHosting) {
                                        ToastUtils.show(
                                            LanguageManager.getInstance().getValueByKey(
                                                "key_not_transferred_an_ai_hosted"
                                            )
                                        )
                                    } else {
                                        mRTCEngine?.transferPresenter(
                                            myUserInfo?.userInfo?.userId
                                                ?: "", item?.userId
                                                ?: ""
                                        )
                                        LogUtils.log("调用SDK exitRoom")
                                        mRTCEngine?.exitRoom()
                                    }
                                }
                            })
                    // Outside touches and the back key don't dismiss this picker, so it closes
                    // only through its own controls.
                    XPopup.Builder(this).autoDismiss(false).hasNavigationBar(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(selectMeetingHostPopup)
                        .show()
                }
            } ?: run {
                //没有可转让主持人的用户，直接退出房间
                LogUtils.log("调用SDK exitRoom")
                mRTCEngine?.exitRoom()
            }
        }

    }

    ///屏幕右侧按钮 更多 视图

    /// <summary>
    /// 展示更多的弹窗
    /// </summary>
    private fun showMore(v: View?) {
        if (v == null) return
        XPopup.Builder(this)
            .shadowBgColor(ContextCompat.getColor(this, com.dormenia.conference.android.base.R.color.transparent))
            .atView(v)
            .isClickThrough(false)
            .isViewMode(false)
            .hasShadowBg(false)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true)
            .autoOpenSoftInput(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // The red dot shows only when isAttRead is explicitly false. A null value
                    // hides it, the same as true.
                    if (isAttRead != null && isAttRead != true) {
                        mBinding.fileMsgRed.visibility = View.VISIBLE
                    } else {
                        mBinding.fileMsgRed.visibility = View.GONE
                    }
                    // This resets the flag and releases the dialog, so the next showMore builds a
                    // fresh one.
                    isLoadShowMore = false
                    showMoreDialog?.onDestroy()
                }

                override fun onShow(popupView: BasePopupView) {

                }

            })
            .asCustom(
                ShowMoreDialog(
                    this@UnityActivity,
                    viewModel.meetingRecordStatus != 3 && viewModel.meetingRecordStatus != 0,
                    meetingImageType,
                    meetingInfo?.setting?.meetingScene == 2,
                    myUserInfo,
                    meeterUtil.getPresenter(),
                    mRoomSettings,
                    //todo:是否会议主持人需要做极端情况的确认
                    (if (AppLocalData.getInstance().fromLinkDomain
                            .isNullOrEmpty()
                    ) (AppLocalData.getInstance()?.loginUserInfo?.userInfo?.userId == meetingInfo?.ownerId) else false),
                    attachmentsList?.size ?: 0,
                    meetingInfo?.setting?.meetingPwd + "",
                    meetingId + "",
                    meeterUtil.getManager(),
                    (isAttRead ?: null),
                    View.OnClickListener {
                        when (it.id) {
                            R.id.cl_check_in -> {
                                var checkInReq = CheckInReq()
                                checkInReq.meetingId = meetingId
                                // The session id is sent only for a login join. A link join sends
                                // null.
                                checkInReq.sessionId =
                                    if (AppLocalData.getInstance().fromLinkDomain
                                            .isNullOrEmpty()
                                    ) AppLocalData.getInstance().loginUserInfo?.sessionId else null
                                checkInReq.needFile = true // 是否要返回文件附件列表
                                viewModel.getCheckInList(checkInReq)
                                    .observe(this, Observer(CheckInInfoCallback(this)))
                            }

                            R.id.cl_record_manager -> {
                                //开启或关闭云录制
                                var roomSettings = RoomSetting()
                                // All other settings are nulled, so mInvokeCloudRecord is the only
                                // field carrying a value in this request.
                                roomSettings.isAllMute = null
                                roomSettings.isAllowUserOpenCamera = null
                                roomSettings.isAllowUserOpenMicrophone = null
                                roomSettings.isAllowUserShareScreen = null
                                roomSettings.isAllowUserChangeName = null
                                // This sends 3 while recording counts as active and 1 otherwise.
                                // For example, status 0 gives 1 and status 2 gives 3.
                                roomSettings.mInvokeCloudRecord =
                                    if (viewModel.meetingRecordStatus != 0 && viewModel.meetingRecordStatus != 3) 3 else 1
                                if (roomSettings.mInvokeCloudRecord == 1) {
                                    // clickStatus is set only for the request sending 1.
                                    viewModel.setClickStatus(true)
                                }

                                this.mRTCEngine?.changeRoomSettings(
                                    ObjectUtil.getRoomSettingParam(
                                        roomSettings
                                    )
                                );
                            }

                            R.id.cl_caption -> {
                                //开启字幕时先提示，5 秒后再置为开启字幕状态
                                if (!AppLocalData.getInstance().captionSwitch) {
                                    //开启状态 直接关闭 隐藏字幕view
                                    isOpenCaption = false
                                    hideCaption()
                                    LogUtils.log("关闭字幕")
                                } else {
                                    CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_caption)
                                    // The y offset of 260 keeps the caption toast 260 px above the
                                    // bottom edge.
                                    CustomToast.setGravity(Gravity.BOTTOM, 0, 260)
                                    CustomToast.show(
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_enabled_subtitles")
                                    )
                                    mHandler.postDelayed({
                                        // 延时执行的代码
                                        isOpenCaption = true
                                        LogUtils.log("打开字幕")
                                    }, 5000) // 5000 毫秒，即 5 秒
                                }
                            }

                            R.id.cl_virtual_bg -> {
                                checkBackground(1) // 展示 虚拟更换背景画面
                            }

                            R.id.cl_files -> {
                                // This marks attachments read before the popup opens, so the
                                // dismiss callback also keeps the red dot hidden.
                                isAttRead = true
                                mBinding.fileMsgRed.visibility = View.GONE
                                showFilesListPopup() // 展示 文件画面
                            }

                            R.id.cl_share -> {
                                showShareFilesListPopup() // 展示 分享内容画面
                            }

                            R.id.cl_xiaolu -> {
                                showAiPopup() // 展示 xiaolu 画面
                            }

                            R.id.cl_transcription -> {
                                transcriptionQuery() // 展示 转录内容画面
                            }
                        }
                    }
                ).also { showMoreDialog = it }
            ).show()
    }

    /**
     * maxNumber reaches ImagePickActivity as the Constant.MAX_NUMBER extra. Nothing is launched
     * while startActivity is null.
     */
    fun chooseImage(maxNumber: Int) {
        startActivity?.launch(
            getIntentWithParam(
                ImagePickActivity::class.java,
                this
            ) {
                putExtra(Constant.MAX_NUMBER, maxNumber)
            }
        )
    }

    /**
     * 显示数字人选择弹窗
     */
    private fun showVirtualImagePopup(v: View?) {
        // An anchor view is required for atView.
        if (v == null)
            return

        virtualImageDialog = VirtualImageDialog(this, {
            realSelect()
            saveUnityLogMsg("切换到真人")
        }, {
            humansSelect()
            saveUnityLogMsg("切换到数字人")
        }, meetingImageType, meetingImageSettingType,
            meetingInfo?.setting?.inviteOutside, virtualHumanUrl)
        XPopup.Builder(this)
            .shadowBgColor(
                ContextCompat.getColor(this, R.color.transparent)
            )
            .atView(v)
            .isClickThrough(false)
            .isViewMode(false)
            .hasShadowBg(false) // 去掉半透明背景
            .isCenterHorizontal(true)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true)
            .autoOpenSoftInput(false)
            .setPopupCallback(object : SimpleCallback() {})
            .asCustom(virtualImageDialog).show()
    }

    /**
     * 切换到数字人形象
     */
    private fun humansSelect() {
        LogUtils.log("humansSelect:$isOpenCamera")
        // Switching is ignored while the meeting is disabled, for example during a connection-loss
        // dialog.
        if (!viewModel.isMeetingEnable())
            return
        // A limit of 0 or an empty member list means video count is not limited.
        if (meeterUtil.allList.isNullOrEmpty().not() && (meetingInfo?.videoLimit
                ?: 0) > 0
        ) {
            //限制视频人数
            if (meeterUtil.allList.filter { m ->
                    m.isPersonOpenCamera
                }.size >= (meetingInfo?.videoLimit ?: 0) &&
                !(meeterUtil.getMe()?.isPersonOpenCamera == true && meeterUtil.allList.filter { m ->
                    m.isPersonOpenCamera
                }.size == meetingInfo?.videoLimit ?: 0)) {//当前人数视频人数达到限制并不是自己开启视频导致的
                ToastUtils.show(
                    String.format(
                        LanguageManager.getInstance()
                            .getValueByKey("key_meeting_video_open_count_limit"),
                        meetingInfo?.videoLimit ?: 9
                    )
                )
                return
            } else if (meeterUtil.allList.filter { m ->
                    m.isPersonOpenCamera
                }.size == meetingInfo?.videoLimit && meeterUtil.getMe()?.isPersonOpenCamera == true) {//当前视频人数已经等于限制，并且其中有自己，先关闭自己的摄像头
                isOpenCamera = false
                isCameraApply = false
                openCameraOrNot()
            }
        }
        if (!SystemUtil.isDeviceSupportDigital) {
            toast(
                LanguageManager.getInstance().getValueByKey("key_device_not_support_avatar")
            )
            return
        }

        // A resource ending in ".mp4" (any case) is a video avatar that needs no camera. An empty
        // name keeps the previous isVideoVirtual.
        if (virtualHumanUrl.isNotEmpty()) {
            isVideoVirtual = virtualHumanUrl.lowercase().endsWith(".mp4")

        }
        isOpenCamera = !isVideoVirtual
        // Saves the current position so realSelect can restore it.
        mLastCameraPosition = mCameraPosition
        mCameraPosition = 2
        mRTCEngine?.switchCamera(2, null)
        digitalMap[myUserInfo?.userInfo?.userId ?: ""]?.visibility = View.VISIBLE
        meetingImageType = 2

        Unity2Android.sendMsgUnityNotify("true")
        // The external capturer is enabled before publishing. The RTC camera is stopped and
        // unbound, and my camera state is reported off, so the published video comes only from the
        // external capturer.
        mRTCEngine?.setExternalVideoCapturerEnabled(true)
        mRTCEngine?.startPublishVideoStream("")
        mRTCEngine?.stopCamera(null)
        meeterUtil.setMeOpenCamera(false)
        mRTCEngine?.setCameraPreviewRenderView(null)
        if (isOpenCamera) {
            mBinding.ivAvatar?.visibility = View.GONE
            openFaceLandmarker()
            // Deferred to the view's queue so setUpCamera runs after previewView is attached.
            mBinding.previewView.post { setUpCamera() }
            showCaptureTips(
                LanguageManager.getInstance()
                    .getValueByKey("key_meeting_open_capture_tips")
            )
        } else {
            mBinding.ivAvatar?.visibility = View.VISIBLE
        }
        updateCameraButton()
        // Hides my real video tile while the digital one is shown.
        videoViewMap[myUserInfo?.userInfo?.userId ?: ""]?.visibility = View.GONE
        setBackground()
    }

    /**
     * 切换到真人形象
     */
    private fun realSelect() {
        LogUtils.log("调用realSelect")
        // Unity is told first. Then the external capturer is disabled and publishing stopped
        // before openCameraOrNot restores the normal camera flow.
        Unity2Android.sendMsgUnityNotify("false")
        isVideoVirtual = false
        captureTipsId = ""
        isOpenCamera = false

        clearAIDigitalPeopleVideoData()
        // Restores the position saved when switching to the digital avatar.
        mCameraPosition = mLastCameraPosition
        meetingImageType = 1
        mBinding.previewView.visibility = View.GONE
        digitalMap[myUserInfo?.userInfo?.userId ?: ""]?.visibility = View.GONE
        if (isOpenCamera) {
            mBinding.ivAvatar?.visibility = View.GONE
        } else {
            mBinding.ivAvatar?.visibility = View.VISIBLE
        }
        mRTCEngine?.setExternalVideoCapturerEnabled(false)
        mRTCEngine?.stopPublishVideoStream()
        clearCameraFace()
        openCameraOrNot()
    }

    private fun onConnectionLostFun() {
        // After more than three losses the page closes without offering a reconnect.
        if (mLostCount > 3) {
            LiveEventBus.get<Any?>("meet_push_key").postAcrossProcess("toast")
            finish()
            return
        }
        // The dialog is built on the main looper, whatever thread called this.
        mHandler.post {
            // Disabled until a reconnect succeeds, so avatar switching is refused meanwhile.
            viewModel.setMeetingEnable(false)
            val commonPopup = CommonTwoPopup(this,
                LanguageManager.getInstance().getValueByKey("key_meeting_net_error"),
                LanguageManager.getInstance().getValueByKey("key_leave_meeting"),
                LanguageManager.getInstance().getValueByKey("key_relink"),
                R.color.color_F24145, R.color.color_165DFF, mOnClickListener = {
                    when (it?.id) {
                        R.id.tv_left_button -> {
                            mRTCEngine?.exitRoom()
                            LogUtils.log("SDK 回调onConnectionLost 用户点击离开会议exitRoom")
                            finish()
                        }
                        R.id.tv_right_button -> {
                            LogUtils.log("SDK 回调onConnectionLost 用户点击重新链接")
                            viewModel.queryMeeting(
                                if (isAnonymous()) null else myUserInfo?.sessionId,
                                meetingId,
                                if (isAnonymous()) SystemUtil.getMacAddress(this)
                                else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                                    this
                                )
                                else null
                            ).observe(this, Observer(OnConnectionLostMeetingDetailCallback(this)))
                        }
                    }

                })
            // Buttons do not close the dialog automatically, and back is ignored. Each showing
            // counts as one more lost connection.
            XPopup.Builder(commonPopup.context).autoDismiss(false)
                .dismissOnTouchOutside(true).setPopupCallback(OnConnectionLostPopupCallback(this))
                .dismissOnBackPressed(false).asCustom(commonPopup)
                .show()
        }
    }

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
                            list[0].isStreamRemoteCamera = available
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
                                OnMediaAccessRepliedAgreeListener(mediaType, this@UnityActivity))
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
                        if (!viewModel.getCheckSuccess()) {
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
                    refreshRecordUi(viewModel.meetingRecordStatus)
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
                    refreshRecordUi(viewModel.meetingRecordStatus)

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
                                                        viewModel.time = System.currentTimeMillis()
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
                                                            viewModel.time = System.currentTimeMillis()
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
                                                            viewModel.time = System.currentTimeMillis()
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

                    if (viewModel.isShareFile && viewModel.shareId == userId) {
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
                    viewModel.meetingRecordStatus = settings.invokeCloudRecord() ?: 0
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
                    if (!viewModel.getClickStatus()) {

                        if ((settings.invokeCloudRecord() ?: 0) == 1) {
                            if (mBinding.tvCountdown.visibility == View.GONE && !viewModel.showRecordTip) {
                                showAvRecord(true)
                                viewModel.showRecordTip = true
                            }

                        }
                    }
                    viewModel.setClickStatus(false)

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
                    if (viewModel.isShareFile) {
                        if (viewModel.shareId?.isNotEmpty() == true && userId == viewModel.shareId) {
                            mBinding.tvShareScreenPerson.visibility = View.GONE
                            mBinding.vpImagePick.visibility = View.GONE
                            ishare = false
                            hideFloatingView(false)

                        }
                    }else{
                        if (meeterUtil.getShareScreenItem() == null) {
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

                            val shareScreenItem = meeterUtil.getShareScreenItem()

                            if (shareScreenItem != null) {
                                if (shareScreenItem.userId == userId) {
                                    ItemViewUtil.setMeetingGrid(mBinding.ivQualityGrid, 0)
                                }
                            }

                        }
                        0 -> {
                            ItemViewUtil.isOfflineStatus(containerMap[userId])?.visibility = View.GONE

                            val shareScreenItem = meeterUtil.getShareScreenItem()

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
                    meeterUtil.inspiredUseId = inspiredUseId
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
                        val presenter = meeterUtil.getPresenter()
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
                                if (meeterUtil.getShareScreenItem() == null && !viewModel.isShareFile) {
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
                            viewModel.userIds.clear()
                            userVolumeList.forEach {
                                if (it?.userId?.isNotEmpty() == true) {
                                    viewModel.userIds.add(it.userId)
                                }
                            }
                            attendeesUtils?.notifyData(viewModel.userIds, myUserInfo)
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
                            ToggleMicRequestListener(this@UnityActivity))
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
                            ToggleCameraRequestListener(this@UnityActivity))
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
                            MuteAllAudioRequestListener(this@UnityActivity))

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

    /**
     * 取消网络等级
     */
    private fun cancelLocalNetworkQuality() {
        val containerMap = containerMap
        val mRelativeLayout =
            containerMap[myUserInfo?.userInfo?.userId]
        // Level 0 clears the grid. If the own user has no container, a null layout is passed.
        ItemViewUtil.setItemSignalGrid(mRelativeLayout, 0)
    }

    /**
     * 上报网络等级
     *
     */
    private fun reportLocalNetworkQuality() {
        // Nothing is sent until netLevelInfo exists. The shared object is changed in place, so
        // each call overwrites its peerId and netLevel before serialising.
        if (netLevelInfo != null) {
            netLevelInfo!!.peerId = myUserInfo?.userInfo?.userId
            netLevelInfo!!.netLevel = netLevel
            val msg: String = GsonUtil.toJson(netLevelInfo)
            // With no engine the report is dropped silently. The send callback ignores its result.
            if (mRTCEngine != null) {
                mRTCEngine!!.sendSignalingExtendMsg(
                    10020,
                    msg
                ) {
                }
            }
        }
    }

    private fun addSuperScore(isEnabled: Boolean, userId: String?) {
        // With the switch off, neither the enable flag nor the model load reaches the processor.
        if (!AppLocalData.instance.scoreSwitch) {
            return
        }
        val videoFrameProcessor: KLRTCVideoFrameProcess? =
            mRTCEngine?.getVideoFrameProcessor()
        // A null userId is passed on as the text "null", because that is how Kotlin's toString
        // handles null.
        videoFrameProcessor?.SetEnableSuperResolution(userId.toString(), 0, isEnabled)
        LogUtils.log("addSuperScore超分是否开启:${isEnabled}  大小:${modelBuf?.size}")
        // The model buffer is loaded again on every call, whether enabling or disabling, but only
        // once the buffer has been set.
        modelBuf?.let {
            Log.e(
                "===================isEnabled: ",
                "${it.size}==${isEnabled} == $userId"
            )
            videoFrameProcessor?.LoadSuperResolutionModelWithBuffer(1, it, it.size)
        }
    }

    private fun refreshRecordUi(mInvokeCloudRecord: Int) {
        // Counts as a member when the user is the presenter or in the manager list. Kotlin's
        // nullable equals treats two nulls as equal, so a missing presenter id and a missing own
        // id also match.
        val isInMeter =
            if (meeterUtil.getPresenter()?.userId.equals(myUserInfo?.userInfo?.userId)) true
            else meeterUtil.getManager().any {
                it.userId.equals(
                    myUserInfo?.userInfo?.userId
                )
            }
        when (mInvokeCloudRecord) {
            //录制中
            1 -> {
                if (isInMeter) {
                    mBinding.clRecordPlay.visibility = View.VISIBLE
                    mBinding.ivRecordUpDown.visibility = View.VISIBLE
                    mBinding.clUserRecordPlay.visibility = View.GONE
                    mBinding.ivRecordPlay.visibility = View.VISIBLE
                    mBinding.ivRecordPlay.setImageResource(R.drawable.icon_user_play_status)

                    mBinding.tvRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording")
                    mBinding.tvRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.color_F24145
                        )
                    )
                    // The arrow follows the start/pause panel: up while it is shown, down while it
                    // is hidden.
                    if (mBinding.clStartPause.visibility == View.VISIBLE) {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_up)
                    } else {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_down)
                    }
                    mBinding.ivRecordStatus.setImageResource(R.drawable.icon_record_pause)
                    mBinding.tvRecordPauseStart.text =
                        LanguageManager.instance.getValueByKey("key_meeting_record_meeting_stop")
                } else {
                    mBinding.clRecordPlay.visibility = View.GONE
                    mBinding.ivRecordUpDown.visibility = View.GONE
                    mBinding.clUserRecordPlay.visibility = View.VISIBLE
                    mBinding.ivUserRecordPlay.setImageResource(R.drawable.icon_user_play_status)
                    mBinding.ivUserRecordPlay.visibility = View.VISIBLE
                    mBinding.tvUserRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording")
                    mBinding.tvUserRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.color_F24145
                        )
                    )
                }
            }
            // 录制暂停
            2 -> {
                if (isInMeter) {
                    mBinding.clRecordPlay.visibility = View.VISIBLE
                    mBinding.ivRecordUpDown.visibility = View.VISIBLE
                    mBinding.clUserRecordPlay.visibility = View.GONE
                    // Members also lose the play icon while paused, but they keep the panel and
                    // the arrow.
                    mBinding.ivRecordPlay.visibility = View.GONE

                    mBinding.tvRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording_paused")
                    mBinding.tvRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.white
                        )
                    )
                    if (mBinding.clStartPause.visibility == View.VISIBLE) {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_up)
                    } else {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_down)
                    }
                    mBinding.ivRecordStatus.setImageResource(R.drawable.icon_record_pause)
                    mBinding.tvRecordPauseStart.text =
                        LanguageManager.instance.getValueByKey("key_meeting_record_meeting_resume")
                } else {
                    mBinding.clRecordPlay.visibility = View.GONE
                    mBinding.ivRecordUpDown.visibility = View.GONE
                    mBinding.clUserRecordPlay.visibility = View.VISIBLE
                    mBinding.ivUserRecordPlay.setImageResource(R.drawable.icon_user_play_status)
                    // In the paused state the viewer's play icon is hidden. While recording it is
                    // shown.
                    mBinding.ivUserRecordPlay.visibility = View.GONE
                    mBinding.tvUserRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording_paused")
                    mBinding.tvUserRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.White
                        )
                    )
                }
            }
            // Unlike the fallback branch, this also hides the start/pause and stop panels and
            // resets the arrow to down, for every role.
            3 -> {
                mBinding.clRecordPlay.visibility = View.GONE
                mBinding.clUserRecordPlay.visibility = View.GONE
                mBinding.clStartPause.visibility = View.GONE
                mBinding.clStop.visibility = View.GONE
                mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_down)
            }
//          没有录制
            else -> {
                mBinding!!.clRecordPlay.visibility = View.GONE
                mBinding.clUserRecordPlay.visibility = View.GONE
            }
        }
        // The dialog treats every status other than 3 and 0 as active, so 1, 2 and any unknown
        // value all count.
        showMoreDialog?.uiRefresh(
            viewModel.meetingRecordStatus != 3 && viewModel.meetingRecordStatus != 0,
            meeterUtil.getPresenter(),
            mRoomSettings,
            meeterUtil.getManager()
        )
        //既不是主持人也不是管理员时关闭修改密码弹窗
        if (!isInMeter) {
            // This is posted on every refresh while the user is neither presenter nor manager,
            // whatever the recording status.
            LiveEventBus.get<Any?>("modify_metting_psw_dismiss_key").postAcrossProcess(true)
        }
    }

    /**
     * 添加新的进入房间成员
     */
    fun addVideoView(userInfo: AttendeesList) {

        // The enter event is posted before the item is added to the list. Listeners run before the
        // local list changes.
        val meet = EnterOrExitMeet(isEnter = true, userInfo = userInfo)
        LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)
        meeterUtil.addItem(userInfo)
        setLayoutParam()
    }

    fun addMultiVideoView(userList: List<KLRTCUserInfo>) {
        meeterUtil.addMultiItem(userList)
        setLayoutParam()
    }

    /**
     * Only the requests that were agreed are cleared. A false flag leaves that pending request and
     * its icon unchanged.
     */
    private fun clearRingHand(micAgree: Boolean, cameraAgree: Boolean) {
        if (micAgree) {
            isMicropApply = false
            mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
        }

        if (cameraAgree) {
            isCameraApply = false
            mBinding.ivCloseVideo.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_close_video)
        }
    }

    private fun initShareFileViewPage(body: String?) {
        // 画面共享回调
        val shareContent = body?.ifEmpty { null }
        if (shareContent != null) {
            val shareBody = GsonUtil.fromJson(shareContent, ShareBody::class.java)
            // 如果当前登录的用户发起shareFile，就把shareData转移到自己的屏幕组件下展示
            if (shareBody?.sharePeerId == myUserInfo?.userInfo?.userId) {
                handleMyShareFileView(shareBody!!)
            } else {
                // Any event type other than 1 marks another user as sharing. This is set before
                // the shareType check, so it updates even when the method returns early below.
                shareBody?.let { isOtherUserShare = it.eventType != 1 }
                // The raw JSON is stored even for shareType 0. Only the image pager handling below
                // is skipped for that type.
                viewModel.shareContent = shareContent
                if (shareBody?.shareType == 0) {
                    return
                }
                // Event types 0 and 2 turn the shared-file view on, and every other type turns it
                // off. The peer id is passed in both cases.
                viewModel.setShareFile(
                    shareBody?.eventType == 0 || shareBody?.eventType == 2,
                    shareBody?.sharePeerId
                )
                if (viewModel.isShareFile) {
                    mBinding.vpImagePick.visibility = View.VISIBLE
                    mBinding.tvShareScreenPerson.visibility = View.VISIBLE
                    ItemViewUtil.setMeetingGrid(mBinding.ivQualityGrid, netLevel)
                    mBinding.tvShareScreenPerson.text =
                        String.format(
                            LanguageManager.getInstance().getValueByKey("key_watching_screen_android"),
                            meeterUtil.getShareName(shareBody?.sharePeerId)
                        )
                    // Top-level flag, so a later activity instance still sees that a share is
                    // showing.
                    ishare = true
                    showFloatingView()
                    shareBody?.eventData?.url?.let {
                        viewModel.loadShareImage(this@UnityActivity, it, mBinding.vpImagePick)
                    }
                } else {
                    mBinding.tvShareScreenPerson.visibility = View.GONE
                    mBinding.vpImagePick.visibility = View.GONE
                    ItemViewUtil.setMeetingGrid(mBinding.ivQualityGrid, 0)
                    // Hiding also clears the stored content. This is why the non-empty content
                    // saved above does not outlive an ended share.
                    viewModel.shareContent = null
                    ishare = false
                    hideFloatingView(false)
                }
            }
        }
    }

    private fun modifyRole(body: String?) {
        // 修改角色
        val modifyContent = body?.ifEmpty { null }
        if (modifyContent != null) {
            val modifyBody = GsonUtil.fromJson(modifyContent, ModifyRole::class.java)
            val peerId = modifyBody?.peerId?.ifBlank { null }
            if (peerId != null) {
                // A true result makes the local user host. The boolean posted across processes is
                // always the inverse of isHost.
                if (meeterUtil.modifyRole(peerId, modifyBody?.role, modifyBody?.hostingInfo != null)) {
                    isHost = true
                    mBinding.tvEnd.setText(LanguageManager.getInstance().getValueByKey("key_end"))
                    LiveEventBus.get<Boolean>("modify_metting_role_key").postAcrossProcess(false)
                } else {
                    isHost = false
                    mBinding.tvEnd.setText(LanguageManager.getInstance().getValueByKey("key_leave"))
                    LiveEventBus.get<Boolean>("modify_metting_role_key").postAcrossProcess(true)
                }
                // 自己修改自己，特殊处理
                if (peerId == myUserInfo?.userInfo?.userId) {
                    modifyBody?.hostingInfo?.let {
                        aiHostingOpen = true
                        hasClickAiHosting = true
                        aiViewStatusChange()
                        meeterUtil.allList.filter {
                            it.userId == modifyBody?.peerId
                        }.firstOrNull()?.let {
                            it.isAIHosting = true
                            setLayoutParam()
                        }
                        // The popup and summary flags are one-shot. They are reset before use, so
                        // repeated role changes show each at most once.
                        if (isShowAiHostingTimeAndDuration) {
                            isShowAiHostingTimeAndDuration = false
                            showEndAiHostingPopup(it)
                        }
                        if (isShowAiHostingSummary) {
                            shostingInfo = it
                            // Deferred to the main looper, so the activity may already be
                            // destroyed when this runs. The flag is only cleared if it is not.
                            mHandler.post {
                                if (!isDestroyed) {
                                    isShowAiHostingSummary = false
                                    showLoadingDialog()
                                    // The session id is sent only when fromLinkDomain is null or
                                    // empty; otherwise null is sent.
                                    viewModel.aiHostingCustodyMinutesDetail(CustodyMinutesReq(if (AppLocalData.instance.fromLinkDomain.isNullOrEmpty()) myUserInfo?.sessionId else null, meetingId, myUserInfo?.userInfo?.userId)).observe(this, Observer(ModifyRoleHostingCallback(this)))
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs on every call, including an empty body or a blank peerId.
        setLayoutParam()
    }

    fun addIsOpenCameraVideoView(openCamera: Boolean, remoteUserId: String, streamType: Int) {
        // Stream type 1 is handled as the screen stream. When it is set for one user, sharing is
        // cleared on everyone else, so at most one item is marked sharing.
        val shareScreenItem = meeterUtil.getShareScreenItem()
        if (shareScreenItem != null) {
            // The event is for someone other than the sharer. That user's sharing is forced off,
            // but the posted event carries the sharer's item, not the changed one.
            if (shareScreenItem.userId != remoteUserId) {
                val attendeesList = meeterUtil.allList.filter { it.userId == remoteUserId }.firstOrNull()
                attendeesList?.streamType = streamType
                attendeesList?.isPersonOpenCamera = openCamera
                attendeesList?.isSharing = false

                val meet = EnterOrExitMeet(isEnter = true, userInfo = shareScreenItem)
                LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)
                setLayoutParam()
            } else {
                // 是共享屏幕
                if (streamType == 1) {
                    shareScreenItem.isSharing = openCamera
                    shareScreenItem.streamType = streamType
                    val allList = meeterUtil.allList
                    for (item in allList) {
                        if (item.userId != remoteUserId) {
                            item.isSharing = false
                        }
                    }
                } else {
                    val participantScreen = meeterUtil.getShareScreenItem()

                    if (participantScreen != null) {
                        // 屏幕优先级更高
                        if (participantScreen.userId == remoteUserId) {
                            participantScreen.isSharing = true
                            participantScreen.streamType = 1
                            participantScreen.isPersonOpenCamera = openCamera
                        }
                    } else {
                        shareScreenItem.isSharing = false
                        shareScreenItem.streamType = streamType
                        shareScreenItem.isPersonOpenCamera = openCamera
                    }
                }

                val meet = EnterOrExitMeet(isEnter = true, userInfo = shareScreenItem)
                LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)

                setLayoutParam()
            }
        } else {
            // No current share. A user id not in the list is ignored: nothing is posted and the
            // layout is not refreshed.
            val attendeesList = meeterUtil.allList.filter { it.userId == remoteUserId }.firstOrNull()

            if (attendeesList != null) {
                if (streamType == 1) {
                    attendeesList.isSharing = openCamera
                    attendeesList.streamType = streamType
                    val allList = meeterUtil.allList
                    for (item in allList) {
                        if (item.userId != remoteUserId) {
                            item.isSharing = false
                        }
                    }
                } else {
                    // Another user's share keeps this attendee marked sharing with stream type 1,
                    // matching the priority rule above.
                    if (meeterUtil.getShareScreenItem() != null) {
                        attendeesList.isSharing = true
                        attendeesList.streamType = 1
                        attendeesList.isPersonOpenCamera = openCamera
                    } else {
                        attendeesList.isSharing = false
                        attendeesList.streamType = streamType
                        attendeesList.isPersonOpenCamera = openCamera
                    }
                }
                val meet = EnterOrExitMeet(isEnter = true, userInfo = attendeesList)
                LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)

                setLayoutParam()
            }
        }
    }

    //移除视频页面
    fun removeVideoView(userId: String) {
        // -1 marks a user who is not in allList, so no exit event is posted and no flags are
        // reset.
        var index = -1
        for ((i, item) in meeterUtil.allList.withIndex()) {
            if (item.userId == userId) {
                index = i
                break
            }
        }
        if (index != -1) {
            //通知该用户退出会议
            var meetImte = meeterUtil.allList.get(index)
            val enterMeeter = EnterOrExitMeet(false,meetImte)
            LiveEventBus.get<Any?>("meet_enter_or_exit_user_key").post(enterMeeter)
            //清除该用户的全屏与共享状态
            meeterUtil.allList.get(index).isFullDisplay = false
            meeterUtil.allList.get(index).isSharing = false

        }
        //talkList 删除
        meeterUtil.removeTalker(userId)
        // The speaker label is shown only while someone shares their screen.
        if (meeterUtil.getShareScreenItem() != null){
            val meeterTailkName = meeterUtil.getTaklListName()
            mBinding.clTalkPerson.visibility = View.VISIBLE
            mBinding.tvTalkPerson.text = LanguageManager.getInstance().getValueByKey(
                "key_speaking") + meeterTailkName
        }else{
            mBinding.clTalkPerson.visibility = View.GONE
        }

        // Only the first nine users in allList get a tile in flVideoList, so later ones are
        // dropped from the list alone. When the user is not found (index -1), the else branch
        // still relays out the grid.
        if (index >= 9) {
            //用户大于九个，移除用户信息，不动界面
            meeterUtil.removeUser(userId)
        } else {
            if (index != -1) {
                //移除用户，动界面
                val userItem = meeterUtil.allList.find { it.userId == userId }
                mBinding.flVideoList.removeView(containerMap[userId])
                containerMap.remove(userId)
                digitalMap.remove(userId)
                videoViewMap.remove(userId)
                // Remote video is muted and its render view is detached before the user leaves
                // allList, because streamType comes from that entry and defaults to 0.
                mRTCEngine?.muteRemoteVideo(userId, userItem!!.streamType ?: 0, true,
                    2
                )
                mRTCEngine?.setRemoteVideoRenderView(userId,userItem!!.streamType ?: 0,null)
                meeterUtil.removeUser(userId)

            }
            setLayoutParam()

        }
    }

    //屏幕旋转后重新调整界面
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapterLandOrPortrait()
        if (showMoreDialog != null) {
            // A popup that is showing is destroyed and opened again so it lays out for the new
            // orientation. It is not reopened while the activity is finishing or destroyed.
            if (XPopup.Builder(this).asCustom(showMoreDialog).isShow) {
                XPopup.Builder(this).asCustom(showMoreDialog).destroy()
                if (!this.isFinishing && !this.isDestroyed)
                    showMore(mBinding.ivMore)
            }
        }
        if (virtualImageDialog != null) {
            if (XPopup.Builder(this).asCustom(virtualImageDialog).isShow) {
                XPopup.Builder(this).asCustom(virtualImageDialog).destroy()
                if (!this.isFinishing && !this.isDestroyed)
                    showVirtualImagePopup(mBinding.ivVirtual)
            }
        }

		//虚拟图片类型为2且相机已开启时，需要重新实例化相机
        if (meetingImageType == 2 && isOpenCamera){
			clearCameraFace()
            openFaceLandmarker()
            mBinding.previewView?.post {
				setUpCamera()
            }
        }

        LogUtils.log("onConfigurationChanged 旋转屏幕")
        // This runs 500 ms later on the main thread, after the rotated layout.
        mHandler.postDelayed({
            val shareContent = viewModel.shareContent
            if (!shareContent.isNullOrBlank()) viewModel.resetShareImage(this, mBinding.vpImagePick)
            shareFileView?.onConfigurationChanged(newConfig)
        }, 500)
        //绘制浮窗
        if (CalUtil.isLandScreen(this) && isShowFloating) {
            // In landscape the float is repositioned only while sharing or while the file view is
            // open.
            if (!ishare && shareFileView?.isOpening() != true){
                return
            }
            if (rootView.findViewById<ConstraintLayout>(R.id.clshare).visibility == View.VISIBLE){
                rootView.findViewById<ImageView>(R.id.ivsharebg)?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.floating_share_bg)
                // Passing the screen width as x moves the float to the right edge.
                EasyFloat.updateFloat("FloatingView", XPopupUtils.getScreenWidth(this))
            }else {
                // Its current top on screen is kept as y.
                val location = getRectOnScreen(EasyFloat.getFloatView("FloatingView")).top.toInt()
                EasyFloat.updateFloat("FloatingView", XPopupUtils.getScreenWidth(this),location)
            }

        }
    }

    /**
     * Lays out one tile per meeting member in flVideoList and binds remote streams to those tiles
     * through KLRTCEngine.
     */
    private fun setLayoutParam(){
        // While the virtual background setting is open, the layout is left untouched.
        if (isInVirtBgSetting){
            return
        }

        val councilMemberList = meeterUtil.getPageMemberSort2()
        mBinding.tvJoinMember.setText(LanguageManager.getInstance()
            .getValueByKey("key_meeting_invite") + "(${meeterUtil.allList.size})")
        // This stays 1 in the share and full display layouts. Only the grid branch replaces it.
        videoListViewsCount = 1

        for ((index, element) in councilMemberList.withIndex()) {
            Log.e("jiazaizhong_huiyi", "===${element.userId}==${element.userName}")
            // Members from the tenth entry on are dropped unless they are full display or sharing.
            // Their tile and map entries are removed and their remote video is muted and unbound.
            // If they later move into the first nine, createTextureView rebuilds them.
            if (index >= 9 && !element.isFullDisplay && !element.isSharing) {
                //依据index,动态删除多余的页面
                Log.e("jiazaizhong_camear","0000000000000000000===没有删除的人" )
                if (containerMap[element.userId] != null){
                    mBinding.flVideoList?.removeView(containerMap[element.userId])
                }
                containerMap.remove(element.userId)
                videoViewMap.remove(element.userId)
                digitalMap.remove(element.userId)
                //禁止底层推流
                mRTCEngine?.muteRemoteVideo(element?.userId?:"",element?.streamType?:0,true, 2)
                mRTCEngine?.setRemoteVideoRenderView(element?.userId?:"",element?.streamType?:0,null)
                continue
            }

            // Tiles are created on demand, the first time a member is laid out or after they were
            // dropped past the ninth slot.
            if (containerMap[element.userId] == null){
                createTextureView(element)
            }
            // Role 0 shows the presenter icon and role 4 the manager icon. Every other role hides
            // both.
            when (element.role) {
                0 -> {
                    ItemViewUtil.setItemPresenterIvVisit(containerMap[element.userId], View.VISIBLE)
                    ItemViewUtil.setItemMangerIvVisit(containerMap[element.userId], View.GONE)
                }
                4 -> {
                    ItemViewUtil.setItemPresenterIvVisit(containerMap[element.userId], View.GONE)
                    ItemViewUtil.setItemMangerIvVisit(containerMap[element.userId], View.VISIBLE)
                }
                else -> {
                    ItemViewUtil.setItemPresenterIvVisit(containerMap[element.userId], View.GONE)
                    ItemViewUtil.setItemMangerIvVisit(containerMap[element.userId], View.GONE)
                }
            }
            ItemViewUtil.setLlIsFullScreenVisit(containerMap[element.userId],if(element.isFullDisplay) { View.VISIBLE } else { View.GONE })
            // Only remote members get subscription and quality calls. My own tile only toggles its
            // camera view.
            if (myUserInfo?.userInfo?.userId != element.userId) {
                // 设置当前屏幕播放的窗口类型
                if (element.isSharing) {
                    //屏幕共享的id和人的id是一样的
                    //如果是共享屏幕，则隐藏共享人的窗口
                    Log.e(
                        "jiazaizhong_camear",
                        "11111111111111111111====" + element.userName + "===" + element.userId
                    )
                    // While a member shares, their camera view is hidden and the share view is
                    // shown at its initial scale.
                    videoViewMap[element.userId]?.visibility = View.GONE
                    shareVideoViewMap[element.userId]?.let {
                        it.visibility = View.VISIBLE
                        //共享视图还原初始缩放
                        if (it is ScaleKLRTCTextureView){
                            it.setInitScale()
                        }
                    }
                    // The share stream uses the sharer's userId with stream type 1, and the camera
                    // uses type 0. The stream type is the only thing that tells the two apart.
                    mRTCEngine?.muteRemoteVideo(element.userId!!,1,false,2)
                    mRTCEngine?.setRemoteVideoRenderView(
                        element.userId!!,
                        1,
                        shareVideoViewMap[element.userId]
                    )

                    // 清除先前的共享画面
                    shareVideoViewMap[element.userId]?.clearImage()

                } else {
                    //视频在播放
                    if (element.isPersonOpenCamera) {
                        videoViewMap[element.userId]?.let { it.visibility = View.VISIBLE }
                        shareVideoViewMap[element.userId] ?.visibility = View.GONE
                        mRTCEngine?.muteRemoteVideo(element?.userId!!,0,false,1)
                        mRTCEngine?.setRemoteVideoRenderView(
                            element!!.userId!!,
                            0,
                            videoViewMap[element.userId]
                        )
                        //设置画面质量
                        val fullDisplayItem = meeterUtil.getFullDisplayItem()
                        // The full display member gets quality 2. When scoreSwitch is on, it gets
                        // 1 instead, unless isSuperDisable is set.
                        if (fullDisplayItem?.userId == element?.userId){
                            Log.e("jiazaizhong_high","开始高质量"+element.userName)
                            if (!AppLocalData.getInstance().scoreSwitch){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                            }else{
                                if (isSuperDisable){
                                    mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                                }else{
                                    mRTCEngine?.setRemoteVideoQuality(element.userId!!,1)
                                }
                            }

                        }else if(councilMemberList.size<=2){
                            if (element.kLRTCRemoteVideoQuality == -1){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                                element.kLRTCRemoteVideoQuality = 2
                                Log.e("jiazaizhong_high","高质量质量HIGH"+element.userName)
                            }else if (element.kLRTCRemoteVideoQuality != 2){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                                element.kLRTCRemoteVideoQuality = 2
                                Log.e("jiazaizhong_high","高质量质量HIGH" +element.userName)
                            }

                        }else if(councilMemberList.size<=6){
                            if (element.kLRTCRemoteVideoQuality == -1 ){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,1)
                                element.kLRTCRemoteVideoQuality = 1
                                Log.e("jiazaizhong_high","高质量质量MEDIUM"+element.userName)
                            }else if (element.kLRTCRemoteVideoQuality != 1){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,1)
                                element.kLRTCRemoteVideoQuality = 1
                                Log.e("jiazaizhong_high","高质量质量MEDIUM" +element.userName)
                            }
                        }else if(councilMemberList.size<=9){

                            mRTCEngine?.setRemoteVideoQuality(element.userId!!,0)
                            if (element.kLRTCRemoteVideoQuality == -1){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,0)
                                element.kLRTCRemoteVideoQuality = 0
                                Log.e("jiazaizhong_high","高质量质量LOW"+element.userName)
                            }else if (element.kLRTCRemoteVideoQuality != 0){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,0)
                                element.kLRTCRemoteVideoQuality = 0
                                Log.e("jiazaizhong_high","高质量质量LOW" +element.userName)
                            }
                        } else{
                            mRTCEngine?.setRemoteVideoQuality(element?.userId!!,2)
                        }
                    } else {
                        videoViewMap[element.userId]?.let { it.visibility = View.GONE }
                        shareVideoViewMap[element.userId] ?.visibility = View.GONE
                    }
                }

            } else {
                // 设置当前屏幕播放的窗口类型
                if (element.isPersonOpenCamera) {
                    videoViewMap[element.userId]?.let { it.visibility = View.VISIBLE }
                } else {
                    videoViewMap[element.userId]?.let { it.visibility = View.GONE }
                }

            }

            if (myUserInfo?.userInfo?.userId != element?.userId) {
                //其他人
                if (element?.isPersonOpenAudio!!) {
                    ItemViewUtil.setItemMuteIvMute(containerMap[element.userId])
                } else {
                    ItemViewUtil.setItemMuteIvClear(containerMap[element.userId])
                }
            } else {
                //我自己
                if (element?.isPersonOpenAudio!!) {
                    ItemViewUtil.setItemMuteIvMute(containerMap[element.userId])
                } else {
                    ItemViewUtil.setItemMuteIvClear(containerMap[element.userId])
                }
            }

        }

        val shareScreenItem = meeterUtil.getShareScreenItem()
        val fullDisplayItem = meeterUtil.getFullDisplayItem()
        // This text is overwritten below whenever a screen share is active.
        if (viewModel.isShareFile){
            //文件共享
            mBinding.tvShareScreenPerson.setVisibility(View.VISIBLE)
        }else{
            mBinding.tvShareScreenPerson.setVisibility(View.GONE)
        }
        // Screen share wins over full display, and full display wins over the grid. Only the grid
        // branch prunes stale children and redraws the page dots.
        if (shareScreenItem != null) {
            //设置共享屏幕
            val shareScreenShow = containerMap[shareScreenItem?.userId]
            if (shareScreenShow != null){
                ItemViewUtil.setItemLlPersonVisit(shareScreenShow,View.GONE)
                ItemViewUtil.setItemIvRotationVisit(shareScreenShow,View.GONE)
                ItemViewUtil.findItemRlAvatar(shareScreenShow)?.let { it ->
                    it.visibility = View.GONE
                }
                // The shared screen fills the whole screen at offset 0,0. bringChildToFront draws
                // it over the grid tiles, which stay attached underneath.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                params!!.height = CalUtil.mScreenHeight
                params!!.width = CalUtil.mScreenWidth
                params!!.leftMargin = 0
                params!!.topMargin = 0
                shareScreenShow?.layoutParams = params
                mBinding.flVideoList.bringChildToFront(shareScreenShow)
                mBinding.circleDots.visibility = View.GONE
            }
            // When shareViewOrientation is 1, the "watching screen" label is hidden.
            if (shareViewOrientation == 1){
                mBinding.tvShareScreenPerson.setVisibility(View.GONE)
            }else{
                mBinding.tvShareScreenPerson.setVisibility(View.VISIBLE)
            }
            mBinding.tvShareScreenPerson!!.text =
                String.format(LanguageManager.getInstance().getValueByKey("key_watching_screen_android"),shareScreenItem.userName)
        }else if (fullDisplayItem != null){
            //设置全屏显示窗口
            val fullDisplayShow = containerMap[fullDisplayItem?.userId]
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params!!.height = CalUtil.mScreenHeight
            params!!.width = CalUtil.mScreenWidth
            params!!.leftMargin = 0
            params!!.topMargin = 0
            fullDisplayShow?.layoutParams = params
            fullDisplayShow?.apply {
                setTextureViewRatio(
                    this,
                    params.width,
                    params.height,
                    CalUtil.isLandScreen(this@UnityActivity),fullDisplayItem.userId!!
                )
                ItemViewUtil.setItemLlPersonVisit(this,View.VISIBLE)
                ItemViewUtil.setItemIvRotationVisit(this,View.GONE)
                ItemViewUtil.findItemRlAvatar(this)?.let {
                    it.visibility = View.VISIBLE
                }
                mBinding.flVideoList.bringChildToFront(this)
                mBinding.circleDots.visibility = View.GONE
            }
        }else{
            //没有共享屏幕的情况下
            videoListViewsCount = if (councilMemberList.size > MeeterListUtil.PageSize) {
                MeeterListUtil.PageSize
            } else {
                councilMemberList.size
            }
            //删除多余的控件
            mBinding.flVideoList?.let {
                // Children are walked from the last index down, so a removal never shifts a child
                // still to be visited. The childCount check covers children already removed in
                // this pass.
                for (ind in mBinding.flVideoList.childCount-1 downTo 0){
                    if (ind < it.childCount){
                        val key = containerMap.entries.find {
                            it.value == mBinding.flVideoList[ind]
                        }?.key
                        val councilMemberMutableList = councilMemberList.find {
                            it ?.userId == key
                        }
                        // A container whose user is not in the current list is detached. My own
                        // container stays attached and is only flagged as hiding.
                        if (councilMemberMutableList == null){
                            //判断当前是否是我的窗口
                            if ( myDigitalContainer == containerMap[key]){
                                myDigitalContainerIsHiding = true
                            }else{
                                it.removeView(containerMap[key])
                            }

                        }
                    }
                 }
            }

            // CalUtil derives each tile's size and offset from the tile count and its index, with
            // separate landscape and portrait formulas.
            for (index in 0 until videoListViewsCount) {
                val userId = councilMemberList[index]?.userId ?: ""
                val currentContainer = containerMap[userId]
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                if (CalUtil.isLandScreen(this)){
                    //横屏
                    params!!.height = CalUtil.getHeightLand(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.width = CalUtil.getWidthLand(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.leftMargin = CalUtil.getXLand(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )

                    params!!.topMargin = CalUtil.getYLand(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )
                    currentContainer?.layoutParams = params
                }else{
                    //竖屏
                    params!!.height = CalUtil.getHeight(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.width = CalUtil.getWidth(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.leftMargin = CalUtil.getX(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )

                    params!!.topMargin = CalUtil.getY(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )
                    currentContainer?.layoutParams = params
                }
                currentContainer?.apply {
                    setTextureViewRatio(
                        this,
                        params.width,
                        params.height,
                        CalUtil.isLandScreen(this@UnityActivity),userId
                    )
                    ItemViewUtil.setItemLlPersonVisit(this,View.VISIBLE)
                    ItemViewUtil.setItemIvRotationVisit(this,View.GONE)
                    if (councilMemberList[index]!!.isAIHosting){
                        ItemViewUtil.setItemIvAiHostingVisit(this,View.VISIBLE)
                    }else{
                        ItemViewUtil.setItemIvAiHostingVisit(this,View.GONE)
                    }
                    ItemViewUtil.findItemRlAvatar(this)?.let {
                        it.visibility = View.VISIBLE
                    }
                    //会员条音量动画
                    if (MeeterListUtil.currentPageSize != 1){
                        if (councilMemberList[index]!!.isPersonOpenAudio== true){
                            BgDrawableUtil.setVolumeAnim(ItemViewUtil.findItemMuteIv(currentContainer),councilMemberList[index]!!.volume?:0)
                        }
                    }

                    //重新挂载窗口
                    mBinding.flVideoList?.let {
                        // Only attach when this container is not already a child here, so a pass
                        // never adds the same view twice.
                        if (it.indexOfChild(this) == -1){
                            it.addView(this)
                        }
                    }
                }
                // Placing my own tile in the grid clears the hiding flag that the pruning loop may
                // have set.
                if (userId == myUserInfo?.userInfo?.userId){
                    myDigitalContainerIsHiding = false
                }
            }
            pageBottomDot()

        }
        // These counts cover the whole member list, including entries past the ninth that got no
        // tile.
        var audioSize = 0
        var videoSize = 0
        for (item in councilMemberList) {
            if (item.isPersonOpenCamera) {
                videoSize++
            }
            if (item.isPersonOpenAudio) {
                audioSize++
            }
            if (item.userId == myUserInfo?.userInfo?.userId){
                myDigitalContainerIsHiding = false
            }
        }

        if (shouldShowRingingIcon(councilMemberList, myUserInfo,meeterUtil)) {
            mBinding.ivRingingMsg.visibility = View.VISIBLE
        } else {
            mBinding.ivRingingMsg.visibility = View.GONE
        }
        // The audio toast status is reset only when a positive limit exists and fewer members than
        // that have audio on. For example, with a limit of 16 and 10 open microphones, it is
        // reset. A limit of 0 or none leaves it unchanged.
        if ((meetingInfo?.audioLimit?:0) > 0 && audioSize < (meetingInfo?.audioLimit?:16)){
            viewModel.setToastAudioStatus(false)
        }
        // Same rule as audio, using videoLimit and the count of open cameras.
        if ((meetingInfo?.videoLimit?:0) > 0 && videoSize < (meetingInfo?.videoLimit?:9)){
            viewModel.setToastVideoStatus(false)
        }

    }

    //判断是否显示响铃图标
    private fun shouldShowRingingIcon(
        attendeesInfoList: List<AttendeesList>,
        userInfo: LoginInfoResponse?,
        meeterUtilCallBack: MeeterListUtil
    ): Boolean {

        // Returns true only when the local user is in the list and getMe() reports role 0 or 4;
        // the role is read from getMe(), not from the matching attendee. An empty list gives
        // false.
        for (attendee in attendeesInfoList) {
            LogUtils.log("显示响铃= ${meeterUtilCallBack.getMe()?.role}")
            if (
                attendee.userId == userInfo?.userInfo?.userId
            ) {
                if (meeterUtilCallBack.getMe()?.role == 0) {
                    return true
                } else if (meeterUtilCallBack.getMe()?.role == 4) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 显示自己的界面为全屏
     */
    private fun setMyFullScreenView() {
        // Own tile is sized to the stored screen size rather than MATCH_PARENT, and shifted 40 px
        // up by the negative top margin.
        val targetView = containerMap[myUserInfo?.userInfo?.userId]
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,   // 宽度占满FrameLayout的宽度
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.height = CalUtil.mScreenHeight
        layoutParams.width = CalUtil.mScreenWidth
        layoutParams.leftMargin = 0
        layoutParams.topMargin = -40
        targetView?.layoutParams = layoutParams
        // Raised so it draws above the other tiles in flVideoList.
        mBinding.flVideoList.bringChildToFront(targetView)

    }

    /**
     * 9-16
     */
    private fun setTextureViewRatio(
        itemView: RelativeLayout?,
        width: Int,
        height: Int,
        island: Boolean,
        peerId: String?
    ) {
        if (island) {
            if (myUserInfo?.userInfo?.userId == peerId) {
                val findItemTuxtureview = ItemViewUtil.findItemTuxtureview(itemView!!)
                val layoutParams = findItemTuxtureview?.layoutParams
                // Derives height from the view's current height at 16:9, multiplying before
                // dividing so the integer math keeps precision, e.g. 900 becomes 1600.
                var newHeight = layoutParams!!.height * 16 / 9
                val newWidth = width
                layoutParams.height = newHeight
                layoutParams.width = newWidth
                findItemTuxtureview.layoutParams = layoutParams
            }
            if (myUserInfo?.userInfo?.userId != peerId) {
                val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(itemView!!)
                val layoutParams = findItemDigitalPeopleView?.layoutParams
                val newHeight = height
                // Width follows a 9:16 portrait ratio from the given height and is truncated, e.g.
                // 1000 gives 562.
                var newWidth = newHeight * 9 / 16
                layoutParams!!.height = newHeight
                layoutParams.width = newWidth
                findItemDigitalPeopleView.layoutParams = layoutParams!!
            }
        } else {
            if (myUserInfo?.userInfo?.userId == peerId) {
                val findItemTuxtureview = ItemViewUtil.findItemTuxtureview(itemView!!)
                val layoutParams = findItemTuxtureview?.layoutParams
                val newHeight = height
                var newWidth = newHeight * 9 / 16
                layoutParams!!.height = newHeight
                layoutParams.width = newWidth
                findItemTuxtureview.layoutParams = layoutParams
            }
            if (myUserInfo?.userInfo?.userId != peerId) {
                val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(itemView!!)
                val layoutParams = findItemDigitalPeopleView?.layoutParams
                val newHeight = height
                var newWidth = newHeight * 9 / 16
                layoutParams!!.height = newHeight
                layoutParams.width = newWidth
                findItemDigitalPeopleView.layoutParams = layoutParams!!
            }
        }
    }

    //渲染自己和远端的视频
    private fun createTextureView(attendeesInfoBean: AttendeesList) {
        val context = this@UnityActivity
        val itemView = ItemViewUtil.inflate(context)
        if (AppLocalData.getInstance().isDevTest) {
            ItemViewUtil.setItemTvResolutionInfoVisit(itemView)
        }
        // An attendee without userId is stored under the empty key, so all such attendees share
        // one entry in these maps.
        containerMap[attendeesInfoBean.userId ?: ""] = itemView
        ItemViewUtil.setItemNameTv(context, itemView, attendeesInfoBean)
        val avatarIv = ItemViewUtil.findItemAvatarIv(itemView)
        val userNameTv = ItemViewUtil.findItemUserNameTv(itemView)
        ViewUtil.setImageFullNickName(
            context,
            avatarIv,
            userNameTv,
            attendeesInfoBean.userIcon,
            attendeesInfoBean.nickName
        )
        this@UnityActivity.videoViewMap[attendeesInfoBean.userId ?: ""] =
            ItemViewUtil.findItemTuxtureview(itemView)

        this@UnityActivity.shareVideoViewMap[attendeesInfoBean.userId ?: ""] =
            ItemViewUtil.findItemShareTuxtureview(itemView)
        val shareVideoView = this@UnityActivity.shareVideoViewMap[attendeesInfoBean.userId ?: ""]
        (shareVideoView as? ScaleKLRTCTextureView)?.setClick(object :
            ScaleKLRTCTextureView.ClickListener {
            override fun click() {
                landScreenShowHideTitle()
                closeAiHostingContent()
            }
        })
        if (myUserInfo?.userInfo?.userId == attendeesInfoBean.userId) {
            this@UnityActivity.digitalLayout =
                ItemViewUtil.findItemDigitalPeopleView(itemView)

            // The Unity player frame can have only one parent, so both this container and the one
            // previously stored for this user are emptied before it is added.
            digitalLayout?.removeAllViews()

            digitalMap[attendeesInfoBean.userId ?: ""]?.removeAllViews()
            digitalLayout?.addView(mUnityPlayer.frameLayout)

            digitalMap[attendeesInfoBean.userId ?: ""] = this@UnityActivity.digitalLayout!!
        }
        if (attendeesInfoBean.userId == myUserInfo?.userInfo?.userId) {
            this@UnityActivity.myDigitalContainer = itemView
        }

        // Type 2 is the digital-human mode: for the local user the camera view is hidden, the
        // digital view shown, and video is published from the external capturer.
        if (meetingImageType == 2) {
            if (attendeesInfoBean.userId == myUserInfo?.userInfo?.userId) {
                this@UnityActivity.videoViewMap[attendeesInfoBean.userId ?: ""]?.visibility =
                    View.GONE
                digitalMap[attendeesInfoBean.userId ?: ""]?.visibility = View.VISIBLE

                this@UnityActivity.mRTCEngine?.run {
                    this.setExternalVideoCapturerEnabled(true)
                    this.startPublishVideoStream("")
                }
                // setVirtualTarget is called only once Unity has initialised; before that this
                // step is skipped.
                if (isUnityInited) {
                    this@UnityActivity.virtualHumanUrl?.let { setVirtualTarget(it) }
                }

            }
        } else {

            digitalMap[attendeesInfoBean.userId ?: ""]?.visibility = View.GONE
            mBinding.ivAvatar.visibility = View.VISIBLE
            this@UnityActivity.videoViewMap[attendeesInfoBean.userId]?.visibility = View.VISIBLE
        }

        containerMap[attendeesInfoBean.userId]?.setOnDoubleClickListener { v, isDoubleClick ->
            if (isDoubleClick) {
                // Double-click full-screen toggling is ignored while someone is sharing the
                // screen.
                if (meeterUtil.getShareScreenItem() != null) {
                    return@setOnDoubleClickListener
                }
                attendeesInfoBean.isFullDisplay = !attendeesInfoBean.isFullDisplay
                setLayoutParam()
                // Checked 200 ms after the layout change using the toggled isFullDisplay. Super
                // score is enabled only for a remote attendee with camera on, in full display and
                // on stream type 0; every other case turns it off.
                mHandler.postDelayed({
                    if (myUserInfo?.userInfo?.userId != attendeesInfoBean.userId
                        && attendeesInfoBean.isPersonOpenCamera
                        && attendeesInfoBean.isFullDisplay
                        && attendeesInfoBean.streamType == 0
                    ) {
                        addSuperScore(true, attendeesInfoBean.userId)
                    } else {
                        addSuperScore(false, attendeesInfoBean.userId)
                    }
                }, 200)

            } else {
                closeAiHostingContent()
                landScreenShowHideTitle()

            }
        }
        containerMap[attendeesInfoBean.userId]?.let {
            it.setOnSwipeListener(context, {
                meeterUtil.let { meeterUtil ->
                    meeterUtil.findNextItemInFullDisplayList(attendeesInfoBean.userId)
                        ?.let { mdisplay ->
                            if (mdisplay != attendeesInfoBean) {
                                mdisplay.isFullDisplay = true
                                attendeesInfoBean.isFullDisplay = false
                                setLayoutParam()
                            }
                        }

                }
            }, {
                meeterUtil.let { meeterUtil ->
                    meeterUtil.findPreviousItemInFullDisplayList(attendeesInfoBean.userId)
                        ?.let { mdisplay ->
                            if (mdisplay != attendeesInfoBean) {
                                mdisplay.isFullDisplay = true
                                attendeesInfoBean.isFullDisplay = false
                                setLayoutParam()
                            }
                        }
                }

            }, {
            }, {
            })
        }

        ItemViewUtil.findLlIsFullScreen(containerMap[attendeesInfoBean.userId])?.setOnClickListener {
            closeAiHostingContent()
            // Unlike double-click, this toggle always turns super score off for a remote attendee.
            attendeesInfoBean.isFullDisplay = !attendeesInfoBean.isFullDisplay
            if (myUserInfo?.userInfo?.userId != attendeesInfoBean.userId) {
                addSuperScore(false, attendeesInfoBean.userId)
            }
            setLayoutParam()
        }

        ItemViewUtil.findIvRotation(containerMap[attendeesInfoBean.userId])?.setOnClickListener {
            // Orientation alternates between 1 and 2. It starts at 0, so the first tap selects 2,
            // and the sharer label is shown only in state 2.
            if (shareViewOrientation == 2) {
                shareViewOrientation = 1
                mBinding.tvShareScreenPerson.visibility = View.GONE
                ViewUtil.setOrientation(
                    shareVideoViewMap[attendeesInfoBean.userId],
                    ItemViewUtil.findIvRotation(containerMap[attendeesInfoBean.userId]),
                    shareViewOrientation
                )
            } else {
                shareViewOrientation = 2
                mBinding.tvShareScreenPerson.visibility = View.VISIBLE
                ViewUtil.setOrientation(
                    shareVideoViewMap[attendeesInfoBean.userId],
                    ItemViewUtil.findIvRotation(containerMap[attendeesInfoBean.userId]),
                    shareViewOrientation
                )
            }
            setLayoutParam()
        }

    }

    private fun getServiceTime() {
        viewModel.getServiceTime().observe(this) {
            if (it != null) {
                // Server time minus meeting start, in ms. A missing value counts as 0. For
                // example, 10:01:30 − 10:00:00 = 90,000 ms, or 90 s.
                meetingBeginTime = TimeUtils.data2LongTime(it.timestamp ?: 0) -
                        TimeUtils.data2LongTime(meetingInfo?.aBeginTime ?: 0)
                meetingBeginTime /= 1000
                // Base point for the per-tick elapsed display.
                currentTime = System.currentTimeMillis()
                mBinding.tvMeetHowLong.text = TimeUtils.secondsToTime(meetingBeginTime)
            }
        }
    }

    private fun startCountDownTimer() {
        durationTimer?.cancel()
        var duration = 0L
        durationTimer = object :
            CountDownTimer(1783793664L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (currentTimeLast != 0L) {
                    // A gap over 2 s between ticks means ticks were delayed (for example, the
                    // device slept), so the local clock base is refreshed from the server.
                    if (abs(System.currentTimeMillis() - currentTimeLast) > 2 * 1000) {
                        // 两次回调间隔超过2秒时重新同步服务器时间
                        getServiceTime()
                    }
                }

                currentTimeLast = System.currentTimeMillis()
                // Shown time = seconds at last sync + whole seconds since then. For example, with
                // meetingBeginTime 90 and 5,400 ms since currentTime, the display shows 95 s.
                if (System.currentTimeMillis() - currentTime > 0) {
                    mBinding.tvMeetHowLong.text = TimeUtils.secondsToTime(
                        meetingBeginTime + (System.currentTimeMillis() -
                                currentTime) / 1000
                    )
                }

                // Posted before the increment, so subscribers get 0, 1, 2 … counted from when this
                // timer started.
                LiveEventBus.get<Any?>("meet_duration_key").post(duration)
                duration++ // Increment duration for every tick
                floatingSpeaker()
            }

            override fun onFinish() {
            }
        }.start()
    }

    /**
     * 创建定时器，检测5秒自然段有有没得字幕新数据的情况
     */
    private fun createTimer() {
        timer?.cancel()
        timer = null
        timer = Timer().also {
            // Runs on a Timer thread every 5 s, starting at once, so hideCaption must not touch
            // views directly.
            it.schedule(object : TimerTask() {
                override fun run() {
                    if (isDestroyed) return
                    if (isFinishing) return
                    if (isAppOnForeground) return
                    if (!isOpenCaption) return

                    // No caption for over 5 s counts as the end of a paragraph.
                    if (System.currentTimeMillis() - viewModel.time > 5 * 1000) {//当前时间和最新字幕得时间大于5秒得认为是一自然段结束
                        hideCaption()
                    }
                }
            }, 0, periodTime)
        }
    }

    /*
  主动隐藏字幕
   */
    fun hideCaption() {
        CaptionManager.getInstance().clear()
        // View changes go to the main thread because hideCaption is also called from the Timer
        // thread.
        mHandler.post {
            mBinding.tvFirst.text = ""
            mBinding.tvFirstSecond.text = ""
            mBinding.circleTextViewFirst.visibility = View.GONE
            mBinding.clSecondHeadInfo.visibility = View.GONE
            mBinding.clVideoCaption.visibility = View.GONE
            mBinding.circleTextViewSecond.visibility = View.GONE
            mBinding.tvSecond.text = ""
            mBinding.tvSecondSecond.text = ""
            mBinding.clVideoTip.visibility = View.GONE
        }
    }

    override fun tokenInvalid() {
        super.tokenInvalid()
        startActivity?.launch(getIntentWithParam(LoginActivity::class.java, this) {})

        AppLocalData.getInstance().logout()
        // Other processes are told too, so they can also react to the invalid token.
        LiveEventBus.get<Any?>("meet_push_key")
            .postAcrossProcess("tokenInvalid")
        finish()
    }

    fun getAIDigitalPeopleVideoFrameData(index: Int): ByteArray? {
        return AIDigitalPeopleVideoHelper.getFrameData(index)
    }

    fun getAIDigitalPeopleVideoFrameDataAddress(index: Int): String? {
        return AIDigitalPeopleVideoHelper.getFrameDataAddress(index)
    }

    fun getAIDigitalPeopleVideoInitData(videoPath: String): IntArray? {
        return AIDigitalPeopleVideoHelper.getInitData(videoPath)
    }

    fun triggerGC() {
        Runtime.getRuntime().gc()
        println("GC Trigger--->垃圾回收被触发")
    }

    private fun clearAIDigitalPeopleVideoData() {
        AIDigitalPeopleVideoHelper.clear()
    }

    // 自己分享屏幕时 unity 采集到的每一帧数据会放到这里
    override fun sendScreenCaptureData(frame: ByteArray?, width: Int, height: Int) {

        // Frames are dropped while this phone or another participant is sharing.
        if (ishare || isOtherUserShare) return//手机端或者其他参会员分享屏幕
        mHandler.post {
            if (null != mRTCEngine) {
                mRTCEngine!!.inputRGBAFrame(frame, width, height, 180)
            }
        }
    }

    fun setInspireBgRlVisit() {
        //重置灵犀先前状态
        //判断当前是不是有人分享屏幕会议，有人分享屏幕会议没有灵犀
        val hasShareUserId = meeterUtil.getShareScreenItem()

        //所有人循环遍历
        meeterUtil.allList.forEach { conferencePersonInfo ->
            if (meeterUtil.inspiredUseId == conferencePersonInfo.userId
                && (conferencePersonInfo.isPersonOpenAudio) && (hasShareUserId == null) && !viewModel.isShareFile
            ) {
                ItemViewUtil.setItemInspireBgRlVisit(containerMap[conferencePersonInfo.userId], View.VISIBLE)

                // Not reset when no one matches, so it keeps the previous speaker.
                currentSpeckUserId = conferencePersonInfo.userId
            } else {
                ItemViewUtil.setItemInspireBgRlVisit(containerMap[conferencePersonInfo.userId], View.GONE)
            }
        }
    }

    private fun setDefaultVirtualHumanUrl(defaultDigitals: DefaultDigitals?, userId: String?) {
        //只是自己设置数字人
        val vir = when (defaultDigitals?.inMeetingType) {
            0 -> {//根据配置的数字人选择
                defaultDigitals.digitalHumanUrl?.firstOrNull()
            }

            1 -> {//根据配置openGl选择
                DigiPeopleUtil.getDigital3dModelUrl(defaultDigitals.digitalModels)
            }

            2 -> {//根据选项公共url地址选择
                // An empty public URL counts as no choice.
                if (!defaultDigitals.publicDigital.isNullOrEmpty()) {
                    defaultDigitals.publicDigital
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }

        if (vir != null) {
            virtualHumanUrl = vir
            if (userId != null) {
                DigiPeopleUtil.setSelectVirtualImageType(userId, vir)
            }
        }
    }

    override fun saveUnityLogMsg(logMsg: String) {
        LogUtils.log("UnityLog：unity内部设置的日志：$logMsg")
    }

    override fun showUnityLogMsg(logMsg: String) {
        saveUnityLogMsg(logMsg)
    }

    override fun onUnityInit() {//这里设置数字人地址
        pixelBuffer = ByteBuffer.allocateDirect(1920 * 1080)
        pixelData = ByteArray(1920 * 1080)

        isUnityInited = true
        saveUnityLogMsg("onUnityInit")
        mHandler.post {
            // Falls back to the default model when no URL was configured.
            if (virtualHumanUrl.isNullOrEmpty()) virtualHumanUrl = "DigitalHuman_1"
            setVirtualTarget(virtualHumanUrl)
            //提示文案
            if (isOpenCamera) {
                showCaptureTips(LanguageManager.getInstance().getValueByKey("key_meeting_open_capture_tips"))
            }

            Unity2Android.unitySetScreenCaptureType(0)
        }
    }

    private fun setVirtualTarget(target: String?) {
        val url = if (target.isNullOrEmpty()) "DigitalHuman_1" else target
        saveUnityLogMsg("设置数字人--》$url")
        // Matched case-insensitively. An .mp4 target is played as a video, from the local cache
        // when the file exists, else downloaded.
        if (url.lowercase(Locale.ROOT).endsWith(".mp4")) {
            isVideoVirtual = true
            val filePath = FileUtil.getMeetingVideoStoragePath(this, url)
            if (File(filePath).exists()) {//存在
                saveUnityLogMsg("AI数字人--》使用本地缓存")
                Unity2Android.playVideo(filePath)
            } else {
                //下载新视频
                saveUnityLogMsg("AI数字人--》使用网络地址，加载")
                this.downloadVirVideo(url, filePath)
            }
            captureTipsId = ""//这个地方要清空
            // Video mode turns the local camera off.
            if (isOpenCamera) {
                isOpenCamera = false
                openCameraOrNot()
            }
        } else {
            if (isVideoVirtual) isVideoVirtual = false

            // Model mode needs the camera, so it is turned on and the tip is shown.
            if (!isOpenCamera) {
                isOpenCamera = true
                openCameraOrNot()
                showCaptureTips(LanguageManager.getInstance().getValueByKey("key_meeting_open_capture_tips"))
            }
            Unity2Android.unitySwitchVirtual(url)
            // Frame data from an earlier video target is dropped.
            clearAIDigitalPeopleVideoData()
        }
    }

    //自己分享屏幕时 unity截屏回调
    override fun sendScreenCaptureTexture(textureID: Int, width: Int, height: Int) {
        // A texture ID of 0 means no texture, so there is nothing to read.
        if (textureID == 0) return
        val ID: IntArray = IntArray(1)
        GLES31.glGenFramebuffers(1, ID, 0)
        val framebuffer = ID[0]
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebuffer)
        GLES31.glFramebufferTexture2D(
            GLES31.GL_FRAMEBUFFER,
            GLES31.GL_COLOR_ATTACHMENT0,
            GLES31.GL_TEXTURE_2D,
            textureID,
            0
        )
        // Reads the texture through a temporary framebuffer. pixelBuffer is allocated only in
        // onUnityInit, so a capture before Unity init throws at the !! below.
        GLES31.glReadPixels(
            0,
            0,
            width,
            height,
            GLES31.GL_RGBA,
            GLES31.GL_UNSIGNED_BYTE,
            pixelBuffer
        )
        pixelBuffer!!.get(pixelData)
        // Rewind after copying out; otherwise the next glReadPixels would write after the bytes of
        // this frame.
        pixelBuffer!!.position(0)
        // The framebuffer is created and deleted on every frame, so none is left bound to a stale
        // texture.
        GLES31.glDeleteFramebuffers(1, intArrayOf(framebuffer), 0)
        mHandler.post {
            if (null != mRTCEngine) {
                mRTCEngine!!.inputRGBAFrame(pixelData, width, height, 180)
            }
        }
    }

    fun setBackground() {
        // Applied only in custom-scene mode (2). A null or empty path is sent as an empty string.
        if (meetingImageType == 2) {
            if (backgroundPath.isNullOrEmpty()) {
                Unity2Android.setSceneBackground("")
            } else {
                Unity2Android.setSceneBackground(backgroundPath!!)
            }
        }
    }

    /*
    设置背景地址
     */
    fun setBackground(bg: String?) {
        println("setBackground--->$bg")
        // Stored first, so a later setBackground() call in mode 2 reapplies it.
        this.backgroundPath = bg
        setBackground()
    }

    private fun checkBackground(type:Int) {
        val sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        if(!sessionId.isNullOrEmpty()){
            backgroundDataReqType = type
            if(type == 1){
                showLoadingDialog()
            }
            // The callback reads backgroundDataReqType from the field, not the argument, so the
            // type of the latest call decides what happens with the answer.
            viewModel.getMeetingBackground(sessionId).observe(this, Observer {data-> run {
                if(backgroundDataReqType == 1){
                    hideLoadingDialog()
                }
                if(data != null){
                    backgroundData = data
                    if(backgroundDataReqType == 0){//加载当前背景
                        data.current?.let {imageUrl->
                            if(imageUrl.isNotEmpty()) {
                                val cameraFaceStoragePath = FileUtil.getMeetingBgStoragePath(this)//虚拟背景缓存文件夹路径

                                // For example, ".../bg/Beach.JPG" becomes "beach.jpg" and is
                                // appended directly to the cache folder path. A lowercased name
                                // that is already there is reused without a new download.
                                val splits = imageUrl.split("/")
                                val last = splits.last()
                                val fileName = last.lowercase(Locale.ROOT)//会议背景缓存图片名称
                                val filePath = "${cameraFaceStoragePath}$fileName"
                                backgroundPath = filePath
                                val file = File(filePath)
                                if(!file.exists()){//不存在先下载当前虚拟背景
                                    downloadVirBgIamge(imageUrl, filePath)
                                }else{//已经存在直接设置
                                    setBackground()
                                }
                            }
                        }

                    }else if(backgroundDataReqType == 1){//显示会议背景对话框
                        showVirtBackgroundView()
                    }
                }else{
                    LogUtils.log("UnityLog：请求虚拟背景数据返回（2）：$sessionId")
                }
            }})

        }
    }

    private fun downloadVirBgIamge(imageUrl: String, filePath: String) {
        FileUtil.downloadFile(imageUrl, filePath, object : DownloadInterceptor.DownloadListener {
            override fun onProgress(progress: Int) {

            }

            override fun onStart() {

            }

            // The listener may be called off the main thread, so setBackground is posted to the
            // main looper through mHandler.
            override fun onFinish(file: File) {
                //下载完成后设置会议背景
                mHandler.post {
                    setBackground()
                }
            }

            override fun onFailed(errMsg: String?) {

            }

        })
    }

    private fun downloadVirVideo(imageUrl: String?, filePath: String) {
        FileUtil.downloadFile(imageUrl, filePath, object : DownloadInterceptor.DownloadListener {
            override fun onProgress(progress: Int) {

            }

            override fun onStart() {

            }

            override fun onFinish(file: File) {
                // Plays only if the mode is still 2 and this URL is still the chosen one, so a
                // download that finishes after the user switched away is dropped. The play call
                // runs on the main thread through mHandler.
                if (meetingImageType == 2 && virtualHumanUrl == imageUrl) {
                    mHandler.post {
                        saveUnityLogMsg("AI数字人--》加载完成，开始播放")
                        //下载完成 通知unity
                        Unity2Android.playVideo(filePath)
                    }
                }
            }

            override fun onFailed(errMsg: String?) {

            }

        })
    }

    fun getMeetingBgPopup(): MeetingBgPopup? {
        return meetingBgPopup
    }

    fun setMeetingBgPopup(popup:MeetingBgPopup?){
        this.meetingBgPopup = popup
    }

    private fun showVirtBackgroundView() {
        isMeetingBgPopupShowing = true
        // In landscape the orientation is switched with 1 while the popup is open, and
        // hideVirtBackgroundView restores it with 3.
        if(lastScreenLandscape) {
            Unity2Android.setScreenOrientation(1)
        }
        val popup = MeetingBgPopup(this, backgroundData)
        // Touching outside and pressing back do not close this popup, so it must be closed through
        // hideVirtBackgroundView to restore the layout.
        XPopup.Builder(this).setPopupCallback(object :SimpleCallback(){
            override fun onShow(popupView: BasePopupView) {
                isInVirtBgSetting = true
                setVirtBackgroundView()
            }
        }).autoDismiss(false).hasShadowBg(false).enableDrag(false).hasNavigationBar(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).animationDuration(500).asCustom(popup).show()
    }

    private fun setVirtBackgroundView() {
        setMyFullScreenView()//先设置全屏再提高elevation
        // Elevation 50 puts the video root and my own item view above the popup.
        // resetVirtBackgroundView sets both back to 0.
        mBinding.clVideoRoot.elevation = 50f
        //虚拟背景显示时提高自己部分的elevation
        val myUserId = myUserInfo?.userInfo?.userId
        val view = containerMap.get(myUserId)
        view?.let {
            val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(it)
            findItemDigitalPeopleView?.elevation = 50f
        }

        mBinding.clTitle.visibility = View.GONE
        mBinding.clBottom.visibility = View.GONE
    }

    private fun resetVirtBackgroundView() {
        mBinding.clVideoRoot.elevation = 0f
        val myUserId = myUserInfo?.userInfo?.userId
        val view = containerMap.get(myUserId)
        view?.let {
            val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(it)
            findItemDigitalPeopleView?.elevation = 0f
        }

        mBinding.clTitle.visibility = View.VISIBLE
        mBinding.clBottom.visibility = View.VISIBLE
    }

    fun hideVirtBackgroundView() {
        isInVirtBgSetting = false
        isMeetingBgPopupShowing =false
        resetVirtBackgroundView()
        if(lastScreenLandscape) {
            Unity2Android.setScreenOrientation(3)
        }

        setLayoutParam()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.log("onPause")
        println("test-->onPause")
        // In mode 2 the camera face is cleared whenever the activity is paused.
        if(meetingImageType == 2){
            clearCameraFace()
        }
    }

    override fun onResume() {
        super.onResume()

        LogUtils.log("onResume")
        println("test-->onResume")

        isAppOnForeground = false

        if(meetingImageType == 2) {
            onWindowFocusChanged(true)
        }

        if(mRoomSettings!= null) {
            openCameraOrNot()
        }

        if(!isCameraApply) {
            updateCameraButton()
        }

        if(!isMicropApply){
            muteOrNot()
        }

        // The floating view stays shown while this user shares or the shared-file view is open,
        // and is hidden otherwise.
        if(!ishare){
            if (shareFileView != null && shareFileView!!.isOpening()){
                showFloatingView()
            }else {
                hideFloatingView(true)
            }
        }else {
            showFloatingView()
        }

        viewModel.unBind(this)

    }

    private fun closeVideo() {
        try {
            updateCameraButton()
            meeterUtil.setMeOpenCamera(false)
            // In mode 2 the busy flag is cleared at once. Otherwise it stays set until closeCamera
            // calls back.
            if(meetingImageType == 2){
                isOpenOrCloseCameraing = false
                if(!isVideoVirtual){
                    clearCameraFace()
                }
            }else{
            LogUtils.log ("后台调用sdk closeCamera")
            mRTCEngine?.closeCamera { error ->
                    isOpenOrCloseCameraing = false
                    LogUtils.log ("后台调用sdk closeCamera 回调结束")
                }

                // With no known user the empty key matches no entry, so nothing is hidden.
                val userId = myUserInfo?.userInfo?.userId ?: ""
                digitalMap[userId]?.visibility = View.GONE
                videoViewMap[userId]?.visibility = View.GONE
            }

        }catch (e: Exception){

        }

    }

    override fun onStop() {
        super.onStop()
        LogUtils.log("onStop")
        println("test-->onStop")
        // This flag is true only between onStop and the next onResume, and the delayed block uses
        // it to tell whether the user has come back.
        isAppOnForeground = true
        //获取当前前端显示的是哪个界面
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getRunningTasks(1)

        // Checks again after 600 ms, once the next activity has had time to come to the front. The
        // isDestroyed check skips this if the activity was finished meanwhile.
        mBinding.clTitle.postDelayed({
            if(!isDestroyed){
                val activityName = viewModel.getTopActivity(this)?.className
                val isBackground: Boolean = !isAppInForeground(this)
                val isUnityTop: Boolean = "com.dormenia.conference.android.video.UnityActivity" == activityName
                // Closes the camera only when the app really went to the background and this
                // activity is still the top one, not when another screen of the app covered it.
                if (isOpenCamera && isBackground && isUnityTop) {
                    closeVideo()
                }
                if (isUserLeaveShowFlowting || isBackground) {
                    AppLocalData.getInstance().loginUserInfo?.userInfo?.let {
                        if (it.showFloating) {
                            if (isUnityTop && isAppOnForeground) {
                                //用户离开应用时启动悬浮窗口
                                showFloatingView()
                            }
                        } else {
                            if (ishare) {
                                //共享状态，隐藏悬浮窗
                                if (isShowFloating) {
                                    EasyFloat.hide("FloatingView")
                                }

                                isShowFloating = false
                            }
                        }
                    }
                    // Reset so a later onStop only shows the floating window if the user leaves
                    // again.
                    isUserLeaveShowFlowting = false
                }
            }
        }, 600L)

        // The service is started one second after onStop, after the 600 ms background check has
        // run.
        mHandler.postDelayed({
            viewModel.startService(this)
        }, 1000)
    }

    // The teardown in onDestroy, the camera and face-landmarker setup and binding, the frame
    // analysis, and the conversion of face results into the JSON sent to Unity.
    override fun onDestroy() {
        LogUtils.log("onDestroy")
        System.out.println("test-->onDestroy")
        viewModel.unBind(this)
        audioDeviceSelectPopup = null
        meetingBgPopup = null
        // The cross-process onDestroy push and the link-domain reset only happen when the activity
        // was not opened from a third party.
        if (!isFromThird) {
            LiveEventBus
                .get<Any?>("meet_push_key")
                .postAcrossProcess("onDestroy")

            if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
                LogUtils.log("会议进程结束onDestroy重置会议")
                AppLocalData.getInstance().fromLinkDomain = null
                RetrofitClient.reset()
            }
        }
        isFromThird = false
        mRTCEngine?.setCameraPreviewRenderView(null)
        mRTCEngine?.closeCamera(null)
        LiveEventBus
            .get<Any?>("meet_push_key")
            .postAcrossProcess("meetingInfoPush")

        LiveEventBus
            .get<Any?>("on_unity_activity_view_key")
            .postAcrossProcess(false)

        shareFileView?.destroy();
        shareFileView = null;

        timer?.cancel()
        meetingEndCountdownTimer.cancel()
        durationTimer?.cancel()
        durationTimer = null
        digitalLayout = null
        // The face camera and landmarker are torn down before the RTC engine instance is destroyed
        // further down.
        viewModel.closeFace()
        faceCameraResFinally()
        clearCameraFace(true)
        mRTCEngine?.setExternalVideoCapturerEnabled(false)
        mRTCEngine?.stopPublishVideoStream()
        CaptionManager.getInstance().clear()
        faceBackgroundExecutor?.shutdown()
        faceBackgroundExecutor = null
        mpImageHelper?.destroy()
        mpImageHelper = null
        // This drops any still-pending setUpCamera or preview-visibility posts from the face
        // setup.
        mHandler.removeCallbacksAndMessages(null)
        KLRTCEngine.destroyInstance()
        mRTCEngine = null
        mUnityPlayer.frameLayout.removeAllViews()
        if (digitalLayout != null) {
            digitalLayout?.removeAllViews()
        }
        hideFloatingView(true)
        if (orientationEventListener?.canDetectOrientation() == true) {
            orientationEventListener?.disable()
        }
        clearAIDigitalPeopleVideoData()
        contentResolver.unregisterContentObserver(mRotationObserver)
        super.onDestroy()
    }

    /**
     * Does nothing once cameraProvider is null, so the second call from onDestroy via
     * clearCameraFace has no effect.
     */
    private fun faceCameraResFinally() {
        cameraProvider?.let {
            camera = null
            imageAnalyzer = null
            it.unbindAll()
            cameraProvider = null
        }
    }

    private fun clearCameraFace(isDestroy: Boolean = false) {
        faceBackgroundExecutor?.execute {
            faceLandmarkerHelper?.clearFaceLandmarker()
        }
        // The clear task is submitted before the executor is paused.
        faceBackgroundExecutor?.pause()
        mBinding.previewView.visibility = View.GONE
        faceCameraResFinally()
    }

    private fun openFaceLandmarker() {
        // Face tracking only applies when meetingImageType is 2.
        if (meetingImageType != 2) return;
        initFaceLandmarkerCong()
        mHandler.post {
            mBinding.previewView.visibility = View.VISIBLE
            if (isOpenCamera) {
                faceBackgroundExecutor?.resume()
                faceBackgroundExecutor?.execute {
                    // The landmarker is rebuilt here if clearCameraFace closed it earlier.
                    if (faceLandmarkerHelper?.isClose() == true) {
                        faceLandmarkerHelper?.setupFaceLandmarker()
                    }
                }
            }
        }
    }

    private fun initFaceLandmarkerCong() {
        // The executor doubles as the "already initialised" flag, so the camera and landmarker are
        // set up only once while it exists.
        if (faceBackgroundExecutor != null) return
        mBinding.previewView.visibility = View.VISIBLE
        faceBackgroundExecutor = FaceBackgroundExecutor().apply {
            //不开视频默认是关闭的
            if (meetingImageType != 2 || !isOpenCamera)
                // It starts paused unless the face mode is active and the camera is on.
                pause()
        }
        // setUpCamera runs after this method returns, on the main looper. Creating the landmarker
        // is queued on the face executor.
        mHandler.post {
            setUpCamera()
            faceBackgroundExecutor?.execute {
                mpImageHelper = MPImageHelper()
                faceLandmarkerHelper = FaceLandmarkerHelper(
                    minFaceDetectionConfidence = 0.5f,
                    minFaceTrackingConfidence = 0.5f,
                    minFacePresenceConfidence = 0.5f,
                    maxNumFaces = 1,
                    currentDelegate = 1,
                    runningMode = RunningMode.LIVE_STREAM,
                    context = this,
                    faceLandmarkerHelperListener = this,
                )
            }
        }
    }

    private fun setUpCamera() {
        if (faceBackgroundExecutor == null) {
            return
        }
        // Returning early when a provider already exists keeps repeated calls from binding the use
        // cases twice.
        if (cameraProvider != null) return;

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                // CameraProvider
                cameraProvider = cameraProviderFuture.get()
                // Build and bind the camera use cases
                bindCameraUseCases()
            }, ContextCompat.getMainExecutor(this)
        )
    }

    private fun bindCameraUseCases() {
        // CameraProvider
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(cameraFacing).build()

        // ImageAnalysis
        imageAnalyzer =
            ImageAnalysis.Builder()
                .also {
                    val extender = Camera2Interop.Extender(it)
                    // The auto-exposure frame rate is fixed at 10, which caps how often detectFace
                    // runs.
                    extender.setCaptureRequestOption(
                        CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        Range(10,10),
                    )
                }
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setTargetRotation(mBinding.previewView.display.rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                .build()
                .apply {
                    // Frames are analysed on faceBackgroundExecutor, the same executor that
                    // creates and clears faceLandmarkerHelper. setUpCamera returns early while it
                    // is null, so it is set whenever this line is reached.
                    setAnalyzer(faceBackgroundExecutor!!, this@UnityActivity::detectFace)
                }

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()
        // A binding failure is only logged, and camera stays null.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, imageAnalyzer,
            )
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    private fun detectFace(imageProxy: ImageProxy) {
        // Every ImageProxy must be closed, including skipped ones. With STRATEGY_KEEP_ONLY_LATEST,
        // CameraX delivers no new frame until the current one is closed.
        if (ishare || isOtherUserShare) {
            imageProxy.close()
            return
        }
        val mpImage = mpImageHelper?.getImage(imageProxy, true)
        faceLandmarkerHelper?.detectLiveStreamImage(mpImage)
        imageProxy.close()
    }

    override fun onError(error: String, errorCode: Int) {
        runOnUiThread {
            Toast.makeText(this@UnityActivity, error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Results are dropped unless meetingImageType is 2, the same mode that openFaceLandmarker
     * requires, so a late result after switching modes sends nothing to Unity.
     */
    override fun onResults(resultBundle: FaceLandmarkerHelper.ResultBundle) {
        if (meetingImageType != 2) return;
        val result = resultBundle.result
        if (null != result && result.faceBlendshapes().isPresent) {
            val hashMap: HashMap<String, String> = HashMap<String, String>();
            // Only the first face is read, which matches maxNumFaces = 1 in the helper setup.
            val blendshapes: List<Category> = result.faceBlendshapes().get()[0]
            for (i in blendshapes.indices) {
                val categoryName = blendshapes[i].categoryName()
                var blendshapesScores = blendshapes[i].score();
                if (categoryName.contains("eye")) {
                    // Eye scores are remapped with 1 - cos(s·π/2), which keeps 0..1 but damps
                    // small values: 0.5 becomes about 0.29, and 1 stays 1.
                    blendshapesScores = (1 - cos(blendshapesScores * Math.PI * 0.5)).toFloat();
                } else if (categoryName.contains("mouth")) {
                    // Mouth scores use sin(s·π/2), which boosts small values: 0.5 becomes about
                    // 0.71, and 0 and 1 are unchanged.
                    blendshapesScores = sin(blendshapesScores * Math.PI * 0.5).toFloat()
                }

                hashMap.put(categoryName, blendshapesScores.toString())
            }

            val faceFeature = FaceFeature();
            faceFeature.setFeature(hashMap);

            val faceOrientation = FaceOrientation();
            val optional = result.facialTransformationMatrixes()
            // Without a transformation matrix, faceOrientation is still sent with whatever
            // defaults FaceOrientation holds.
            if (null != optional && optional.get().isNotEmpty()) {
                val matrix = optional.get()[0];
                val euler = extractEulerAngles(matrix)
                faceOrientation.setOrient(
                    (-euler.first).toString(),
                    (-euler.second).toString(),
                    (-euler.third).toString()
                )
            }
            val faceFeatureAll = FaceAll(faceFeature, faceOrientation);
            val json = GsonUtil.toJson(faceFeatureAll)
            Unity2Android.sendFaceLandmarker(json);
        }
    }

    // 从旋转矩阵中提取欧拉角（pitch, yaw, roll）
    private fun extractEulerAngles(matrix: FloatArray): Triple<Float, Float, Float> {
        // Only elements 0, 4, 8, 9 and 10 of the matrix are read, so translation and scale outside
        // these do not affect the angles. An identity matrix gives (0, 0, 0).
        val val0 = matrix[0]
        val val4 = matrix[4]
        val val8 = matrix[8]
        val val9 = matrix[9]
        val val10 = matrix[10]
        val j = val0 * val0
        val k = val4 * val4

        val rotationX = atan2(val9.toDouble(), val10.toDouble()).toFloat()
        // The second atan2 argument is never negative, so rotationY stays within -π/2..π/2. All
        // three angles are in radians.
        val rotationY = atan2(-val8.toDouble(), sqrt(j + k).toDouble()).toFloat()
        val rotationZ = atan2(val4.toDouble(), val0.toDouble()).toFloat()

        return Triple(rotationX, rotationY, rotationZ);
    }

    @SuppressLint("CheckResult")
    private fun initFloatingView() {
        // Without overlay permission nothing is built and rootView stays uninitialized, so
        // showFloatingView and hideFloatingView check the same permission before touching it.
        if (XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            rootView = LayoutInflater.from(this).inflate(R.layout.video_floating, null,)
            rootView.setBackgroundColor(Color.TRANSPARENT)
            mRemoteKLRTCTextureView = rootView.findViewById(R.id.textTureView_remote)
            rootView.findViewById<ImageView>(R.id.ivExpend)?.setOnClickListener() {
                mHandler.post {
                    val activityManager = getSystemService(ACTIVITY_SERVICE)
                    if (activityManager is ActivityManager) {
                        val runningProcesses = activityManager.runningAppProcesses
                        // Tasks are moved only while the ":unity" process is listed among this
                        // app's running processes.
                        val foundProcess = runningProcesses.filter { it.processName == "com.dormenia.conference.android:unity" }.isNotEmpty()
                        if (foundProcess) {
                            // With two or more tracked activities, the second-to-last one's task
                            // comes to front (size 3 uses index 1). With exactly one, that one is
                            // used. With none, nothing moves.
                            if (ActivityLifeCycleManager.getInstance().activityList.size >= 2) {
                                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                                activityManager.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size - 2].taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                            } else if (ActivityLifeCycleManager.getInstance().activityList.size == 1) {
                                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                                activityManager.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[0].taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                            }
                        }
                    }
                }
            }
            rootView.findViewById<ImageView>(R.id.ivshareExpend)?.setOnClickListener {
                rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.VISIBLE
                // Refreshes the float after its visible section is swapped.
                EasyFloat.updateFloat("FloatingView")
                // Remembered so showFloatingView reopens the float in the share layout rather than
                // the default back layout.
                isFlowtingDrawback = true
            }
            rootView.findViewById<TextView>(R.id.sharename)?.setOnClickListener() {
                rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.VISIBLE
                rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.GONE
                EasyFloat.updateFloat("FloatingView")
                isFlowtingDrawback = false
            }
            // Remote video is rendered into the floating window's texture view.
            mRTCEngine?.setRemoteVideoRenderView(null, 0, mRemoteKLRTCTextureView)
            EasyFloat.with(this)
                .setLayout(rootView) { }
                .setShowPattern(ShowPattern.BACKGROUND)
                .setGravity(Gravity.END, 0, 200)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setDragEnable(true)
                .setAnimator(null)
                .registerCallback {
                    dragEnd {
                        FloatingViewPositionCallback(this@UnityActivity).invoke(it)
                    }
                }
                .setTag("FloatingView")
                .show()
            // The float is created and then hidden at once, so later calls only show or hide it by
            // the "FloatingView" tag.
            EasyFloat.hide("FloatingView")
        }
    }

    fun showFloatingView() {
        try {
            if (XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                // Runs 500 ms later, so the activity may already be destroyed; that is checked
                // before rootView is used.
                mBinding.clTitle.postDelayed({
                    if (!this.isDestroyed) {
                        rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.GONE
                        rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.VISIBLE
                        // In the background only the expand button shows. In the foreground the
                        // talk label and share-expand button show instead.
                        if (!isAppInForeground(this)) {
                            rootView.findViewById<TextView>(R.id.now_talk)?.visibility = View.GONE
                            rootView.findViewById<ImageView>(R.id.ivExpend)?.visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.ivshareExpend)?.visibility = View.GONE
                        } else {
                            rootView.findViewById<TextView>(R.id.now_talk)?.visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.ivExpend)?.visibility = View.GONE
                            rootView.findViewById<ImageView>(R.id.ivshareExpend)?.visibility = View.VISIBLE
                            if (isFlowtingDrawback) {
                                rootView.findViewById<ConstraintLayout>(R.id.clback)?.visibility = View.GONE
                                rootView.findViewById<ConstraintLayout>(R.id.clshare)?.visibility = View.VISIBLE
                                EasyFloat.updateFloat("FloatingView")
                            }
                        }
                        // isShowFloating keeps repeated calls from showing the float again.
                        if (!isShowFloating) {
                            // The float is shown only while this side shares, isAppOnForeground is
                            // set, or the share file view reports it is opening.
                            if (ishare || isAppOnForeground || shareFileView?.isOpening() == true) {
                                EasyFloat.show("FloatingView")
                                isShowFloating = true
                            }
                        }
                    }
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onResume is not read.
     */
    fun hideFloatingView(onResume: Boolean) {
        if (XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // While this side is sharing the float stays up, and only its buttons switch to the
            // share layout.
            if (!ishare) {
                if (isShowFloating) {
                    if (isAppInForeground(this)) {
                        EasyFloat.hide("FloatingView")
                        // A second hide is issued only if the float still reports it is shown.
                        if (EasyFloat.isShow("FloatingView")) {
                            EasyFloat.hide("FloatingView")
                        }
                        // Both flags are reset so the next show starts from the default back
                        // layout.
                        isShowFloating = false
                        isFlowtingDrawback = false
                    } else if (isAppInForeground(this)) {
                        EasyFloat.hide("FloatingView")
                        if (EasyFloat.isShow("FloatingView")) {
                            EasyFloat.hide("FloatingView")
                        }
                        isShowFloating = false
                        isFlowtingDrawback = false
                    }
                }
            } else {
                rootView.findViewById<ImageView>(R.id.ivExpend)?.visibility = View.GONE
                rootView.findViewById<ImageView>(R.id.ivshareExpend)?.visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.now_talk)?.visibility = View.VISIBLE
            }
        }
    }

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
                    if(it?.isPersonOpenAudio!!){
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
                        BgDrawableUtil.setVolumeAnim(rootView.findViewById<ImageView>(R.id.iv_voice), it?.volume!!)
                    }else{
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
                    }
                    if(it?.isPersonOpenCamera!!){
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
                    if(it?.isPersonOpenAudio!!){
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
                        BgDrawableUtil.setVolumeAnim(rootView.findViewById<ImageView>(R.id.iv_voice), it?.volume!!)
                    }else{
                        rootView.findViewById<ImageView>(R.id.iv_voice).setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
                    }
                    if(it?.isPersonOpenCamera!!){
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
                            .request(CameraSettingPermissionCallback(this@UnityActivity, isFirst))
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
                            .request(MicrophonePermissionCallback(this@UnityActivity))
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

    private fun showApplicationPopupp() {
        val popup = ApplicationListPopup(
            this, mRTCEngine, mediaAccessInfo,meeterUtil)
        // The back key does not close this popup; only a touch outside does.
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .isViewMode(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
        applicationListPopup = popup
    }

    private fun showMeetInfoPopup() {
        // No popup is shown until meeting details have been loaded into meetingInfo.
        val info = meetingInfo?:return
        val popup = MeetInfoPopup(this,info, myUserInfo,netLevel )
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    // onShow and onDismiss each flip the flag rather than set it, so the arrow on
                    // tvMeetName points one way while the popup is open and back after it closes.
                    // This relies on every show being paired with one dismiss.
                    isShowMeetDetailDialog = !isShowMeetDetailDialog
                    BgDrawableUtil.showUpDownImg(this@UnityActivity, mBinding.tvMeetName, isShowMeetDetailDialog)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    isShowMeetDetailDialog = !isShowMeetDetailDialog
                    BgDrawableUtil.showUpDownImg(this@UnityActivity, mBinding.tvMeetName, isShowMeetDetailDialog)
                }
            })
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .isViewMode(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .animationDuration(500)
            .asCustom(popup)
            .show()
    }

    private fun showAiPopup() {
        // isOpenAudio is passed by value, so the popup keeps the state it had when the popup was
        // created.
        val popup = AiHelperPopup(this, meeterUtil, meetingInfo,isOpenAudio)
        // The popup is stored before show() so other code can reach it while it is open.
        showAiDialog = popup
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .setPopupCallback(AiPopupDismissCallback(popup))
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .asCustom(popup)
            .show()
    }

    /**
     * 选择文件弹窗
     */
    private fun selectFile() {
        val dialog = FileChoiceDialog(this) { view ->
            when (view?.id) {
                com.dormenia.conference.android.base.R.id.ll_file -> {
                    chooseFile()
                }
                com.dormenia.conference.android.base.R.id.ll_image -> {
                    chooseImage(9)
                }
            }
        }
        XPopup.Builder(this)
            .autoDismiss(false)
            .animationDuration(500)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(dialog)
            .show()
    }

    private fun chooseFile() {
        // If startActivity is null, no picker is launched.
        startActivity?.launch(getIntentWithParam(
            NormalFilePickActivity::class.java,
            this,
            ChooseFileIntentConfigurer
        ))
    }

    private fun showFilesListPopup() {
        filePop = FilesListPopup(
            this, meetingInfo?.setting?.meetingScene==2, attachmentsList?.let { it as ArrayList<Attachment> },
            mOnDeleteListener = object :FilesListPopup.OnDeleteListener{
                override fun onDelete(attach: Attachment?) {
                    val delReq = DeleteAttachmentReq().apply {
                        meetingId=this@UnityActivity.meetingId
                        fileId= attach?.fileId
                        fileName=attach?.fileName
                        userId= myUserInfo?.userInfo?.userId
                        userName= myUserInfo?.userInfo?.userName  //昵称可能存在多语言冲突，改用用户名
                            ?: LanguageManager.getInstance().getValueByKey("key_anonymous_user")
                        // The session id is sent only when fromLinkDomain is null or empty;
                        // otherwise it is sent as null.
                        sessionId= when {
                            AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty() -> {
                                AppLocalData.getInstance().loginUserInfo?.sessionId
                            }
                            else -> null
                        }
                    }
                    // Each successful delete reloads the attachment list and then shows the toast.
                    viewModel.deleteAttachments(delReq).observe(this@UnityActivity){

                        getAttach()
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_delete"))
                    }
                }
            },
            mOnClickListener = {
                when (it.id) {
                    R.id.tv_up_load_tip->{
                        selectFile()
                    }
                }
            }).apply {
            setIsOpenByMeeting(true)
        }
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // Closing the list counts the attachments as read: the unread state is cleared
                    // and the red dot is hidden.
                    isAttRead=null
                    mBinding.fileMsgRed.visibility= View.GONE
                }
            })
            .asCustom(filePop)
            .show()
    }

    /**
     * The checks run in order. If another user is already sharing, everyone is refused, including
     * admins. If the current user id is missing or not found in the attendee list, the result is
     * false with no toast. Roles 0 and 4 skip the room setting. For everyone else, only an
     * explicit false from isAllowUserShareScreen refuses; a null setting counts as allowed.
     */
    private fun isAllowShareFile(): Boolean {
        if (isOtherUserShare){
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_sharing"))
            return false
        }
        val obtainUsers =  myUserInfo?.userInfo?.userId?.let { meeterUtil.getObtainUsers(it) }?:return false
        //管理员和主讲人，服务器配置允许
        //参会者角色，管理员0和主讲人4为高权限角色
        if (obtainUsers.role==0||obtainUsers.role==4){
            return true
        }
        return if (mRoomSettings?.isAllowUserShareScreen==false) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_allow_share"))
            false
        } else true
    }

    private fun showShareFilesListPopup() {
        // The permission check runs before the popup is built, and again when sharing starts,
        // since the state can change while the popup is open.
        if (!isAllowShareFile())return
        shareFilePop = ShareFilesListPopup(
            this, false, attachmentsList?.let { it as ArrayList<Attachment> },
            mOnDeleteListener = object :ShareFilesListPopup.OnDeleteListener{
                override fun onDelete(attach: Attachment) {
                    val delReq = DeleteAttachmentReq().apply {
                        meetingId=this@UnityActivity.meetingId
                        fileId= attach.fileId
                        fileName=attach.fileName
                        userId= myUserInfo?.userInfo?.userId
                        userName= myUserInfo?.userInfo?.userName  //昵称可能存在多语言冲突，改用用户名
                            ?: LanguageManager.getInstance().getValueByKey("key_anonymous_user")
                        // The session id is sent only when fromLinkDomain is null or empty, the
                        // same rule as in the files list popup.
                        sessionId= when {
                            AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty() -> {
                                AppLocalData.getInstance().loginUserInfo?.sessionId
                            }
                            else -> null
                        }
                    }
                    viewModel.deleteAttachments(delReq).observe(this@UnityActivity){

                        getAttach()
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_delete"))
                    }
                }
            },
            mOnClickListener = {
                when (it.id) {
                    R.id.tv_start_share->{
                        val selectedData = shareFilePop?.getSelectedData()
                        // With no selection or no attachments, the handler returns and the popup
                        // stays open.
                        if (selectedData==null
                            ||attachmentsList.isNullOrEmpty())return@ShareFilesListPopup
                        shareFilePop?.dismiss()
                        // The popup is dismissed before this check, so a refused share still
                        // closes it.
                        if (!isAllowShareFile())return@ShareFilesListPopup//防止过期
                        shareFileView?.open(attachmentsList!!, selectedData,
                            myUserInfo?.sessionId,
                            meetingId,
                            myUserInfo?.userInfo?.userId, )
                    }
                    R.id.cl_add_doc->{
                        chooseFile()
                    }
                    R.id.cl_add_img->{
                        chooseImage(9)
                    }
                }
            })
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // The reference is cleared so that later shareFilePop?. calls in the click
                    // handler do nothing once the popup is gone.
                    shareFilePop=null
                    isAttRead=null
                    mBinding.fileMsgRed.visibility= View.GONE
                }
            })
            .asCustom(shareFilePop)
            .show()
    }

    internal fun showCheckInPopup(checkInList: List<CheckInRes>?) {
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .isViewMode(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .asCustom(CheckInPopup(this, checkInList))
            .show()
    }

    internal fun showJoinMeetingInfo(meetingDetailInfo: MeetingDetailInfo) {
        this.meetingDetailInfo = meetingDetailInfo
        val selectList = arrayListOf<AttendeesList>()
        val allList: MutableList<AttendeesList> = meeterUtil.allList
        val findMemberIndex = allList.indexOfFirst {
            //检查是否有调整自己的位置
            it.userId == myUserInfo?.userInfo?.userId
        }
        // Putting the current user at index 0 makes them first in the member list, and the list
        // returned by getAllList is reordered in place.
        if (findMemberIndex != -1) {
            //自己在第一位的位置上
            Collections.swap(allList, findMemberIndex, 0)
        }
        // selectList is a separate list holding the reordered entries, so the dialog and the
        // re-invite code share that snapshot.
        if (allList.isNotEmpty()) {
            allList.forEach {
                selectList.add(it)
            }
        }
        val outsideList = arrayListOf<AttendeesList>()
        // Null or empty attendees leave outsideList empty.
        meetingDetailInfo.attendees.takeIf {
            !it.isNullOrEmpty()
        }?.run {
            this.forEach {
                if (it.status == null || it.status != 1) {//未反馈
                    outsideList.add(it)
                }
            }
        }
        // isShowDialog follows the dialog through these callbacks, true while shown and false
        // after cancel.
        attendeesUtils = AttendeesMemberFragmentUtils.from(this).apply {
            setOnAttendMemberListener(object : AttendeesMemberDialogCall {
                override fun onCancel() {
                    isShowDialog = false
                }

                override fun onShow() {
                    isShowDialog = true
                }

            }).enableAnimation(true).show(
                myUserInfo,
                selectList,
                outsideList,
                meetingInfo,
                mRoomSettings,
                myUserInfo?.userInfo?.isAnonymous == true
            ) {
                //再邀请
                val userIds = mutableListOf<String>()
                // A member with no userId still adds an empty string, so the list has one entry
                // per member across both lists.
                for (i in selectList) {
                    userIds.add(i.userId ?: "")
                }
                for (i in outsideList) {
                    userIds.add(i.userId ?: "")
                }
                val resetAttendsList = mutableListOf<AttendeesList>()
                // A null or empty attendees list sends an empty "key_user" extra.
                meetingDetailInfo.attendees?.apply {
                    if (this.isNotEmpty())
                        resetAttendsList.addAll(this)
                }
                startActivity?.launch(
                    getIntentWithParam(
                        ContactsActivity::class.java,
                        this@UnityActivity
                    ) {
                        putExtra("key_tag", "from_unity")
                        putStringArrayListExtra("key_contact", ArrayList(userIds))
                        putExtra("key_user", ArrayList(resetAttendsList))
                    }
                )

            }
        }
    }

    /**
     * Landscape lets the video fill the whole parent with the title laid over the top; portrait
     * fits the video between the title's bottom and the bottom bar's top.
     */
    private fun adapterLandOrPortrait() {
        if (CalUtil.isLandScreen(this)) {
            val cloneSet0 = ConstraintSet()
            cloneSet0.clone(mBinding.rootview)
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            cloneSet0.applyTo(mBinding.rootview)
            // Width 0 with left and right tied to the parent makes the title span the full width.
            val l0 = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            l0.topMargin = 0
            l0.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            l0.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            l0.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            val clTitle = findViewById<View>(com.dormenia.conference.android.video.R.id.cl_title)
            // With no top margin in landscape, this 18 dp padding keeps the title content off the
            // top edge.
            clTitle.setPadding(0, Util.dip2px(this, 18f), 0, 0)
            clTitle.layoutParams = l0

            val cloneSet1 = ConstraintSet()
            // Cloned only after the title's new layout params are set, so applying this set keeps
            // them instead of restoring the title's earlier constraints.
            cloneSet1.clone(mBinding.rootview)
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            val dotParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                Utils.dip2px(this, 10f)
            )
            cloneSet1.applyTo(mBinding.rootview)
            // Dots sit 80 dp above the bottom in landscape and 90 dp in portrait.
            dotParam.bottomMargin = Utils.dip2px(this, 80f)
            dotParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Assigning new layout params replaces what cloneSet1 just applied, so these params
            // repeat the same left, right and bottom anchors to keep the dots centred at the
            // bottom.
            findViewById<RecyclerView>(com.dormenia.conference.android.video.R.id.circleDots).layoutParams =
                dotParam
        } else {
            val cloneSet0 = ConstraintSet()
            cloneSet0.clone(mBinding.rootview)
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.TOP,
                com.dormenia.conference.android.video.R.id.cl_title,
                ConstraintSet.BOTTOM
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.BOTTOM,
                com.dormenia.conference.android.video.R.id.cl_bottom,
                ConstraintSet.TOP
            )
            cloneSet0.applyTo(mBinding.rootview)
            val l0 = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            cloneSet0.applyTo(mBinding.rootview)
            // In portrait the title is pushed down by a 28 dp margin and its padding is cleared.
            l0.topMargin = Util.dip2px(this, 28f)
            l0.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            l0.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            l0.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            val clTitle = findViewById<View>(com.dormenia.conference.android.video.R.id.cl_title)
            clTitle.setPadding(0, 0, 0, 0)
            clTitle.layoutParams = l0

            val cloneSet1 = ConstraintSet()
            // Cloned after the title's new layout params are set, so applying this set does not
            // undo the title change.
            cloneSet1.clone(mBinding.rootview)
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            cloneSet1.applyTo(mBinding.rootview)
            val dotParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                Utils.dip2px(this, 10f)
            )
            dotParam.bottomMargin = Utils.dip2px(this, 90f)
            dotParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            findViewById<RecyclerView>(com.dormenia.conference.android.video.R.id.circleDots).layoutParams =
                dotParam
            // Hiding the status bar here is undone below unless the virtual background setting is
            // open.
            StatusBarUtils.hideStatus(this)
        }
        // Outside the virtual background setting, both orientations end with the title, bottom bar
        // and status bar shown.
        if (!isInVirtBgSetting) {
            mBinding.clTitle.visibility = View.VISIBLE
            mBinding.clBottom.visibility = View.VISIBLE
            StatusBarUtils.showStatus(this)
        }
    }

    // Camera first, then microphone, then phone state
    private fun requestPermissionCameraAndMicrophone() {
        // When the camera is not being opened, the camera step is skipped and the chain starts at
        // the microphone.
        if (isOpenCamera) {
            val isFirstPermission = isFirstPermissionCamera()
            if (!isFirstPermission) {
                mHandler.postDelayed({
                    viewModel.showPermissionPop(
                        this,
                        LanguageManager.getInstance().getValueByKey("key_permission_camera"),
                        LanguageManager.getInstance().getValueByKey("key_permission_camera_content"),
                        mBinding.viewLinePermissionLocation
                    )
                }, 500)
                // The explanation pop is posted 500 ms after the request starts and dismissed 500
                // ms after the result, so it stays up around the system dialog.
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                                initPermissionMicrophone()
                            }, 500)
                            // Runs straight away, before the delayed dismiss, so a later call
                            // skips the prompt and only checks the granted state.
                            setFirstPermissionCamera()
                        }

                        // A refused camera still goes on to the microphone request, so the meeting
                        // can join without video.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                                initPermissionMicrophone()
                            }, 500)
                            setFirstPermissionCamera()
                        }

                    })
            } else {
                val cameraPermission = XXPermissions.isGranted(this, Permission.CAMERA)

                if (!cameraPermission) {
                    showCameraSettingPop(true)
                } else {
                    initPermissionMicrophone()
                }
            }
        } else {
            initPermissionMicrophone()
        }
    }

    internal fun initPermissionMicrophone() {
        if (isOpenAudio) {
            val isFirstPermissionMicrophone = isFirstPermissionMicrophone()
            if (!isFirstPermissionMicrophone) {
                mHandler.postDelayed({
                    viewModel.showPermissionPop(
                        this,
                        LanguageManager.getInstance().getValueByKey("key_meeting_permission_record_audio"),
                        LanguageManager.getInstance().getValueByKey("key_meeting_permission_record_audio_content"),
                        mBinding.viewLinePermissionLocation
                    )
                }, 500)
                XXPermissions.with(this)
                    .permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                                getPhonePermissions()
                            }, 500)
                            setFirstPermissionMicrophone()
                        }

                        // Unlike the granted path, a refused microphone ends the chain here and
                        // the phone state permission is not requested.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                            }, 500)
                            setFirstPermissionMicrophone()
                        }

                    })
            } else {
                // Already asked once: a missing grant opens the settings pop rather than asking
                // again.
                val microphonePermission = XXPermissions.isGranted(this, Permission.RECORD_AUDIO)
                if (!microphonePermission) {
                    showMicrophoneSettingPop()
                }
            }
        } else {
            // When audio is off, the microphone step is skipped and the chain goes on to phone
            // state.
            getPhonePermissions()
        }
    }

    internal fun getPhonePermissions() {
        val isCheckPermission = getPhonePermissionsIsCheck()

        if (!isCheckPermission) {
            mHandler.postDelayed({
                viewModel.showPermissionPop(
                    this,
                    LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission"),
                    LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission_content"),
                    mBinding.viewLinePermissionLocation
                )
            }, 500)
            XXPermissions.with(this)
                .permission(
                    Permission.READ_PHONE_STATE
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        mHandler.postDelayed({
                            viewModel.dismissPermissionPop()
                        }, 500)
                        // The checked flag is saved only when phone state is actually granted, so
                        // after a refusal the next call asks again.
                        if (permissions.contains(Permission.READ_PHONE_STATE)) {
                            savePhonePermissionsIsCheck(true)
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        mHandler.postDelayed({
                            viewModel.dismissPermissionPop()
                        }, 500)
                    }

                })
        } else {
            // Reached only after an earlier grant was saved, so this pop only shows when the grant
            // was later withdrawn.
            val phonePermission = XXPermissions.isGranted(this, Permission.READ_PHONE_STATE)
            if (!phonePermission) {
                showPhoneSettingPop()
            }
        }
    }

    private fun showPhoneSettingPop() {
        val phoneSettingPermissionPopup = GoToVoiceSettingPopup(this, object : GoToVoiceSettingPopup.OnSureListener {
            override fun onSure() {
                // When the stored "don't ask" flag is set, the user goes to this app's system
                // settings page instead of getting a runtime request.
                if (isDonotAskPermissionMicrophone()) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } else {
                    // The explanation popup appears 500 ms after the request starts, anchored at
                    // viewLinePermissionLocation.
                    mHandler.postDelayed({
                        viewModel.showPermissionPop(this@UnityActivity,
                                LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission"),
                                LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission_content")
                                , mBinding.viewLinePermissionLocation)
                    }, 500)
                    XXPermissions.with(this@UnityActivity) // 申请电话状态权限
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .request(PhonePermissionCallback(this@UnityActivity))
                }
            }
        }, object : GoToVoiceSettingPopup.OnCancelListener {
            override fun onCancel() {
                mHandler.postDelayed({
                    viewModel.dismissPermissionPop()
                }, 500)
            }
        })
        val callback = PhoneSettingDismissCallback()
        // The popup closes only through its own buttons: touching outside, pressing back and
        // auto-dismiss are all off.
        XPopup.Builder(this)
                .autoDismiss(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(callback)
                .dismissOnBackPressed(false)
                .asCustom(phoneSettingPermissionPopup)
                .show()
    }

    private fun isFirstPermissionCamera(): Boolean {
        // Each flag lives in its own preferences file and reads false until set. Nothing in this
        // class clears a flag.
        return getSharedPreferences("isFirstPermissionCamera", Context.MODE_PRIVATE).getBoolean("isFirstPermissionCamera", false)
    }

    internal fun setFirstPermissionCamera() {
        val sp = getSharedPreferences("isFirstPermissionCamera", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isFirstPermissionCamera", true)
        // apply() writes asynchronously, but a read right after it in this process already sees
        // true.
        edit.apply()
    }

    private fun isFirstPermissionMicrophone(): Boolean {
        return getSharedPreferences("isFirstPermissionMicrophone", Context.MODE_PRIVATE).getBoolean("isFirstPermissionMicrophone", false)
    }

    internal fun setFirstPermissionMicrophone() {
        val sp = getSharedPreferences("isFirstPermissionMicrophone", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isFirstPermissionMicrophone", true)
        edit.apply()
    }

    private fun isDonotAskPermissionCamera(): Boolean {
        return getSharedPreferences("isDonotAskPermissionCamera", Context.MODE_PRIVATE).getBoolean("isDonotAskPermissionCamera", false)
    }

    internal fun setDonotAskPermissionCamera() {
        val sp = getSharedPreferences("isDonotAskPermissionCamera", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isDonotAskPermissionCamera", true)
        edit.apply()
    }

    internal fun isDonotAskPermissionMicrophone(): Boolean {
        return getSharedPreferences("isDonotAskPermissionMicrophone", Context.MODE_PRIVATE).getBoolean("isDonotAskPermissionMicrophone", false)
    }

    internal fun setDonotAskPermissionMicrophone() {
        val sp = getSharedPreferences("isDonotAskPermissionMicrophone", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putBoolean("isDonotAskPermissionMicrophone", true)
        edit.apply()
    }

    private fun landScreenShowHideTitle() {
        if (CalUtil.isLandScreen(this)) {
            mBinding.clTitle.clearAnimation()
            mBinding.clBottom.clearAnimation()
            // Running animations and anything still queued on mHandlerAnimation are dropped, so
            // they cannot undo this toggle.
            mHandlerAnimation.removeCallbacksAndMessages(null)
            // While the avatar choice in background settings is open, the bars keep their current
            // state.
            if (!isInVirtBgSetting) {
                // The title bar's visibility decides the direction, and isLandScreenHide mirrors
                // the result.
                if (mBinding.clTitle.visibility == View.VISIBLE) {// 隐藏
                    mBinding.clTitle.visibility = View.GONE
                    StatusBarUtils.hideStatus(this)
                    mBinding.clBottom.visibility = View.GONE
                    isLandScreenHide = true
                } else {// 显示
                    mBinding.clTitle.visibility = View.VISIBLE
                    mBinding.clBottom.visibility = View.VISIBLE
                    // The status bar returns 1 s after the bars. Because this runs in
                    // lifecycleScope, it is cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(1000)
                        StatusBarUtils.showStatus(this@UnityActivity)
                    }
                    isLandScreenHide = false
                }
            }
        }
    }

    /**
     * 自定义支持双击、左右屏幕滑动的监听
     */
    fun View.setOnSwipeListener(
        context: Context,
        onSwipeRight: () -> Unit,
        onSwipeLeft: () -> Unit,
        onClick: () -> Unit,
        doubleClick: () -> Unit
    ) {
        val gestureDetector = GestureDetector(context, SwipeGestureListener(doubleClick, onClick, onSwipeRight, onSwipeLeft))
        // The detector's result is returned, so a touch counts as consumed only when the detector
        // handled it.
        setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    /**
     * 移除视频列表中的视图，自己的分身容器只做标记
     */
    private fun hideVideoListViews() {
        // 移除已有的视图
        mBinding.flVideoList?.let { flVideoList ->
            for (index in flVideoList.childCount - 1 downTo 0) {
                // The loop runs from the last child down to 0, so removing a view never shifts the
                // indexes still to be visited.
                val view = mBinding.flVideoList?.get(index)
                // Your own container is never removed here. The flag only tells the caller to move
                // it off-screen afterwards.
                if (view == myDigitalContainer) {
                    myDigitalContainerIsHiding = true
                } else {
                    mBinding.flVideoList?.removeView(view)
                }
            }
        }
    }

    private fun hideMyDigitalContainer() {
        // 隐藏自己
        myDigitalContainer?.let { mdc ->
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            if (CalUtil.isLandScreen(this)) {
                layoutParams.height = CalUtil.getHeightLand(this, videoListViewsCount)
                layoutParams.width = CalUtil.getWidthLand(this, videoListViewsCount)
            } else {
                layoutParams.height = CalUtil.getHeight(this, videoListViewsCount)
                layoutParams.width = CalUtil.getWidth(this, videoListViewsCount)
            }
            // Moving the container far off-screen hides it while it stays attached to flVideoList.
            // Its size is still recomputed for the current videoListViewsCount.
            layoutParams.leftMargin = -10000
            layoutParams.topMargin = -10000
            mdc.layoutParams = layoutParams
        }
    }

    /**
     * 向后翻页
     */
    internal fun pageNext() {
        // Ceiling division: 10 entries at 4 per page give 3 pages, and 8 give 2. An empty list
        // gives 0 pages, so the page never advances.
        var maxPage = if (meeterUtil.allList.size % MeeterListUtil.PageSize == 0) {
            meeterUtil.allList.size / MeeterListUtil.PageSize
        } else {
            meeterUtil.allList.size / MeeterListUtil.PageSize + 1
        }
        // currentPageSize is a 1-based page number, capped at maxPage.
        if (MeeterListUtil.currentPageSize < maxPage) {
            MeeterListUtil.currentPageSize += 1
            println("next page ,totalSize = $maxPage,currentPageSize = ${MeeterListUtil.currentPageSize}")
            // Reset before scanning, because hideVideoListViews only ever sets the flag to true;
            // otherwise a result from an earlier page would carry over.
            myDigitalContainerIsHiding = false
            hideVideoListViews()
            setLayoutParam()
            if (myDigitalContainerIsHiding) {
                hideMyDigitalContainer()
            }
            //翻页动画
            val inAnim: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
            )
            // The new page slides in from one full parent width to the right over 200 ms. pagePre
            // uses -1f so it enters from the left.
            inAnim.duration = 200
            mBinding.flVideoList?.startAnimation(inAnim)

        }
    }

    /**
     * 向前翻页
     */
    internal fun pagePre() {
        // Page 1 is the first page, so there is nothing before it.
        if (MeeterListUtil.currentPageSize > 1) {
            println("pre page")
            MeeterListUtil.currentPageSize -= 1
            myDigitalContainerIsHiding = false

            hideVideoListViews()
            setLayoutParam()
            if (myDigitalContainerIsHiding) {
                hideMyDigitalContainer()
            }
            //翻页动画
            val inAnim: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
            )
            inAnim.duration = 200
            mBinding.flVideoList?.startAnimation(inAnim)
        }
    }

    //底部分页圆圈指示
    private fun pageBottomDot() {
        // Dots show only when there is more than one page. Exactly pageSize entries still count as
        // a single page, so the dots are hidden.
        if (meeterUtil.allList.size > MeeterListUtil.PageSize) {
            var pageDotAdapter: CircleDotAdapter
            if (meeterUtil.allList.size % MeeterListUtil.PageSize > 0) {
                // The dot count uses the same ceiling as pageNext. The second argument converts
                // the 1-based page into a 0-based dot index.
                pageDotAdapter = CircleDotAdapter(
                    meeterUtil.allList.size / MeeterListUtil.PageSize + 1,
                    MeeterListUtil.currentPageSize - 1
                )
            } else {
                pageDotAdapter = CircleDotAdapter(
                    meeterUtil.allList.size / MeeterListUtil.PageSize,
                    MeeterListUtil.currentPageSize - 1
                )
            }
            mBinding.circleDots.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mBinding.circleDots.adapter = pageDotAdapter
            mBinding.circleDots.visibility = View.VISIBLE
        } else {
            mBinding.circleDots.visibility = View.GONE
        }
    }

    /**
     * Resolution 0 and any other value pick different encode parameters. Both get 3 simulcast
     * layers. Nothing is sent to the engine while meetingInfo is null.
     */
    private fun video1080Push() {
        meetingInfo?.let {
            if (it.resolution == 0) {
                val klrtcVideoEncodeParams = KLRTCVideoEncodeParams(114, 15)
                mRTCEngine?.setVideoEncodeParams(klrtcVideoEncodeParams)
            } else {
                val klrtcVideoEncodeParams = KLRTCVideoEncodeParams(112, 15)
                mRTCEngine?.setVideoEncodeParams(klrtcVideoEncodeParams)
            }
            mRTCEngine?.setVideoSimulcastLayers(3)
        }
    }

    // 注册用户第一次入会，显示提示
    private fun registerUserIsFirstIn() {
        // The hint is shown only when user info is present and showLimitTime is positive.
        myUserInfo?.userInfo?.let {
            meetingInfo?.let { meeting ->
                println("it.showLimitTime = ${meeting.showLimitTime}")
                if (meeting.showLimitTime > 0) {
                    mBinding.tvRegisterUserFirstJoin.visibility = View.VISIBLE
                    val valueByKey = LanguageManager.getInstance()
                        .getValueByKey("key_digital_meeting_time_limit")
                    mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                        "60", "${meeting.showLimitTime}", false
                    ) + "(5s)"

                    // The text reads "(5s)" at once and again after 250 ms. It then steps through
                    // 4, 3, 2 and 1 a second apart, and the view is hidden about 5.25 s after the
                    // start.
                    mBinding.tvRegisterUserFirstJoin.postDelayed({
                        // Each delayed step checks isDestroyed before using mBinding, because
                        // posted callbacks can still run after the activity is gone.
                        if (isDestroyed) return@postDelayed

                        mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                            "60", "${meeting.showLimitTime}", false
                        ) + "(5s)"
                        mBinding.tvRegisterUserFirstJoin.postDelayed({
                            if (isDestroyed) return@postDelayed

                            mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                "60", "${meeting.showLimitTime}", false
                            ) + "(4s)"
                            mBinding.tvRegisterUserFirstJoin.postDelayed({
                                if (isDestroyed) return@postDelayed

                                mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                    "60", "${meeting.showLimitTime}", false
                                ) + "(3s)"
                                mBinding.tvRegisterUserFirstJoin.postDelayed({
                                    if (isDestroyed) return@postDelayed

                                    mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                        "60", "${meeting.showLimitTime}", false
                                    ) + "(2s)"
                                    mBinding.tvRegisterUserFirstJoin.postDelayed({
                                        if (isDestroyed) return@postDelayed

                                        mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                            "60", "${meeting.showLimitTime}", false
                                        ) + "(1s)"
                                        mBinding.tvRegisterUserFirstJoin.postDelayed({
                                            if (isDestroyed) return@postDelayed

                                            mBinding.tvRegisterUserFirstJoin.visibility =
                                                View.GONE
                                        }, 1000)
                                    }, 1000)
                                }, 1000)
                            }, 1000)
                        }, 1000)
                    }, 250)
                }
            }
        }
    }

    /**
     * Ticks once a second from the first call on the Timer's own thread. Nothing happens until
     * notifyRemainTime sets meetingEndTime, because -1 means no countdown.
     */
    private fun meetingEndCountdown() {
        meetingEndCountdownTimer.schedule(object : TimerTask() {
            override fun run() {
                if (meetingEndTime != -1L) {
                    // The value is decremented before it is matched, so a pushed 250 is shown as
                    // 249, which falls in the "5" band. After 1 it drops to 0 and then to -1,
                    // which stops the decrement and lets a later notifyRemainTime start it again.
                    meetingEndTime -= 1
                    when (meetingEndTime) {
                        in 300L downTo 241L -> {  // 还剩5分钟
                            // This return only skips the current tick. The timer keeps running,
                            // but it never touches the views once the activity is destroyed.
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("5", meetingLimitTime.toString())
                            }
                        }

                        in 240L downTo 181L -> {  // 还剩4分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("4", meetingLimitTime.toString())
                            }
                        }

                        in 180L downTo 121L -> {  // 还剩3分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("3", meetingLimitTime.toString())
                            }
                        }

                        in 120L downTo 61L -> {  // 还剩2分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("2", meetingLimitTime.toString())
                            }
                        }

                        in 60L downTo 1L -> {  // 还剩1分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("1", meetingLimitTime.toString())
                            }
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * This hides the first-join hint for good, so the five-second hint and the end countdown never
     * show together.
     */
    private fun registerUserCountdown(remainText: String, limitTime: String) {
        mBinding.tvRegisterUserFirstJoin.visibility = View.GONE
        mBinding.tvRegisterUserFirstJoinCountdown.visibility = View.VISIBLE
        val valueByKey =
            LanguageManager.getInstance().getValueByKey("key_meeting_register_user_first_join_countdown")

        // String.replace swaps every "60" and every "5" in the localized texts. For example,
        // limitTime "40" with remainText "3" turns "60" into "40" and "5" into "3".
        mBinding.tvRegisterUserFirstJoinCountdown.text =
            (LanguageManager.getInstance().getValueByKey("key_digital_meeting_time_limit")
                .replace("60", limitTime, false)
                    + "，" + valueByKey.replace("5", remainText, false))
    }

    /**
     * An empty message, a null parse result, a missing cmd or an unknown cmd is ignored.
     */
    private fun changeMeetingStatus(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            val objData = GsonUtil.fromJson<MeetingPushAllData>(msg, MeetingPushAllData::class.java)
            objData?.let { data ->
                data.header?.cmd?.let { cmd ->
                    when (cmd) {
                        "notifySubInfoChanged" -> {
                            //改主题、密码和结束时间
                            val title = data.content?.title
                            if (!title.isNullOrEmpty()) {
                                mBinding.tvMeetName.text = title
                                meetingInfo?.title = title
                            }
                            val password = data.content?.password
                            // A new password is posted across processes. The meeting info is then
                            // posted locally once more below, even if nothing in it changed.
                            if (!password.isNullOrEmpty()) {
                                meetingInfo?.setting?.meetingPwd = password
                                meetingInfo?.let {
                                    LiveEventBus.get<Any?>("modify_meeting_info_key").postAcrossProcess(it)
                                }
                            }
                            data.content?.endTime?.let {
                                meetingInfo?.endTime = it
                            }
                            meetingInfo?.let {
                                LiveEventBus.get<Any?>("modify_meeting_info_key").post(it)
                            }
                        }

                        "notifyTitleChanged" -> {
                            //只是改主题
                            val title = data.content?.title
                            if (!title.isNullOrEmpty()) {
                                mBinding.tvMeetName.text = title
                                meetingInfo?.title = title
                                meetingInfo?.let {
                                    LiveEventBus.get<Any?>("modify_meeting_info_key").post(it)
                                }
                            }
                        }

                        "notifyAttachmentChanged" -> {
                            //改附件
                            getAttach()
                            showMoreDialog?.attRedDots()
                            // While the shared-files popup is open, the attachment is treated as
                            // seen, so no unread flag or red dot is set.
                            if (shareFilePop?.isShow == true) {
                            } else {
                                isAttRead = false
                                // When the more dialog is open, it shows its own dots through
                                // attRedDots, so the main red dot stays hidden.
                                if (showMoreDialog?.isShow == true) {
                                    mBinding.fileMsgRed.visibility = View.GONE
                                } else {
                                    mBinding.fileMsgRed.visibility = View.VISIBLE
                                }
                            }
                        }

                        "meetingInfoPush" -> {
                            //推送会议信息
                            data.content?.meetingInfo?.let { info ->
                                LiveEventBus.get<Any?>("push_all_key")
                                    .post(info)
                            }
                        }

                        "notifyRemainTime" -> {
                            //改会议时长
                            data.content?.let { it ->
                                if (meetingEndTime == -1L) {
                                    // A remaining time is taken only while no countdown is
                                    // running. It must be positive and no larger than
                                    // limitSeconds; a missing limitSeconds counts as 0, so the
                                    // value is then rejected.
                                    val remainSeconds = it.remainSeconds
                                    if (remainSeconds != null && remainSeconds > 0 && remainSeconds <= (it.limitSeconds
                                            ?: 0L)
                                    ) {
                                        meetingEndTime = remainSeconds
                                    }

                                    // The limit is stored even when remainSeconds is rejected. The
                                    // integer division truncates, so 90 s becomes 1 minute.
                                    it.limitSeconds?.let { limit ->
                                        meetingLimitTime = limit / 60L  // s to m
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun notifyUserMeetingLimit(body: String?) {
        val data = body.takeIf { !it.isNullOrEmpty() }
        data?.let {
            val signalingRequest = GsonUtil.fromJson(it, SignalingRequest::class.java)

            // Only error codes 20104 (audio) and 20105 (video) produce a toast; any other code, a
            // null or empty body, or unparseable JSON does nothing.
            when (signalingRequest?.errorCode) {
                20104 -> {
                    // When the view model reports that the audio toast should be suppressed, the
                    // whole handler returns without a toast.
                    if (viewModel.isShowToastAudio) {
                        return
                    }
                    val toastContent = meetingInfo?.audioLimit ?: 0
                    // A missing or zero limit shows no toast, so the limit formatted into the
                    // message is always a positive number.
                    if (toastContent > 0) {
                        var toast = LanguageManager.getInstance().getValueByKey("key_meeting_audio_open_count_limit")
                        toast = toast.format(meetingInfo?.audioLimit?:16)
                        ToastUtils.show(toast)
                    }
                }
                20105 -> {
                    // Suppression for the video toast works the same way as for audio.
                    if (viewModel.isShowToastVideo) {
                        return
                    }
                    val toastContent = meetingInfo?.videoLimit ?: 0
                    if (toastContent > 0) {
                        var toast = LanguageManager.getInstance().getValueByKey("key_meeting_video_open_count_limit")
                        toast = toast.format(meetingInfo?.videoLimit?:9)
                        ToastUtils.show(toast)
                    }
                }
            }
        }
    }

    private fun changePresenterId(body: String?) {
        val data = body.takeIf { !it.isNullOrEmpty() }
        data?.let {
            val initPresenterChange = GsonUtil.fromJson(it, InitPresenterChange::class.java)
            // A body without initPresenterId leaves presenterId unchanged and posts no attendee
            // refresh.
            initPresenterChange?.initPresenterId?.let { initPresenterId ->
                meetingInfo?.presenterId = initPresenterId
                // Subscribers to this key receive the attendee list right after the presenter
                // change.
                LiveEventBus.get<Any?>("meet_refresh_attendees_key")
                    .post(meeterUtil.getAttendList())
            }
        }
    }

    private fun aiHostingViewInit() {
        // Once hosting has been set up, the icon click is only tracked and opens nothing.
        mBinding.ivAiHosting.setOnClickListener{ view ->
            if (hasClickAiHosting) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            showOpenAiHostingPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // When hosting is set up, this toggles the dropdown panel. Otherwise it opens the same
        // popup as the icon.
        mBinding.tvAiHostingStatus.setOnClickListener { view ->
            if (hasClickAiHosting) {
             // The end/start button is refreshed from aiHostingOpen before the panel is shown, so
             // it matches the current state.
             if (aiHostingOpen) {
                 mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_end)
                 mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_end_hosting")
             } else {
                 mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_start)
                 mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_start_hosting")
             }

                // The arrow points up while the panel is expanded and down while it is collapsed.
                if (mBinding.clAiHostingContent.visibility == View.VISIBLE) {
                    mBinding.clAiHostingContent.visibility = View.GONE
                    mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ai_hosting_icon_down),null)
                } else {
                    mBinding.clAiHostingContent.visibility = View.VISIBLE
                    mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ai_hosting_icon_up),null)
                }
            } else {
                showOpenAiHostingPopup()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The panel is collapsed first. The button then stops hosting when it is on, and otherwise
        // offers to start it.
        mBinding.llAiHostingEnd.setOnClickListener{ view ->
            closeAiHostingContent()
            if (aiHostingOpen) {
                openOrCloseAIHosting(false)
            } else {
                showOpenAiHostingPopup()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding.llAiHostingInfo.setOnClickListener{ view ->
            println("获取托管信息点击：$aiHostingOpen")
            closeAiHostingContent()
            if (aiHostingOpen) {
                isShowAiHostingSummary = true
                getAiHostingTimeAndDuration(false)
            } else {
                showLoadingDialog()
                // The session id is sent only when fromLinkDomain is empty. When the request's
                // LiveData emits, the loading dialog closes and the minutes are shown.
                viewModel.aiHostingCustodyMinutesDetail(
                    CustodyMinutesReq(
                        if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {myUserInfo?.sessionId} else {null},
                        meetingId,
                        myUserInfo?.userInfo?.userId
                    )
                ).observe(this, Observer(AiHostingInfoCallback(this)))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding.aiHostingCover.setOnClickListener { view ->
            getAiHostingTimeAndDuration(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Click handlers are attached in every case, but the custody-specific styling only applies
        // when haveCustody is true. This is also the only place that sets hasClickAiHosting.
        if (haveCustody) {
            hasClickAiHosting = true

            // The width is given in dp and converted to pixels for this screen.
            mBinding.tvAiHostingStatus.layoutParams.width = Utils.dip2px(this, 118f)
            mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ai_hosting_icon_down), null)
            if (aiHostingOpen) {
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_on)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_end)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_end_hosting")
            } else {
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_off)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_start)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_start_hosting")
            }

            // The panel is hidden only when hosting is off; when hosting is on, its visibility is
            // left unchanged.
            if (aiHostingOpen) {
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_have_hosting")
            } else {
                mBinding.tvAiHostingStatus.text =
                    LanguageManager.getInstance().getValueByKey("key_ai_hosting")
                mBinding.clAiHostingContent.visibility = View.GONE
            }
        }
    }

private fun aiViewStatusChange(){

        // hasClickAiHosting selects the layout: once hosting has been started or ended from this
        // screen, the label keeps a fixed 128dp width and the down arrow even when hosting is off.
        // Otherwise the off state shrinks to WRAP_CONTENT with no icon.
        if(hasClickAiHosting){
            mBinding.tvAiHostingStatus.layoutParams.width = Utils.dip2px(this, 128f)
            mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(R.drawable.ai_hosting_icon_down),
                null
            )
            if(aiHostingOpen){
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_on)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_end)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_end_hosting")
            }else{
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_off)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_start)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_start_hosting")
            }

            if(aiHostingOpen){
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_have_hosting")
            }else{
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_hosting")
                //右下角提示框
                mBinding.clAiHostingContent.isVisible = false
            }
        }else{
            if(aiHostingOpen){
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_have_hosting")
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_on)
                mBinding.tvAiHostingStatus.layoutParams.width = Utils.dip2px(this, 128f)
                mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getDrawable(R.drawable.ai_hosting_icon_down),
                    null
                )
            }else{
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_hosting")
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_off)
                mBinding.tvAiHostingStatus.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                mBinding.clAiHostingContent.isVisible = false
                mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }

        }

        // While hosting is on, any pending voice or camera request is withdrawn and local audio
        // and camera are turned off; the cover stays up until hosting ends.
        if(aiHostingOpen){
            mBinding.aiHostingCover.isVisible = true
                // 自动取消举手
            if(isMicropApply){
                // Type 0 is the voice request and 1 the camera request, as the log lines show. The
                // flag is cleared only when errCode is 0, so a failed cancel leaves the request
                // marked as pending.
                mRTCEngine?.applyMediaAccess(0, false){
                    println("取消语音举手：${it.errCode}")
                    if (it.errCode == 0) {
                        isMicropApply = false
                        // View updates go through the main-looper handler so the callback can
                        // touch views whatever thread it arrives on.
                        mHandler.post {
                            mBinding.ivMuteClear.setImageResource(R.drawable.icon_mute_clear)
                        }
                    }
                }
                // 刷新参会人列表
                LiveEventBus.get<Any?>("meet_refresh_attendees_key").post(meeterUtil.getAttendList())
            }
            if(isCameraApply){
                mRTCEngine?.applyMediaAccess(1, false){
                    if (it.errCode == 0) {
                        isCameraApply = false
                        println("取消视频举手：${it.errCode}")
                        mHandler.post{
                            mBinding.ivCloseVideo.setImageResource(R.drawable.icon_close_video)
                            meeterUtil.removeAttMediaUser(myUserInfo?.userInfo?.userId,0)
                        }
                    }
                }
            }

                // 开启加入托管就自动关闭音视频

            if(isOpenAudio){
                println("开启/关闭托管---关闭语音")
                isOpenAudio = false
                muteOrNot()
            }
            if(isOpenCamera){
                println("开启/关闭托管---关闭摄像头")
                isOpenCamera = false
                openCameraOrNot()
            }

        }else{
            mBinding.aiHostingCover.isVisible = false
        }
    }

	private fun showOpenAiHostingPopup(){
        // A list of exactly one means only this user is present. A null list does not block
        // opening.
        if (meeterUtil.allList?.size == 1){
			ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_hosting_not_only_one_participant"))
			return
		}
		var hostPresenter = false
		meeterUtil.getPresenter()?.let {
			myUserInfo?.userInfo?.userId?.let {userId->
				if(userId == it.userId) {
					hostPresenter = true
				}
			}
		}
		val popupView = OpenAiHostingPopup(this, OpenAiHostingClickListener(Ref.BooleanRef().apply { element = hostPresenter }, this))
        // Back press never closes this popup; a touch outside it does.
        XPopup.Builder(popupView.context)
            .autoDismiss(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(popupView).show()

	}

    /**
     * While hosting is open, custodyInfo is appended to a new copy of infos, and the copy replaces
     * the old list. A null custodyInfo leaves infos as it was, including null.
     */
    internal fun showOpenAiHostingDetailPopup(custodyMinutesInfo: CustodyMinutesInfo, custodyInfo: CustodyInfo?){
        println("会议纪要---是否开启托管;$aiHostingOpen")
        if(aiHostingOpen){
            val newInfos = mutableListOf<CustodyInfo>()
            if(custodyMinutesInfo.infos == null){
                if(custodyInfo != null){
                    newInfos.add(custodyInfo)
                    custodyMinutesInfo.infos = newInfos
                }
            }else{
                newInfos.addAll(custodyMinutesInfo.infos!!)
                if(custodyInfo != null){
                    newInfos.add(custodyInfo)
                }
                custodyMinutesInfo.infos = newInfos
            }
        }
        val popupView = AiHostingMeetingDetailPopup(this, aiHostingOpen, custodyMinutesInfo, meetingInfo?.beginTime)
        XPopup.Builder(this)
            .autoDismiss(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(popupView).show()
        // After hosting has ended, any entry with status 1 is still being produced, so the info is
        // requested again.
        if(!aiHostingOpen){
            var isLoading = false
            custodyMinutesInfo.infos?.forEach {
                if(it.status == 1){
                    isLoading = true
                }
            }
            if(isLoading){
                getAiHostInfoIfLoading()
            }
        }
    }

    /**
     * Sends isHosting=false. On success hasClickAiHosting is set, so aiViewStatusChange uses the
     * clicked layout even though hosting is now off.
     */
    private fun showEndAiHostingPopup(hostingInfo: HostingInfo){
        val popupView = EndAiHostingPopup(this, hostingInfo, object :EndAiHostingPopup.OnClickListener{
            override fun endClick() {
                val obj = JSONObject()
                obj.put("peerId", myUserInfo?.userInfo?.userId)
                obj.put("isHosting", false)
                val data = obj.toString()

                mRTCEngine?.sendSignalingExtendMsg(10003, data) {
                    if (it.errCode == 0) {
                        runOnUiThread {
                            hasClickAiHosting = true
                            aiHostingOpen = false
                            aiViewStatusChange()
                            showLoadingDialog()
                            //获取托管纪要详情
                            viewModel.aiHostingCustodyMinutesDetail(CustodyMinutesReq(
                                if(AppLocalData.getInstance().getFromLinkDomain().isNullOrEmpty())myUserInfo?.sessionId else null,meetingId,myUserInfo?.userInfo?.userId))
                                .observe(this@UnityActivity) { minutesInfo ->
                                    setBackground()
                                    showOpenAiHostingDetailPopup(minutesInfo, null)
                                }
                        }
                    }else{
                        // Hosting stays open on failure, and only a toast is shown.
                        runOnUiThread {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_failed_to_end_hosting"))
                        }
                    }
                }
            }
        })
        XPopup.Builder(popupView.context)
            .autoDismiss(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(popupView).show()
    }

    fun openOrCloseAIHosting(isOpen: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("peerId", myUserInfo?.userInfo?.userId)
        jsonObject.put("isHosting", isOpen)
        val msgStr = jsonObject.toString()
        // The callback's UI state updates are posted with runOnUiThread. The flags change only
        // when errCode is 0, so a failed request leaves them as they were.
        mRTCEngine?.sendSignalingExtendMsg(10003, msgStr) { response ->
            println("开启托管：$isOpen,${response.errCode}")
            if (response.errCode == 0) {
                runOnUiThread {
                    hasClickAiHosting = true
                    aiHostingOpen = isOpen
                    aiViewStatusChange()
                    // Minutes are fetched only when hosting has just been closed. A successful
                    // open does not trigger a fetch.
                    if(!aiHostingOpen) {
                        showLoadingDialog()
                        // The session id is sent only when fromLinkDomain is null or empty.
                        // Otherwise the request carries a null session id.
                        viewModel.aiHostingCustodyMinutesDetail(CustodyMinutesReq(AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()
                            .let { if(it) myUserInfo?.sessionId else null }, meetingId, myUserInfo?.userInfo?.userId)).observe(
                            this,
                            { custodyMinutesInfo: CustodyMinutesInfo? ->
                                custodyMinutesInfo?.let { info: CustodyMinutesInfo? ->
                                    if(info != null) {
                                        aiHostingCustodyMinutes = info
                                    }
                                }

                            })
                    }
                }

            }else {
                runOnUiThread {
                    if (isOpen) {
                        // The failure message depends on whether opening or closing was requested.
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_hosting_failed"));
                    }else {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_failed_to_end_hosting"));
                    }
                }

            }
        }
    }

    private fun receiveAiHostingMsg(msgStr: String?) {
        if(msgStr.isNullOrEmpty()) {
            return
        }
        // A missing "peerId" or "isHosting" key, or malformed JSON, lands in the catch. Nothing is
        // updated and setLayoutParam is skipped.
        try {
            val jsonObject = JSONObject(msgStr)
            val peerId = jsonObject.getString("peerId")
            val isHosting = jsonObject.getBoolean("isHosting")
            // A peerId that matches no attendee changes nothing and posts no refresh.
            // setLayoutParam still runs after a successful parse.
            meeterUtil.allList.firstOrNull{it.userId == peerId }?.let {
                it.isAIHosting = isHosting
                println("开启托管的人：" + it.nickName)
                val observable: Observable<Any> = LiveEventBus
                    .get<Any?>("meet_refresh_attendees_key")
                observable.post(meeterUtil.getAttendList())

            }

            setLayoutParam()

        } catch (e: Exception) {

        }
    }

    // 接收正在开启托管的消息
    private fun receiveAiHostingJoinMsg(msgBody: String?) {
        if(!msgBody.isNullOrEmpty()) {

            var jsonObject = JSONObject(msgBody)
            var type = jsonObject.getInt("type")
            // Only type 1 is handled. The peers listed there are marked as hosting, and no flag is
            // cleared here.
            if(type == 1) {
                try {
                    if(jsonObject.optJSONArray("peers") != null) {
                        var peers = jsonObject.optJSONArray("peers")
                        for (index in 0..<peers.length()) {
                            var peer = peers.getJSONObject(index)
                            var peerId = peer.get("peerId")
                            meeterUtil.allList.firstOrNull{it.userId == peerId }?.let {
                                it.isAIHosting = true
                            }
                        }
                    }
                    setLayoutParam()
                } catch (e: Exception) {

                }
            }
        }
    }

    private fun getAiHostingTimeAndDuration(isShowAiHostingPop: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("peerId", myUserInfo?.userInfo?.userId)
        val msgStr = jsonObject.toString()
        mRTCEngine?.sendSignalingExtendMsg(10004, msgStr) { response ->
            println("获取AI托管入会时长与开始时间 :" +
                    "${response.errCode},${response.getMsg()}")
            if (response.errCode == 0) {
                runOnUiThread {
                    // The pop-up flag is taken from the argument only when the request succeeds.
                    isShowAiHostingTimeAndDuration = isShowAiHostingPop
                }

            }
        }
    }

    // 转让主讲人
    fun aiHostingTransferPresenter(peerId : String?) {
        meeterUtil.allList.firstOrNull{it.userId == peerId }?.let {
            // An AI-hosted peer cannot receive the presenter role. Otherwise the role is
            // transferred first, then hosting is opened for the local user. A null id is sent as
            // "".
            if(it.isAIHosting) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_transferred_an_ai_hosted"));
            } else {
                mRTCEngine?.transferPresenter(myUserInfo?.userInfo?.userId ?: "", peerId ?: "")
                LogUtils.log("转让主持人后开启托管")
                openOrCloseAIHosting(true)
            }
        }
    }

    fun getAiHostInfoIfLoading(

    ) {
        println("有正在生成的托管纪要")
        // This check is made before scheduling. A delayed request is not queued once the activity
        // is destroyed.
        if (this.isDestroyed) return

        // 延迟2秒后执行请求
        mBinding.ivAiHosting.postDelayed({
            // Each poll registers a new observer on this activity. While an entry is still being
            // generated (status 1), AiHostInfoLoadingCallback schedules the next poll, so polls
            // repeat every 2000 ms.
            viewModel.aiHostingCustodyMinutesDetail(CustodyMinutesReq(AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()
                .let { if(it) myUserInfo?.sessionId else null }, meetingId, myUserInfo?.userInfo?.userId)).observe(this@UnityActivity, Observer(AiHostInfoLoadingCallback(this@UnityActivity)))
        }, 2000)
    }

    /**
     * Entries 0 and 1 map to the first and second avatar slots. Each slot shows either the Glide
     * image (http URL) or the circular initials view, never both.
     */
    private fun loadImage(list: ArrayList<UserTextMessage>) {
        if (list.isNotEmpty()) {
            if (list[0].userIcon?.startsWith("http") == true) {
                mBinding.circleTextViewFirst.isVisible = false
                if (mBinding.ivAvatar.isGone) {
                    mBinding.ivAvatar.visibility = View.VISIBLE
                }
                GlideUtil.loadImage(this, list[0].userIcon, mBinding.ivAvatar)
            } else {
                mBinding.ivAvatar.isGone = true
                // Round outline so the initials view is clipped to a circle
                mBinding.circleTextViewFirst.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // The oval takes the view's current size each time the outline is queried,
                        // so it follows later layout changes.
                        outline.setOval(0, 0, view.width, view.height)
                    }
                }
                mBinding.circleTextViewFirst.visibility = View.VISIBLE
                mBinding.circleTextViewFirst.clipToOutline = true

                // A null or empty nickName leaves whatever text the view already had, so a reused
                // view can show a stale name.
                list[0].nickName?.takeIf { it.isNotEmpty() }?.let {
                    mBinding.circleTextViewFirst.text = it
                }
                try {
                    mBinding.circleTextViewFirst.setBackgroundColor(
                        Color.parseColor(
                            list[0].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                        )
                    )
                } catch (e: Exception) {

                }
            }
            // The second avatar is filled only when the list has exactly two entries. A longer
            // list shows only the first, and the second views keep their earlier state.
            if (list.size == 2) {
                if (list[1].userIcon != null && list[1].userIcon?.startsWith("http") == true) {
                    mBinding.circleTextViewSecond.isVisible = false
                    if (mBinding.ivAvatar2.isGone) {
                        mBinding.ivAvatar2.visibility = View.VISIBLE
                    }
                    GlideUtil.loadImage(this, list[1].userIcon, mBinding.ivAvatar2)
                } else {
                    mBinding.ivAvatar2.isGone = true
                    mBinding.circleTextViewSecond.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setOval(0, 0, view.width, view.height)
                        }
                    }
                    mBinding.circleTextViewSecond.visibility = View.VISIBLE
                    mBinding.circleTextViewSecond.clipToOutline = true

                    list[1].nickName?.takeIf { it.isNotEmpty() }?.let {
                        mBinding.circleTextViewSecond.text = it
                    }

                    try {
                        mBinding.circleTextViewSecond.setBackgroundColor(
                            Color.parseColor(
                                list[1].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                            )
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * This mirrors loadImage but writes to the *Language views, using the same URL-or-color rule
     * for userIcon.
     */
    private fun loadImageLanguage(list: ArrayList<UserTextMessage>) {
        if (list.isNotEmpty()) {
            if (list[0].userIcon?.startsWith("http") == true) {
                mBinding.circleTextViewFirstLanguage.isVisible = false
                if (mBinding.ivAvatarLanguage.isGone) {
                    mBinding.ivAvatarLanguage.visibility = View.VISIBLE
                }
                GlideUtil.loadImage(this, list[0].userIcon, mBinding.ivAvatarLanguage)
            } else {
                mBinding.ivAvatarLanguage.isGone = true
                mBinding.circleTextViewFirstLanguage.outlineProvider =
                    object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setOval(0, 0, view.width, view.height)
                        }
                    }
                mBinding.circleTextViewFirstLanguage.visibility = View.VISIBLE
                mBinding.circleTextViewFirstLanguage.clipToOutline = true

                list[0].nickName?.takeIf { it.isNotEmpty() }?.let {
                    mBinding.circleTextViewFirstLanguage.text = it
                }
                try {

                    mBinding.circleTextViewFirstLanguage.setBackgroundColor(
                        Color.parseColor(
                            list[0].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                        )
                    )
                } catch (e: Exception) {

                }
            }
            if (list.size == 2) {
                if (list[1].userIcon != null && list[1].userIcon?.startsWith("http") == true) {
                    mBinding.circleTextViewSecondLanguage.isVisible = false
                    if (mBinding.ivAvatar2Language.isGone) {
                        mBinding.ivAvatar2Language.visibility = View.VISIBLE
                    }
                    GlideUtil.loadImage(this, list[1].userIcon, mBinding.ivAvatar2Language)
                } else {
                    mBinding.ivAvatar2Language.isGone = true
                    mBinding.circleTextViewSecondLanguage.outlineProvider =
                        object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setOval(0, 0, view.width, view.height)
                            }
                        }
                    mBinding.circleTextViewSecondLanguage.visibility = View.VISIBLE
                    mBinding.circleTextViewSecondLanguage.clipToOutline = true

                    list[1].nickName?.takeIf { it.isNotEmpty() }?.let {
                        mBinding.circleTextViewSecondLanguage.text = it
                    }

                    try {

                        mBinding.circleTextViewSecondLanguage.setBackgroundColor(
                            Color.parseColor(
                                list[1].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                            )
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    private fun closeAiHostingContent() {

        // This does nothing unless the panel is visible, so the arrow icon is only switched when
        // the panel actually collapses.
        if (mBinding.clAiHostingContent.visibility == View.VISIBLE) {
            mBinding.clAiHostingContent.visibility = View.GONE
            mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(com.dormenia.conference.android.base.R.drawable.ai_hosting_icon_down),
                null
            )

        }
    }

    /**
     * Opens TranscriptionActivity with host status, room and display extras. Every call first
     * clears isToTranscriptionReal.
     */
    private fun transcriptionReal(isOpenOrClose: Boolean, callPath: String, ) {
        isToTranscriptionReal = false
        var ishost = false
        val meetingList = meeterUtil.allList.filter {
            it.userId == myUserInfo?.userInfo?.userId
        }
        // The current user must be present in meeterUtil.allList, because taking element 0 of an
        // empty match throws instead of defaulting to non-host.
        val me = meetingList[0]
        // Roles 0 and 4 are both treated as host
        when (me.role) {
            0 -> ishost = true
            4 -> ishost = true
        }

          val callBackFun = getIntentWithParam(TranscriptionActivity::class.java, this@UnityActivity,
              TranscriptionRealIntentBuilder(Ref.BooleanRef().apply { element = ishost }, isOpenOrClose, this, callPath))

         // If startActivity is null, the call is skipped and nothing is launched.
         startActivity?.launch(callBackFun)

    }

    // Transcription handling: query, open/close, incoming messages and review of apply requests.
    private fun transcriptionQuery() {

        // Set before the query goes out so that transcriptionList acts on the next list only when
        // it answers this query. transcriptionList clears the flag once it has handled that reply.
        isToTranscriptionReal = true

        val body = JSONObject()

        println("实时转写查询 body ---" + body.toString())

        // Signaling type 10010 is the query. It is sent with an empty JSON body, and its result
        // arrives separately as the list handled in transcriptionList.
        mRTCEngine?.sendSignalingExtendMsg(
            10010,
            body.toString(),

            ) {
            if (it.errCode == 0) {
                runOnUiThread {
                    println("实时转写查询---transcriptionQuery")
                }
            }
        }
    }

    private fun transcriptionList(body: String?) {

        body?.takeIf { it.isNotEmpty() }?.let {
            try {
                val jsonObject = JSONArray(it)

                var isTranscherOpen: Boolean = false

                // An empty array means no transfer is running, so the user's role decides between
                // opening directly and applying.
                if (jsonObject.length() > 0) {

                    for (index in 0 until jsonObject.length()) {
                        val data: JSONObject = jsonObject.getJSONObject(index)
                        // A single entry with transferType 1 is enough to report transcription as
                        // open.
                        if (data.getInt("transferType") == 1) {
                            isTranscherOpen = true
                        }
                    }

                    if (isToTranscriptionReal) {
                        transcriptionReal(isTranscherOpen,  it)
                    }
                } else {

                    // Indexing with [0] throws if the current user is not in allList. The catch
                    // below swallows that, and no popup or transcription follows.
                    val self = meeterUtil.allList.filter {
                        it.userId == myUserInfo?.userInfo?.userId
                    }[0]

                    // 角色为 0 或 4 时直接进入实时转写，否则弹窗申请转写
                    if ((self.role != null && self.role == 0) || (self.role != null && self.role == 4)) {

                        if (isToTranscriptionReal) {
                            transcriptionReal(true,"")
                        }

                    } else {
                        if (isToTranscriptionReal) {

                            // The last entry in activityList is taken as the top activity to host
                            // the popup. An empty list throws and is caught below.
                            val mainActivity: Activity =
                                ActivityLifeCycleManager.getInstance().activityList.run {
                                    this[this.size - 1]
                                }

                            val openTransterPopup = OpenTransterPopup(
                                mainActivity,
                                object : OpenTransterPopup.OnClickListener {
                                    override fun cancleClick() {
                                    }

                                    override fun okClick() {

                                        // Media type 2 is the type this file uses for
                                        // transcription. On success the user is recorded locally
                                        // as a pending applicant.
                                        mRTCEngine?.applyMediaAccess(

                                            2, true
                                        ) {
                                            if (it.errCode == 0) {
                                                // The UI work is posted to the main looper whatever
                                                // thread the callback uses.
                                                mHandler.post {

                                                    toast(
                                                        LanguageManager.getInstance()
                                                            .getValueByKey("key_text_transcription_apply")
                                                    )

                                                    meeterUtil.injectAttMediaUser(
                                                        myUserInfo?.userInfo?.userId,
                                                        2
                                                    )

                                                }
                                            }

                                        }

                                    }
                                },
                            )

                            // autoDismiss and back-press dismissal are off, so the popup closes
                            // only on an outside touch or by itself.
                            XPopup.Builder(openTransterPopup.context)
                                .autoDismiss(false)
                                .hasStatusBar(false)
                                .hasNavigationBar(false)
                                .dismissOnTouchOutside(true)
                                .dismissOnBackPressed(false)
                                .asCustom(openTransterPopup)
                                .show()
                        }
                    }
                }
                // This reset only runs when the array parses and nothing above throws. After any
                // exception the flag stays true, so the next list that arrives is still treated as
                // a reply to a query.
                isToTranscriptionReal = false
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 开关转写
     * @param isOpen 转写类型 transferType
     * @param isApply 成功后是否提示已申请
     */
    private fun openOrCloseTranscription(isOpen: Int, isApply: Boolean) {

        var body = JSONObject().apply {
            put("peerId", myUserInfo?.userInfo?.userId)
            put("transferType", isOpen)
        }

        // Signaling type 10006 switches transcription. The body carries our peerId and the
        // requested transferType.
        mRTCEngine?.sendSignalingExtendMsg(
            10006,
            body.toString(),

            ) {
            if (it.errCode == 0){
                runOnUiThread {

                    // The "applied" toast appears only when the caller asks for it with isApply.
                    if (isApply){
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_apply"))
                    }

                }

            }

        }
    }

    private fun persenterOpenOrCloseTranscription(body: String?){
        body?.takeIf { it.isNotEmpty() }?.let {
            // Parsing happens before the try, so malformed JSON is not caught by the empty catch
            // below.
            val jsonObject = JSONObject(it)
            try {

                jsonObject.optString("peerId")
                val isOpenOrClose = jsonObject.optInt("transferType")

                runOnUiThread {

                    // approvePeerId marks an approved request. The approver gets the "enabled"
                    // toast on both open and close. Other users get a toast only when
                    // transcription opens.
                    if (jsonObject.has("approvePeerId")){
                        val approvePeerId = jsonObject.optString("approvePeerId")
                        println(approvePeerId.toString())
                        if (approvePeerId == myUserInfo?.userInfo?.userId){
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_enabled"))
                            if(isOpenOrClose == 1){
                                LiveEventBus.get<Any?>("transter_open").postAcrossProcess(true)
                            } else {
                                LiveEventBus.get<Any?>("transter_open").postAcrossProcess(false)
                            }

                        } else {

                            if(isOpenOrClose == 1){
                                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_open"));
                                LiveEventBus.get<Any?>("transter_open").postAcrossProcess(true)
                            } else {
                                LiveEventBus.get<Any?>("transter_open").postAcrossProcess(false)
                            }

                        }

                    } else {
                        println("has not approvePeerId")
                        if(isOpenOrClose == 1){
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_open"));

                            LiveEventBus.get<Any?>("transter_open").postAcrossProcess(true)
                        } else {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_turn_off"));

                            LiveEventBus.get<Any?>("transter_open").postAcrossProcess(false)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun transcriptionMessage(body: String?) {
        body?.takeIf { it.isNotEmpty() }?.let {

            // This parse is also outside the try. A missing field inside the try throws and drops
            // the message silently.
            val jsonObject = JSONObject(it)

            try {

                val data = TranscriptionData().apply {
                    this.conferenceid = jsonObject.getString("conferenceid")
                    this.message = jsonObject.getString("message")
                    this.lang = jsonObject.getString("lang")
                    this.uid = jsonObject.getString("uid")
                    this.userName = jsonObject.getString("userName")
                    this.userIcon = jsonObject.getString("userIcon")
                    this.timestamp = jsonObject.getLong("timestamp").toLong()
                    this.isEndSentence = jsonObject.getBoolean("isEndSentence")
                    this.type = 2
                }

                // Copies timestamp, the end-of-sentence flag, uid and type 2 onto the record so
                // they are set whatever the language.
                val init: ((r: TranscriptionDataRecord, model: TranscriptionData) -> Unit) =
                    { r, model ->
                        r.timestamp = jsonObject.getLong("timestamp")
                        r.isEndSentence = jsonObject.getBoolean("isEndSentence")
                        r.uid = model.uid
                        r.type = 2
                    }

                val re = TranscriptionDataRecord().apply {

                    init(this, data)

                    // Each known lang fills exactly one slot. Any other lang leaves every slot and
                    // lang unset, but the record is still posted.
                    if (data.lang == "noset") {
                        this.noset = data
                        this.lang = "noset"
                    }

                    if (data.lang == "zh-CN") {
                        this.cn = data
                        this.lang = "cn"
                    }

                    if (data.lang == "zh-HK") {
                        this.hk = data
                        this.lang = "hk"
                    }

                    if (data.lang == "en-US") {
                        this.en = data
                        this.lang = "en"
                    }
                }

                // Posted across processes, so listeners outside this process also get the record.
                LiveEventBus.get<Any?>("transter_message").postAcrossProcess(re)

            } catch (e: Exception) {
            }
        }
    }

    /**
     * One review call is sent per mediaType 2 entry. Entries of other types are skipped.
     */
    private fun transcriptionApplyResultAgree(applyPeerId: String?, approvePeerId: String?, isApprove: Boolean) {

        mediaAccessInfo?.run {
            this.forEach { peopleDone ->
                if (peopleDone.mediaType != 2){
                    return@forEach
                }

                mRTCEngine?.reviewMediaAccess(

                    "${peopleDone.userId}", 2, isApprove

                ) {

                    if (it.errCode == 0) {
                        mHandler.post {

                            meeterUtil.removeAttMediaUser(peopleDone.userId,2)

                            println("1 mediaAccessInfo.size = " + mediaAccessInfo?.size)

                            // When the popup exists, its adapter is the list to prune. Otherwise
                            // mediaAccessInfo is pruned directly. Either way the bell icon resets
                            // when nothing is left.
                            applicationListPopup?.apply {
                                this.applicationAdapter?.datas?.also {
                                    it.find { item -> item.userId == peopleDone.userId && item.mediaType == 2 }?.also { isHave ->
                                        this.applicationAdapter?.removeData(
                                            isHave
                                        )
                                    }
                                }
                                // After the single matching item is removed, this also removes
                                // every other mediaType 2 entry. So one successful review clears
                                // all transcription requests from the list.
                                this.applicationAdapter?.datas?.filter {
                                    it.mediaType == 2
                                }?.forEach {
                                    this.applicationAdapter?.remove(it)
                                }

                                if (this.applicationAdapter?.datas?.size == 0) {
                                    applicationListPopup?.uiDataChange(false)

                                    mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_no_msg)
                                }
                            } ?: run {
                                mediaAccessInfo?.find { item -> item.userId == peopleDone.userId && item.mediaType == 2 }?.also { item ->
                                    mediaAccessInfo?.remove(
                                        item
                                    )
                                }
                                println("2 mediaAccessInfo.size = " + mediaAccessInfo?.size)
                                if (mediaAccessInfo?.size == 0) {
                                    mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_no_msg)
                                }
                            }

                        }

                        // This return leaves only the callback lambda. The other reviews still
                        // run.
                        return@reviewMediaAccess
                    }

                }
            }
        }

    }

    override fun providerVMClass() = MeetingChatModel::class.java

    override fun onEmpty() {
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * 用户申请字幕
     * @param userName 姓名
     * @param applyPeerId 申请人
     * @param approvePeerId 审批人
     */
    fun userApplyTranscription(userName: String?, applyPeerId: String?, approvePeerId: String?) {
        // If the user already chose not to be asked again for this meeting, skip the popup. A null
        // meetingId gives the key "null".
        if (AppLocalData.getInstance().getTransterApplyShow("" + meetingId)) return
        val activies = ActivityLifeCycleManager.getInstance().activityList
        // Shows the popup on the top-most tracked activity. An empty activity list would throw
        // here.
        val activity = activies[activies.size - 1]
        // Keeps a second request from stacking another popup while one is showing. The callbacks
        // reset it through setShowUserApplyTranscription(false).
        if (!isShowUserApplyTranscription) {
            // Back press is disabled, so the popup can only close through its buttons or an
            // outside touch.
            XPopup.Builder(activity).autoDismiss(false).hasStatusBar(false).hasNavigationBar(false)
                .dismissOnTouchOutside(true).dismissOnBackPressed(false).asCustom(
                    OpenTransterApplyPopup(activity, userName, applyPeerId,
                        approvePeerId, object :
                            OpenTransterApplyPopup.OnClickListener {
                            override fun okClick(
                                applyPeerId: String?,
                                approvePeerId: String?,
                                isAgree: Boolean,
                                noShow: Boolean
                            ) {
                                // Stores the "don't show again" choice for this meeting before
                                // replying, so the next request is blocked by the check above.
                                isAgreeNoTipTranscription = noShow
                                AppLocalData.getInstance()
                                    .setTransterApplyShow("" + meetingId, noShow)
                                isShowUserApplyTranscription = false
                                // Always replies with agree = true here, whatever isAgree holds.
                                // cancleClick always replies false.
                                transcriptionApplyResultAgree(
                                    applyPeerId,
                                    approvePeerId,
                                    true
                                )
                            }

                            override fun cancleClick(
                                applyPeerId: String?,
                                approvePeerId: String?,
                                isAgree: Boolean,
                                noShow: Boolean
                            ) {
                                isAgreeNoTipTranscription = noShow
                                AppLocalData.getInstance()
                                    .setTransterApplyShow("" + meetingId, noShow)
                                isShowUserApplyTranscription = false
                                transcriptionApplyResultAgree(
                                    applyPeerId,
                                    approvePeerId,
                                    false
                                )
                            }

                            override fun dismissClick() {
                                isShowUserApplyTranscription = false
                            }
                        })
                ).show()
            isShowUserApplyTranscription = true
        }
    }

    /**
     * 发送共享文件 请求
     */
    fun sendShareFileContentRequest(eventType: Int, fileName: String, fileUrl: String) {
        val body = JSONObject()
        // With no login info the id is null, and org.json drops the key instead of storing null.
        body.put("sharePeerId", myUserInfo?.userInfo?.userId)
        body.put("shareType", 1)
        body.put("eventType", eventType)
        // eventData is sent only when both the name and the url are non-empty. Otherwise the
        // request carries just the event type.
        if (fileName.isNotEmpty() && fileUrl.isNotEmpty()) {
            val eventData = JSONObject()
            eventData.put("fileName", fileName)
            eventData.put("url", fileUrl)
            body.put("eventData", eventData)
        }
        val params = body.toString()
        println("发送共享文件请求 :$params")
        mRTCEngine?.sendSignalingExtendMsg(10000, params) {
            println("发送共享文件请求返回 :${it.errCode},${it.msg}")
            // The engine callback is not assumed to run on the main thread, so the result goes
            // through the main-looper handler before it reaches the view.
            mHandler.post {
                shareFileView?.onSendShareFileContentRequestResult(it.errCode, eventType, fileUrl)
            }
        }
    }

    /**
     * 处理我自己的 文档共享View
     */
    private fun handleMyShareFileView(bodyBean: ShareBody) {
        (shareFileView?.run {
            // A file that is already opening is left alone, so repeated share events do not reopen
            // it.
            if (this.isOpening()) {
                return
            } else {
                println("处理当前用户共享文件 :${bodyBean}")
                // Uses the first attachment whose name matches. With no match, or no attachment
                // list, nothing is opened.
                attachmentsList?.find { it.fileName == bodyBean.eventData?.fileName }?.run {
                    shareFileView?.open(
                        attachmentsList!!,
                        this,
                        myUserInfo?.sessionId,
                        meetingId,
                        myUserInfo?.userInfo?.userId,
                        bodyBean.eventData?.url
                    )

                }
                return
            }
        } ?: apply {
            // Reached only when shareFileView is null, because both branches of run return.
            LogUtils.log("当前用户文档共享状态处理异常")
        })
    }

    inner class OrientationEventListenerDemo(contex: Context, rate: Int) :
        OrientationEventListener(contex, rate) {
        override fun onOrientationChanged(orientation: Int) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, for example when the device lies
            // flat.
            if (orientation == -1) return
            // 45..135 and 245..315 count as landscape. Every other known angle falls to the
            // portrait branch.
            if (((orientation in 45..135) || (orientation in 245..315)) && isAutoRotateEnabledState
            ) {
                // Acts only on a change of state, so a stream of angles in the same band does
                // nothing.
                if (!lastScreenLandscape) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    println("切换横屏:$orientation")
                    lastScreenLandscape = true
                    if (!isInVirtBgSetting) {
                        Unity2Android.setScreenOrientation(3)
                        mBinding.clTitle.visibility = View.VISIBLE
                        mBinding.clBottom.visibility = View.VISIBLE
                        StatusBarUtils.showStatus(this@UnityActivity,true)
                        mBinding.clTitle.clearAnimation()
                        mBinding.clBottom.clearAnimation()
                        // Cancels any earlier fade-out, so the bars stay visible for a fresh 4 s
                        // from this rotation.
                        mHandlerAnimation.removeCallbacksAndMessages(null)
                        mHandlerAnimation.postDelayed({
                            // Checked again when the timer fires, so the bars are not hidden if
                            // the screen is no longer landscape.
                            if (CalUtil.isLandScreen(this@UnityActivity)) {
                                with(AnimUtil) { mBinding.clTitle.fadeOutAnimation() }
                                StatusBarUtils.hideStatus(this@UnityActivity)
                                with(AnimUtil) { mBinding.clBottom.fadeOutAnimation() }
                                isLandScreenHide = true
                            }
                        }, 4000)
                        if (isOpenCaption){
                            // The caption width is read 500 ms after the orientation request, not
                            // immediately.
                            mBinding.tvFirst.postDelayed({
                                var landWidth = mBinding.tvFirst.measuredWidth
                                landWidth -= DensityUtil.dip2px(this@UnityActivity,7)
                                // Example: a 1000 px view less 7 dp at density 3 (21 px) gives
                                // 979. This is taken only when it differs from a positive current
                                // width. Otherwise the fallback below is used.
                                if (landWidth != captionWidth && captionWidth > 0){
                                    captionWidth = landWidth
                                }else{
                                    captionWidth = DensityUtil.getScreenHeight(this@UnityActivity) - DensityUtil.dip2px(this@UnityActivity,75)
                                }
                                textPaint = mBinding.tvFirst.paint
                                if (textPaint != null){
                                    if (captionWidth <= 0) {
                                        DensityUtil.getScreenHeight(this@UnityActivity)
                                        DensityUtil.dip2px(this@UnityActivity, 75)
                                    }
                                    CaptionManager.getInstance().setCaptionManagerData(captionWidth,textPaint!!)
                                }
                            },500)

                        }
                    }

                }
            } else {
                // Runs only when the last state was landscape. Staying in portrait changes
                // nothing.
                if (lastScreenLandscape) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    lastScreenLandscape = false
                    if (!isInVirtBgSetting) {
                        if (isOpenCaption){
                            mBinding.tvFirst.postDelayed({
                                var landWidth = mBinding.tvFirst.measuredWidth
                                landWidth -= DensityUtil.dip2px(this@UnityActivity,7)
                                if (landWidth != captionWidth && captionWidth > 0){
                                    captionWidth = landWidth
                                }else{
                                    captionWidth = DensityUtil.getScreenWidth(this@UnityActivity) - DensityUtil.dip2px(this@UnityActivity,75)
                                }
                                textPaint = mBinding.tvFirst.paint
                                if (textPaint != null){
                                    if (captionWidth <= 0) {
                                        DensityUtil.getScreenWidth(this@UnityActivity)
                                        DensityUtil.dip2px(this@UnityActivity, 75)
                                    }
                                    CaptionManager.getInstance().setCaptionManagerData(captionWidth,textPaint!!)
                                }
                            },500)

                        }
                        Unity2Android.setScreenOrientation(1)
                        mBinding.clTitle.clearAnimation()
                        mBinding.clBottom.clearAnimation()
                        // Drops the pending landscape fade-out, so the bars shown below are not
                        // hidden after returning to portrait.
                        mHandlerAnimation.removeCallbacksAndMessages(null)
                        mBinding.clTitle.visibility = View.VISIBLE
                        mBinding.clBottom.visibility = View.VISIBLE

                    }

                }
            }
        }

    }
}
