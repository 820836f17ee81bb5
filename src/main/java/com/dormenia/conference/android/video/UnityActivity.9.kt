package com.dormenia.conference.android.video

import android.view.View
import android.widget.FrameLayout
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.bean.CommonDataBean
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
    var isOpenCamera: Boolean = false
    private var isOpenOrCloseCameraing: Boolean = false

    var isCameraApply: Boolean = false// 是否可以申请视频
    lateinit var mBinding: ActivityMeetingChatBinding
    var mRTCEngine: KLRTCEngine? = null
    private var isVideoVirtual = false      // 是否开启视频的同时是呆伯美颜
    private val videoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()
    private val digitalMap = HashMap<String, FrameLayout>()

    lateinit var meeterUtil: MeeterListUtil

    private var mCameraPosition = 2

    private var meetingInfo: MeetingDetailInfo? = null
    var myUserInfo: LoginInfoResponse? = null

    var meetingImageType: Int = 3 //会议视频画面效果 1 为视频，2为数字形象，3为照片形象,4为数字艾（数字人）

    private var devicesData: ArrayList<CommonDataBean> = ArrayList()

    // 返回选中音频设备在列表中的位置，找不到时返回 0
    private fun getAudioDeviceSelectedIndex(audioDeviceSelectedValue: Int): Int {
        if (devicesData.size == 0) {
            return 0
        }
        val index = devicesData.indexOfFirst { it.type == audioDeviceSelectedValue }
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

    private lateinit var audioRouteTypeIcons: Map<Int, Int>
    private lateinit var audioRouteTypeNames: Map<Int, String>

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

                getViewModel().resetData(meetingInfo?.checkInDuration)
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

    private var captureTipsId: String? = null
    private fun showCaptureTips(captureTips: String) {
        // Repeated identical tips are suppressed. captureTipsId is never reset here, so the same
        // text shows again only after a different tip has been shown.
        if (!XXPermissions.isGranted(this@UnityActivity, Permission.CAMERA) || captureTips == captureTipsId) {
            return
        }
        captureTipsId = captureTips
        ToastUtils.show(captureTips)
    }

}
