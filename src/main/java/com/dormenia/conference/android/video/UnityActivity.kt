package com.dormenia.conference.android.video

import android.content.pm.ActivityInfo
import android.database.ContentObserver
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.base.dialog.SelectMeetingHostPopup
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.CheckInRes
import com.dormenia.conference.android.base.http.HostingInfo
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.NetLevelInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AiHelperPopup
import com.dormenia.conference.android.video.dialog.ApplicationListPopup
import com.dormenia.conference.android.video.dialog.AttendeesMemberFragmentUtils
import com.dormenia.conference.android.video.dialog.AudioDeviceSelectPopup
import com.dormenia.conference.android.video.dialog.CheckInPopup
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.video.dialog.LoadingPopup
import com.dormenia.conference.android.video.dialog.MeetingBgPopup
import com.dormenia.conference.android.video.dialog.ShareFilesListPopup
import com.dormenia.conference.android.video.dialog.ShowMoreDialog
import com.dormenia.conference.android.video.dialog.VirtualImageDialog
import com.dormenia.conference.android.video.manager.CaptionManager
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceBackgroundExecutor
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.util.MPImageHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView
import java.nio.ByteBuffer
import java.util.Timer

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {


    companion object {
        /**
         * Held in the companion, so the value is shared by the whole process and outlives this
         * activity instance.
         */
        var ishare: Boolean = false

        var isOtherUserShare: Boolean = false
    }

    lateinit var mBinding: ActivityMeetingChatBinding
    private var audioRouteTypeNames: Map<Int, String>? = null
    private var audioRouteTypeIcons: Map<Int, Int>? = null
    private var audioDeviceSelectedIndex: Int = 0
    private var isAgreeNoTipTranscription = false

    private var audioDevicePermissionsIsCheck: Boolean = false

    internal lateinit var rootView: View


    var aiHostingOpen: Boolean = false

    /********  相机 ******/
    private var mCanOpenCamera: Boolean = false

    var isOpenCamera: Boolean = false
    private var devicesData: ArrayList<CommonDataBean> = ArrayList<CommonDataBean>()

    var mCameraPosition: Int = 2

    var mLastCameraPosition: Int = 2

    internal var mLostCount: Int = 1

    private var meetingImageSettingType: Int = 3
    internal var meetingImageType: Int = 3
    private var netLevelInfo: NetLevelInfo? = null
    private var summarySelectType: Int = 0

    internal var isCameraApply: Boolean = false
    internal var isMicropApply: Boolean = false

    private var captureTipsId: String = ""

    private var currentSpeckUserId: String? = null
    private var isShowUserApplyTranscription: Boolean = false
    private var myDigitalContainer: RelativeLayout? = null
    private var isVideoVirtual: Boolean = false
    var isOpenOrCloseCameraing: Boolean = false

    private var isOpenCaption = false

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
    private var backgroundDataReqType: Int = 0
    private var backgroundPath: String? = null
    private var camera: Camera? = null
    private var cameraFacing: Int = 0
    private var cameraProvider: ProcessCameraProvider? = null
    private var captionWidth: Int = 0
    private var checkInListData: List<CheckInRes>? = null
    private var checkInPopup: CheckInPopup? = null
    private var currentTime: Long = 0L
    private var currentTimeLast: Long = 0L
    private var dialogUtil: VideoDialogUtil? = null
    private var digitalLayout: FrameLayout? = null
    private var durationTimer: CountDownTimer? = null
    private var filePop: FilesListPopup? = null
    private var haveCustody = false
    private var imageAnalyzer: ImageAnalysis? = null
    private var isAppOnForeground = false
    private var isAttRead: Boolean? = null
    private var isAvRecord = false
    private var isChangeUrl = false
    private var isFlowtingDrawback = false
    private var isFromThird = false
    private var isHost = false
    private var isInVirtBgSetting = false
    private var isLandScreenHide = false
    private var isLoadShowMore = false
    private var isMeetingBgPopupShowing = false
    private var isMuteAll = false
    private var isShowAiHostingSummary = false
    private var isShowAiHostingTimeAndDuration = false
    private var isShowDialog = false
    private var isShowFloating = false
    private var isShowLocalVideo = false
    private var isShowMeetDetailDialog = false
    private var isSuperDisable = false
    private var isToTranscriptionReal = false
    private var isUnityInited = false
    private var isUserLeaveShowFlowting = false
    private var loadingPopup: LoadingPopup? = null
    private var mExitRoomInProg = false
    private var mJoinRoomInProg = false
    internal var mRTCEngine: KLRTCEngine? = null
    private var mRemoteKLRTCTextureView: KLRTCTextureView? = null
    internal var mRoomSettings: RoomSetting? = null
    internal var meeterUtil: MeeterListUtil? = null
    private var meetingBeginTime: Long = 0L
    private var meetingBgPopup: MeetingBgPopup? = null
    private var meetingDetailInfo: MeetingDetailInfo? = null
    internal var meetingId: String? = null
    private var meetingInfo: MeetingDetailInfo? = null
    private var modelBuf: ByteArray? = null
    private var mpImageHelper: MPImageHelper? = null
    private var myDigitalContainerIsHiding = false
    internal var myUserInfo: LoginInfoResponse? = null
    private var netLevel: Int? = null
    var orientationEventListener: OrientationEventListenerDemo? = null
    private var pixelBuffer: ByteBuffer? = null
    private var pixelData: ByteArray? = null
    private var selectMeetingHostPopup: SelectMeetingHostPopup? = null
    private var shareFilePop: ShareFilesListPopup? = null
    private var shareFileView: MeetingShareFileView? = null
    private var shostingInfo: HostingInfo? = null
    private var showAiDialog: AiHelperPopup? = null
    private var showMoreDialog: ShowMoreDialog? = null
    private var stateEvent = false
    private var textPaint: TextPaint? = null
    private var timer: Timer? = null
    private var videoListViewsCount: Int = 0
    private var virtualImageDialog: VirtualImageDialog? = null
    private var requestType: Long = -1L
    internal var isOpenAudio: Boolean = true
    private var virtualHumanUrl: String = "DigitalHuman_1"
    private val videoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()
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
    internal val mHandler = Handler(Looper.getMainLooper())
    private val mHandlerAnimation = Handler(Looper.getMainLooper())
    /**
     * Tick length in milliseconds.
     */
    private val periodTime: Long = 1000L
    private var shareViewOrientation: Int = 2

    // Tracks changes of the system auto-rotate setting
    private val mRotationObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // The system auto-rotate setting is read again on each change rather than worked out
            // from selfChange.
            isAutoRotateEnabledState = CalUtil.isAutoRotationEnabled(this@UnityActivity)
        }
    }
    private val audioDevicePermissionsIsCheckKey = "audio_device_permissions_is_check"
    private val phonePermissionsIsCheckKey = "phone_permissions_is_check"
    private val audioDevicePermissionsIsNotCheckAgainKey = "audio_device_permissions_is_no_check_again"
    private var mediaAccessInfo: ArrayList<AttendeesList> = ArrayList<AttendeesList>()
    /**
     * java.util.Timer starts its own background thread when it is constructed, so the thread
     * exists as soon as the activity does.
     */
    private val meetingEndCountdownTimer = Timer()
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
        getViewModel().exitMeet(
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

}
