package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.VirtualImageDialog
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView
import java.util.HashMap

/**
 * Unity 数字人会议页。
 */
class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    companion object {
        /**
         * Companion fields are shared by every instance of this page.
         */
        var ishare = false
        var isOtherUserShare = false
    }

    lateinit var mBinding: ActivityMeetingChatBinding  // 数字人会议页视图绑定
    var meetingId: String? = null  // 当前会议标识
    var myUserInfo: LoginInfoResponse? = null  // 当前登录用户信息
    lateinit var meeterUtil:
            MeeterListUtil

    private var meetingInfo: MeetingDetailInfo? = null  // 会议详情缓存
    var mRTCEngine: KLRTCEngine? = null

    private var virtualImageDialog: VirtualImageDialog? = null  // 真人/数字人弹窗

    /**
     * Passed to VirtualImageDialog together with meetingImageType.
     */
    private var meetingImageSettingType = 3  // 会议形象设置类型
    var meetingImageType = 3  // 当前形象类型（1 真人，2 数字人）

    private var virtualHumanUrl: String = "DigitalHuman_1"  // 当前数字人虚拟人资源
    var isCameraApply = false  // 是否已申请过相机
    private var isVideoVirtual = false  // 是否为视频虚拟头像
    private val videoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()
    private val digitalMap: MutableMap<String, FrameLayout> = HashMap()

    private var isOpenCamera = false
    private var mCameraPosition = 2  // 当前 RTC 摄像头位置
    private var mLastCameraPosition = 2  // 上一次使用的摄像头位置
    private var captureTipsId: String? = null

    private val mHandler = Handler(Looper.getMainLooper()) // 主线程Handler
    var mLostCount = 0 //  连接丢失次数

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
                    m.isPersonOpenCamera()
                }.size >= (meetingInfo?.videoLimit ?: 0) &&
                !(meeterUtil.me?.isPersonOpenCamera() == true && meeterUtil.allList.filter { m ->
                    m.isPersonOpenCamera()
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
                    m.isPersonOpenCamera()
                }.size == meetingInfo?.videoLimit && meeterUtil.me?.isPersonOpenCamera() == true) {//当前视频人数已经等于限制，并且其中有自己，先关闭自己的摄像头
                isOpenCamera = false
                isCameraApply = false
                openCameraOrNot()
            }
        }
        if (!SystemUtil.isDeviceSupportDigital()) {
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
            LiveEventBus.get("meet_push_key").postAcrossProcess("toast")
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
                R.color.color_F24145, R.color.color_165DFF, callback = {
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
                            ).observe(this,
                                androidx.lifecycle.Observer {
                                    when (it.tag) {
                                        QUERY_MEET_ING_TAG -> {
                                            // The network check comes first, so being offline
                                            // shows the network toast even when the result is also
                                            // an error.
                                            when {
                                                SystemUtil.isNetworkConnected().not() -> {
                                                    startTimeDown()
                                                    toast(
                                                        LanguageManager.getInstance()
                                                            .getValueByKey("key_network_lost")
                                                    )
                                                }
                                                it.isError() -> {
                                                    startTimeDown()
                                                    toast(it.exception?.msg)
                                                }
                                                it.isSuccess() -> {
                                                    // Reconnect succeeded. The lost counter resets and
                                                    // the page relaunches with its own intent, captured
                                                    // before finish.
                                                    mLostCount = 0
                                                    val intent = intent
                                                    viewModel.setMeetingEnable(true)
                                                    finish()
                                                    startActivity(intent)
                                                }

                                                ErrorHandler.TOKEN_EXPIRED == it.exception?.errno -> {
                                                    XPopup.Builder(this)
                                                        .dismissOnTouchOutside(false)
                                                        .isViewMode(true)
                                                        .asConfirm(
                                                            "",
                                                            LanguageManager.getInstance()
                                                                .getValueByKey("key_login_expire"),
                                                            LanguageManager.getInstance()
                                                                .getValueByKey("key_confirm"),
                                                            null,
                                                            {
                                                                // An expired login clears stored credentials,
                                                                // notifies the other process and closes the page.
                                                                clearLoginInfo()
                                                                LiveEventBus.get("meet_push_key")
                                                                    .postAcrossProcess("")
                                                                finish()
                                                            },
                                                            null,
                                                            false
                                                        )
                                                        .show()
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                    }

                })
            // Buttons do not close the dialog automatically, and back is ignored. Dismissing
            // clears the popup state through the context.
            XPopup.Builder(commonPopup.context).autoDismiss(false)
                .dismissOnTouchOutside(true).setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        popupView?.context?.clearPopUp()
                    }
                }).dismissOnBackPressed(false).asCustom(commonPopup)
                .show()
        }
    }

}
