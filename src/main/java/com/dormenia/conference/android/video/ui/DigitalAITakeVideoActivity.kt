/*
 * Records a short selfie video only after the user's head pose passes two checks, then hands the
 * file path to the result screen. A camera preview runs on a TextureView once the camera
 * permission is granted. Tapping the button starts recording and a one-second Timer on a
 * background thread. Each tick posts a frame check to the main thread, where MediaPipe landmarker
 * and detector results are turned into Euler angles. The checks need three frontal frames, then
 * three turned frames, within eight ticks; otherwise recording stops with a failure toast.
 */
package com.dormenia.conference.android.video.ui

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.TextureView
import androidx.viewbinding.ViewBinding
import com.google.mediapipe.tasks.components.containers.Detection
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.dialog.GoToCameraSettingPopup
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.DigitalAIViewModel
import com.dormenia.conference.android.video.common.CameraCoreManager
import com.dormenia.conference.android.video.databinding.ActivityDigitalAitakeVideoBinding
import com.dormenia.conference.android.video.util.FaceDetectorHelper
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.util.Timer
import java.util.TimerTask
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * The landmarker callbacks are left empty because checkVideoFrame reads results straight from
 * detectImage's return value.
 */
class DigitalAITakeVideoActivity : BaseViewModelActivity<DigitalAIViewModel>(), FaceLandmarkerHelper.LandmarkerListener {

    private lateinit var mBinding: ActivityDigitalAitakeVideoBinding
    private var recordHandler: CameraCoreManager? = null

    /**
     * Set when the permission popup is dismissed or its confirm button is tapped, so onResume
     * knows to re-check the camera permission after the user returns from system settings.
     */
    private var isCheckPermissions = false
    internal var isRecording = false
    private var faceLandmarkerHelper: FaceLandmarkerHelper? = null
    private var faceDetectorHelper: FaceDetectorHelper? = null
    /**
     * True during the first phase, which waits for frontal frames; false during the second phase,
     * which waits for a turned head.
     */
    private var isFrontCheck = false
    internal val mHandler = Handler(Looper.getMainLooper())
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    /**
     * Shared by both phases and not reset between them, so the second phase's threshold of 6 means
     * three more passing frames after the first three.
     */
    private var checkOkTimes = 0

    /**
     * When set, it is appended to the video path with a "|" separator in the extra passed to the
     * result screen.
     */
    private var reApplyNum: String? = null
    private var openBy: String? = null

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityDigitalAitakeVideoBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initView() {
        super.initView()
        mBinding.tvTitleTxt.text = LanguageManager.getInstance().getValueByKey("key_digital_video_avatar")
        immerseChange(com.dormenia.conference.android.base.R.color.white)
        intEvents()
        initSurfaceTexture()
        // 接收传递过来的信息
        if(intent.hasExtra("key_open_by")){
            openBy = intent.getStringExtra("key_open_by")
        }
        if(intent.hasExtra("key_custom_info")){
            reApplyNum = intent.getStringExtra("key_custom_info")
        }
        intiFaceLandmarkerHelper()
    }

    private fun intEvents() {

        mBinding.ivBtnClose.setOnClickListener {
            finish()

        }
        mBinding.tvTakeBtn.setOnClickListener {
            startRecorder()
        }
        // Another screen can close this one by posting a string that contains the result
        // activity's class name.
        LiveEventBus.get<String>("finish_activity_key").observe(this) {
            if (it?.contains("DigitalAITakeVideoResultActivity") == true) {
                finish()
            }
        }
    }

    private fun initSurfaceTexture() {
        // If the surface already exists, no listener callback will fire, so the camera is started
        // right away.
        if (mBinding.textureView.isAvailable) {
            initRecordHandler()
        } else {
            mBinding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    initRecordHandler()
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                }

                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    /**
     * Without the camera permission, no CameraCoreManager is built; the popup leads either to
     * settings, which onResume follows up on, or to closing the activity.
     */
    private fun initRecordHandler() {
        if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
            showPermissionSettingPop()
            return
        }
        recordHandler = CameraCoreManager(this,mBinding.textureView)
        recordHandler?.startPreview()
    }



