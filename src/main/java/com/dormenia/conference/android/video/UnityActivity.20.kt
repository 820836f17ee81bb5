package com.dormenia.conference.android.video

import android.database.ContentObserver
import android.hardware.camera2.CaptureRequest
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Range
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AudioDeviceSelectPopup
import com.dormenia.conference.android.video.dialog.MeetingBgPopup
import com.dormenia.conference.android.video.manager.CaptionManager
import com.dormenia.conference.android.video.model.FaceAll
import com.dormenia.conference.android.video.model.FaceFeature
import com.dormenia.conference.android.video.model.FaceOrientation
import com.dormenia.conference.android.video.util.FaceBackgroundExecutor
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.util.MPImageHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.symeren.rtcenginekit.api.KLRTCEngine
import java.util.HashMap
import java.util.Timer
import kotlin.Triple
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

// This file shows one part of the UnityActivity class: its teardown in onDestroy, the camera
// and face-landmarker setup and binding, the frame analysis, and the conversion of face
// results into the JSON sent to Unity. The listed members are declared in other parts:
//   private fun clearAIDigitalPeopleVideoData()
//   fun hideFloatingView(onResume: Boolean)
//   class OrientationEventListenerDemo : OrientationEventListener
class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    companion object {
        /**
         * These are shared by all instances. While either is true, incoming frames are closed
         * without detection.
         */
        private var isOtherUserShare = false
        private var ishare = false
    }

    private var audioDeviceSelectPopup: AudioDeviceSelectPopup? = null
    private var camera: Camera? = null
    private var cameraFacing = CameraSelector.LENS_FACING_FRONT
    private var cameraProvider: ProcessCameraProvider? = null
    private var digitalLayout: FrameLayout? = null
    private var durationTimer: CountDownTimer? = null
    private var faceBackgroundExecutor: FaceBackgroundExecutor? = null
    private var faceLandmarkerHelper: FaceLandmarkerHelper? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var isFromThird = false
    internal var isOpenCamera = false
    internal lateinit var mBinding: ActivityMeetingChatBinding
    internal var mRTCEngine: KLRTCEngine? = null
    private var meetingBgPopup: MeetingBgPopup? = null
    private var mpImageHelper: MPImageHelper? = null
    private var orientationEventListener: OrientationEventListenerDemo? = null
    private var shareFileView: MeetingShareFileView? = null
    private var timer: Timer? = null
    internal var meetingImageType = 3
    internal val mHandler = Handler(Looper.getMainLooper())
    private val mRotationObserver: ContentObserver = object : ContentObserver(mHandler) {}
    private val meetingEndCountdownTimer = Timer()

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
                .get("meet_push_key")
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
            .get("meet_push_key")
            .postAcrossProcess("meetingInfoPush")

        LiveEventBus
            .get("on_unity_activity_view_key")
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
            faceFeature.feature = hashMap;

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

}