    /**
     * The button is made unclickable until stopRecorder runs, so a second timer cannot be started
     * while one is active.
     */
    private fun startRecorder() {
        recordHandler?.startRecorder()
        isRecording = true
        mBinding.tvTakeBtn.isClickable = false
        mBinding.tvTakeBtn.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_enable_bg)
        mBinding.tvTakeBtn.text = "${LanguageManager.getInstance().getValueByKey("key_recording")}..."
        mBinding.tvTitleTxt1.text = LanguageManager.getInstance().getValueByKey("key_digital_face_front")
        isFrontCheck = true
        checkOkTimes = 0
        startTimer()
    }

    /**
     * This is reached by success, by timeout, by onPause or by onDestroy, and it always cancels
     * the timer so no further ticks are posted.
     */
    internal fun stopRecorder() {
        recordHandler?.stopRecorder()
        isRecording = false
        mBinding.tvTakeBtn.isClickable = true
        mBinding.tvTakeBtn.setBackgroundResource(com.dormenia.conference.android.user.R.drawable.shape_login_button_bg)
        mBinding.tvTakeBtn.text = LanguageManager.getInstance().getValueByKey("key_re_record")
        mBinding.tvTitleTxt1.text = LanguageManager.getInstance().getValueByKey("key_digital_video_choose")

        stopTimer()

    }

    private fun recordOk() {
        stopRecorder()
        // This is read after stopRecorder so that the recorder has finished the file.
        var path = recordHandler?.recordVideoPath
        getStartActivity()?.launch(
            getIntentWithParam(DigitalAITakeVideoResultActivity::class.java,this@DigitalAITakeVideoActivity){
                putExtra("key_open_by",openBy)
                if (reApplyNum.isNullOrEmpty()) {
                    putExtra("key_custom_info", path)
                } else {
                    // For example, the path "/v/a.mp4" with reApplyNum "7" is sent as
                    // "/v/a.mp4|7".
                    putExtra("key_custom_info", path+"|"+reApplyNum)
                }
            }
        )
    }

    private fun startTimer() {
        timer = Timer()
        // This gives 8000 ms of budget, spent 1000 ms per tick.
        var maxTimeCount = (8 + 0) * 1000

        val task = object : TimerTask() {
            override fun run() {
                // The first tick runs after one second, leaving 7000. Ticks one to eight (7000
                // down to 0) run frame checks, and the ninth tick (-1000) ends the recording as
                // failed.
                maxTimeCount -= 1000
                if (maxTimeCount < 0) {
                    mHandler.post {
                        stopRecorder()
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_recording_failed"))
                    }
                }else if (isRecording) {
                    // The detectors run on the main thread because the TextureView bitmap is read
                    // there.
                    mHandler.post {
                        checkVideoFrame()
                    }
                }

            }
        }
        timerTask = task
        timer?.schedule(task, 1000, 1000)
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Back presses and outside touches cannot dismiss the popup, so the user must choose settings
     * or cancel, and cancel closes the activity.
     */
    private fun showPermissionSettingPop(title: String? = null, content: String? = null) {
        val popupView = XPopup.Builder(this)
            .autoDismiss(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    isCheckPermissions = true
                }
            })
            .dismissOnBackPressed(false)
            .asCustom(
                GoToCameraSettingPopup(
                    this,
                    object : GoToCameraSettingPopup.OnSureListener {
                        override fun onSure() {
                            isCheckPermissions = true
                            openSettingsPermissionPage()
                        }

                    },
                    object : GoToCameraSettingPopup.OnCancelListener{
                        override fun onCancel() {
                            finish()
                        }
                    },
                    content, title
                )
            )
        popupView.show()
    }


    //跳转到系统设置页面设置权限
    private fun openSettingsPermissionPage() {
        val packageName: String = this.packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }



    private fun intiFaceLandmarkerHelper() {
        // Create the Vision utils that will be used for all detector and landmark
        // task inference.
        faceLandmarkerHelper =
            FaceLandmarkerHelper(minFaceDetectionConfidence = 0.5f,
                minFaceTrackingConfidence = 0.5f,
                minFacePresenceConfidence = 0.5f,
                maxNumFaces = 3,
                currentDelegate = 1,
                runningMode = RunningMode.IMAGE,
                context = this,
                faceLandmarkerHelperListener = this)
        faceDetectorHelper = FaceDetectorHelper(context = this)
    }

    /**
     * This runs from onDestroy to release both MediaPipe models; only the landmarker reference is
     * nulled.
     */
    private fun clearFaceLandmarkerHelper() {
        faceLandmarkerHelper?.clearFaceLandmarker()
        faceLandmarkerHelper = null
        faceDetectorHelper?.clearFaceDetector()
    }

    /**
     * Each getBitmap call copies the current frame, so the two detectors may see frames a few
     * milliseconds apart.
     */
    internal fun checkVideoFrame() {
        var result1 = mBinding.textureView.bitmap?.let { faceLandmarkerHelper?.detectImage(it) }
        var result2 = mBinding.textureView.bitmap?.let { faceDetectorHelper?.detectImage(it) }
        var rotation = getFaceRotation(result1)
        var boundingBox = getFaceDetection(result2)
        // The frame counts only if the landmarker produced a matrix and the detector saw a face.
        // Otherwise a throttled toast is shown and the counter is unchanged.
        if (rotation != null && boundingBox != null) {
            println("checkVideoFrame----------------识别出数据")
            println("checkVideoFrame----------------rotation=$rotation")
            println("checkVideoFrame----------------boundingBox=${boundingBox?.boundingBox()}")
            if (isFrontCheck) {
                // The second element of the triple is yaw, so the face must be within 10 degrees
                // either side of zero to count as frontal.
                if (abs(rotation.second) < 10) {
                    checkOkTimes++
                    if (checkOkTimes >= 3) {
                        isFrontCheck = false
                        mBinding.tvTitleTxt1.text = LanguageManager.getInstance().getValueByKey("key_digital_head_left")
                    }
                }

            } else{
                val pitch2 = abs(rotation.second)

                // This is the same yaw value. Turning in either direction by more than 15 and less
                // than 60 degrees counts; for example, -30 passes and 70 does not.
                if (pitch2 > 15 && pitch2<60){
                    checkOkTimes++
                    if (checkOkTimes>=6){
                        recordOk()
                    }
                }
            }

        } else {
            //类似没有数据 该怎么提示用户。目前是弹窗toast
            showVideoCheckEmptyMsg()
        }
    }

    private var videoCheckEmptyMsgIsShowing = false
    /**
     * This shows at most one no-face toast per second, even though checks can fail on consecutive
     * ticks.
     */
    private fun showVideoCheckEmptyMsg() {
        if (videoCheckEmptyMsgIsShowing) {
            return
        }
        videoCheckEmptyMsgIsShowing = true
        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_digital_no_face_detected"))
        mHandler.postDelayed({
            videoCheckEmptyMsgIsShowing = false
        }, 1000)
    }

    private fun getFaceRotation(result: FaceLandmarkerHelper.ResultBundle?): Triple<Float, Float, Float>? {
        if (result == null) {
            return null
        }
        if (result.result == null) {
            return null
        }
        if (!result.result.facialTransformationMatrixes().isPresent) {
            return null
        }
        // Only the first detected face's matrix is used, as a flat 16-element FloatArray.
        val transformationMatrixes = result.result.facialTransformationMatrixes().get()[0]

        // 提取欧拉角
        return extractEulerAngles(transformationMatrixes)
    }

    private fun getFaceDetection(result: FaceDetectorHelper.ResultBundle?): Detection? {
        if (result == null) {
            return null
        }
        if (result.results == null) {
            return null
        }
        // The result is null unless exactly one result entry exists; within that entry only the
        // first detection is returned.
        if (result.results.isEmpty() || result.results.size > 1) {
            return null
        }
        val faceDetectorResult = result.results[0]
        if (faceDetectorResult.detections().isEmpty()) {
            return null
        }
        return faceDetectorResult.detections()[0]
    }

    private fun extractEulerAngles(matrix: FloatArray): Triple<Float, Float, Float> {
        // The angles are read from the rotation part of the 4x4 matrix. An identity matrix (m0=1,
        // m4=0, m8=0, m9=0, m10=1) gives 0 for pitch, yaw and roll.
        val pitch = atan2(matrix[9], matrix[10])
        val yaw = atan2(-matrix[8], sqrt(matrix[0] * matrix[0] + matrix[4] * matrix[4]))
        val roll = atan2(matrix[4], matrix[0])

        // 将角度从弧度转换为度数
        val pitchDegrees = pitch * (180 / PI).toFloat()
        val yawDegrees = yaw * (180 / PI).toFloat()
        val rollDegrees = roll * (180 / PI).toFloat()

        return Triple(pitchDegrees, yawDegrees, rollDegrees)
    }

    override fun onResults(resultBundle: FaceLandmarkerHelper.ResultBundle) {
    }

    override fun onError(error: String, errorCode: Int) {
    }

    override fun onEmpty() {
    }

    override fun onResume() {
        super.onResume()
        // The flag ensures this check only runs after the permission popup. If the permission is
        // still missing, the activity closes; otherwise the flag is cleared and the camera preview
        // starts.
        if (isCheckPermissions) {
            if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
                finish()
                return
            }
            isCheckPermissions = false
            initRecordHandler()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends the attempt, so the user sees the re-record button on return.
        if (isRecording) {
            stopRecorder()
        }

    }

    /**
     * The timer is stopped again in case no recording was active, and then the detector models are
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isRecording) {
            stopRecorder()
        }
        recordHandler?.stopPreview()
        stopTimer()
        timer = null
        clearFaceLandmarkerHelper()
    }

    override fun providerVMClass(): Class<DigitalAIViewModel> {
        return DigitalAIViewModel::class.java
    }
}
