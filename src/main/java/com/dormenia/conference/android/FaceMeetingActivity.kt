/*
 * Runs a front-camera face check that leads to a quick-start meeting. Each camera frame goes
 * through the face detector. On the first frame with a face, the frame is turned into an image and
 * checked again, and every contour point must lie inside a circle centred on that image. A face
 * that passes is sent for recognition. A recognised user then gets a one-hour meeting booked,
 * joined and opened in UnityActivity, and the screen returns RESULT_OK. The isLogin flag gates
 * this chain so that only one attempt runs at a time. A once-per-second Timer blocks attempts
 * after 30 counted seconds and offers a retry popup.
 */
package com.dormenia.conference.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.CommonOnePopup
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.RecognitionReq
import com.dormenia.conference.android.base.http.RecognitionRes
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivityFaceMeetingBinding
import com.dormenia.conference.android.face.BitmapUtils
import com.dormenia.conference.android.face.CameraSource
import com.dormenia.conference.android.face.FaceDetectorProcessor
import com.dormenia.conference.android.face.FrameMetadata
import com.dormenia.conference.android.face.VisionImageProcessor
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.viewmodel.FaceMeetingModel
import com.lxj.xpopup.XPopup
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow

class FaceMeetingActivity: BaseViewModelActivity<FaceMeetingModel>() {
    private lateinit var mBinding: ActivityFaceMeetingBinding
    private var cameraSource: CameraSource? = null
    private var faceDetectorProcessor: FaceDetectorProcessor? = null
    /**
     * Time in milliseconds of the last shown tip or of the last recognition start; showTextTip
     * uses it to throttle tips to one per second.
     */
    private var currentTime: Long = 0
    /**
     * Busy flag that frame handling checks. It is set when an attempt starts and cleared on every
     * failure or rejection path, and the timer also sets it to stop attempts once time runs out.
     */
    private var isLogin = false
    /**
     * Value of the "request_login" extra, read in initData and echoed back in the result Intent;
     * it is -1 when the extra is absent.
     */
    private var requestType: Int = -1
    /**
     * Set to false in onResume and true in onStop; the timer counts a tick only while it is false,
     * so time spent stopped is not counted.
     */
    private var isAppOnForeground = false



    /**
     * Number of counted one-second timer ticks; at 30 the timeout popup appears.
     */
    private var timeCount = 0
    private var timer: Timer? = null

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityFaceMeetingBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Besides the base handling, clears isLogin so the next camera frame can try again, and hides
     * the loading dialog opened before booking.
     */
    override fun requestError(baseException: BaseException?) {
        super.requestError(baseException)
        hideLoading()
        isLogin = false
        if(baseException != null && baseException.e is ResultException){
            val exception = baseException.e as ResultException
            when(exception.errCode){
                // Error code 2004 shows the server's message, or the localised no-match text when
                // that message is null or empty.
                2004 -> {
                    val msg = exception.msg
                    val errMsg = if (msg.isNullOrEmpty()) {
                        LanguageManager.getInstance().getValueByKey("key_face_no_match")
                    } else {
                        msg
                    }
                    showTextTip(errMsg)
                }
                else ->{
                    // Other result errors show the no-match tip only when the exception id is 120;
                    // any other id leaves the tip unchanged.
                    if(baseException.id == 120){
                        showTextTip(
                            StringUtil.getStringNotNull(LanguageManager.getInstance()
                                .getValueByKey("key_face_no_match")))
                    }
                }
            }
        }
    }


    /**
     * Starts the preview with the current camera source. On IOException the source is released and
     * nulled, so the next createCameraSource builds a new one.
     */
    private fun startCameraSource() {
        cameraSource?.let {
            try {
                mBinding.previewView.start(cameraSource, mBinding.graphicOverlay)
            } catch (e: IOException) {
                Log.e(TAG, "Unable to start camera source.", e)
                it.release()
                cameraSource = null
            }
        }
    }

    /**
     * The camera is rebuilt and restarted here only while the face panel clFaceOpen is visible.
     */
    override fun onResume() {
        super.onResume()
        isAppOnForeground = false
        if (mBinding.clFaceOpen.visibility == View.VISIBLE) {
            createCameraSource()
            startCameraSource()
        }
    }


    override fun onStop() {
        super.onStop()
        isAppOnForeground = true
        mBinding.previewView.stop()
    }

    /**
     * Detaches the face listener before releasing the preview so that late detector callbacks do
     * not reach this finishing activity; it also cancels the timeout timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        faceDetectorProcessor?.setFaceListener(null)
        mBinding.previewView?.release()
        timer?.cancel()
    }

    /**
     * Builds the meeting title from the recognised user. For example, userName "Ann" and position
     * "PM" give "Ann/PM", and an empty position gives "Ann". The result is inserted into the
     * localised format text.
     */
    internal fun getSendTitle(currentChild: RecognitionRes?): String {
        val job = currentChild?.position?.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: ""
        return StringUtil.getStringNotNull(String.format(LanguageManager.getInstance().getValueByKey("key_initiated_meetings_send"),(currentChild?.userName ?: "") + job))
    }


    /**
     * Draws the view as currently laid out into a new ARGB bitmap of the view's own width and
     * height. Bitmap.createBitmap throws if either size is zero, so the view must already be
     * measured.
     */
    internal fun getViewBitMap(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        v.draw(canvas)
        canvas.save()
        return bitmap
    }

    /**
     * Returns true only when the points of every contour type from 1 to 15 lie inside the circle.
     * It stops at the first contour that fails.
     */
    fun isInCircle(face: Face, circleCenter: PointF, radius: Double): Boolean {
        var isInCircle = true
        for (i in 1..<16) {
            isInCircle = paintContour(i, face, circleCenter, radius)
            if (!isInCircle) {
                return false
            }
        }
        return isInCircle
    }

    /**
     * A contour that is missing or has no points counts as a failure. Because of this, a face
     * needs contours enabled in the detector options to pass at all.
     */
    private fun paintContour(contourType: Int, face: Face, center: PointF, radius: Double): Boolean {
        val contour = face.getContour(contourType)
        val faceAbsoluteContour = contour?.points ?: return false
        if (faceAbsoluteContour.isEmpty()) return false
        for (point in faceAbsoluteContour) {
            val isInCircle = isPointInCircle(point, center, radius)
            if (!isInCircle) {
                return isInCircle
            }
        }
        return true
    }

    /**
     * Compares the squared distance with the squared radius, so no square root is needed, and
     * points on the boundary count as inside. For example, with centre (200,200) and radius 200,
     * the point (380,300) gives 180²+100²=42400 > 40000, so it is outside.
     */
    private fun isPointInCircle(point: PointF, center: PointF, radius: Double): Boolean {
        return (point.x - center.x).toDouble().pow(2.0) + (point.y - center.y)
            .toDouble().pow(2.0) <= radius.pow(2.0)
    }

    /**
     * Reuses an existing camera source but creates a new detector processor and listener on each
     * call, then attaches that processor to the source.
     */
    private fun createCameraSource() {

        if (cameraSource == null) {
            cameraSource = CameraSource(this, mBinding.graphicOverlay)
        }
        // front camera
        cameraSource?.setFacing(1)
        faceDetectorProcessor = FaceDetectorProcessor(this, getFaceDetectorOptions())
        faceDetectorProcessor?.setFaceListener(object : FaceDetectorProcessor.FaceListener{
            override fun onSuccess(
                originalCameraImage: Bitmap?,
                data: ByteBuffer?,
                frameMetadata: FrameMetadata,
                rotationDegrees: Int,
                face: List<Face>?
            ) {

                // With no face, the else branch shows a throttled "face inside" tip instead of
                // starting an attempt.
                if ((face?.size ?: 0) > 0) {
                    if (isDestroyed || isFinishing){
                        return
                    }
                    if(isLogin){
                        return
                    }
                    // The flag is set before any asynchronous work, so the frames that follow are
                    // ignored until a path below clears it.
                    isLogin = true
                    if(data==null){
                        isLogin = false
                        return
                    }
                    // d stays null when the NV21 frame cannot be converted to JPEG, and the check
                    // after this block clears isLogin in that case.
                    val d: Task<*>?  = BitmapUtils.NV21ToJpeg(data, frameMetadata)?.let {
                        val k = BitmapUtils.createScaledBitmap(it)
                        // The scaled frame is shown in the avatar view. The view is then drawn
                        // into a bitmap, so the image that is detected again and sent has the
                        // view's dimensions.
                        mBinding.ivPersonAvatar.setImageBitmap(k)
                        val bitMapView = mBinding.ivPersonAvatar
                        val bitMap = getViewBitMap(bitMapView)
                        val image = InputImage.fromBitmap(bitMap, 0)
                        faceDetectorProcessor?.detectImage(image)?.addOnSuccessListener { faces->
                            if (faces.isNullOrEmpty()){
                                isLogin = false
                            }else{
                                // The circle is centred on the image, and its radius is half the
                                // image width. For a 400×400 image, the centre is (200,200) and
                                // the radius is 200.
                                val isInCircle = isInCircle(
                                    faces.get(0),
                                    PointF(image.width / 2f, image.height / 2f),
                                    image.width / 2.0
                                )
                                if (isInCircle) {
                                    mBinding.tvFaceTip.text =
                                        StringUtil.getStringNotNull(getString(com.dormenia.conference.android.base.R.string.face_recognition))
                                    // Resetting currentTime here also suppresses other tips for
                                    // one second after recognition starts.
                                    currentTime = System.currentTimeMillis()
                                    val recognitionReq = RecognitionReq()
                                    // The view bitmap is scaled again and Base64-encoded as the
                                    // recognition payload, along with the logged-in session id.
                                    recognitionReq.image =BitmapUtils.bitmapToBase64(BitmapUtils.createScaledBitmap(bitMap))
                                    recognitionReq.sessionId =AppLocalData.getInstance().loginUserInfo?.sessionId
                                    viewModel.recognitionFace(recognitionReq).observe(this@FaceMeetingActivity){ bean->
                                        if(bean?.userId!=null){
                                            val addMeetingInfo = AddMeetingInfo()
                                            // Times are in seconds. A begin time T gives an end
                                            // time T+3600, which is a one-hour meeting owned by
                                            // the recognised user.
                                            addMeetingInfo.beginTime = System.currentTimeMillis() / 1000
                                            addMeetingInfo.endTime = (addMeetingInfo.beginTime ?: 0L) + 3600
                                            bean.userId?.let { addMeetingInfo.ownerId  = it }
                                            addMeetingInfo.sessionId=AppLocalData.getInstance().loginUserInfo?.sessionId

                                            addMeetingInfo.inviteOutside = false
                                            addMeetingInfo.quickStart = true
                                            addMeetingInfo.minutesWay = 0
                                            addMeetingInfo.meetingImage = 0
                                            addMeetingInfo.location = ""
                                            addMeetingInfo.title = getSendTitle(bean)
                                            // The loading dialog stays up through booking and
                                            // joining. It is hidden in the join callback, in the
                                            // missing-meetingId branch, or in requestError.
                                            showLoadingDialog()
                                            viewModel.orderMeeting(addMeetingInfo).observe(this@FaceMeetingActivity
                                            ){ res->
                                                res.meetingId?.let {
                                                    // The session id falls back to an empty string. The
                                                    // device MAC address is sent as deviceNum only when
                                                    // no logged-in user info exists.
                                                    viewModel.joinMeeting(
                                                        AppLocalData.getInstance().loginUserInfo?.sessionId
                                                            ?: "", meetingId = it,
                                                        nameInMeeting = AppLocalData.getInstance().loginUserInfo?.userInfo?.userName,
                                                        deviceNum =
                                                        if(AppLocalData.getInstance().loginUserInfo == null) {
                                                            SystemUtil.getMacAddress(this@FaceMeetingActivity)
                                                        } else {
                                                            null
                                                        }).observe(this@FaceMeetingActivity) {
                                                        loadingDialog?.hideDialog()

                                                        // When the returned meeting info does not allow
                                                        // joining, the screen stays open and the flag is
                                                        // cleared for another attempt.
                                                        if (!DigiPeopleUtil.joinMeetingAble(
                                                                meetingInfo = it.meetingInfo)
                                                        ) {
                                                            isLogin = false
                                                            return@observe
                                                        }
                                                        AppLocalData.getInstance()
                                                            .saveMeetingName(AppLocalData.getInstance().loginUserInfo?.userInfo?.userName)
                                                        AppLocalData.getInstance()
                                                            .saveMeetingNumber(it.meetingInfo?.meetingId)
                                                        // The meeting name and number are saved before
                                                        // UnityActivity is launched with the user, meeting
                                                        // id, meeting info and custody extras.
                                                        startActivity?.launch(getIntentWithParam(
                                                                UnityActivity::class.java,
                                                                this@FaceMeetingActivity
                                                            ) {
                                                                putExtra(
                                                                    "user_info",
                                                                    AppLocalData.getInstance().loginUserInfo
                                                                )
                                                                putExtra(
                                                                    "meeting_id",it.meetingInfo?.meetingId)
                                                                putExtra("meeting_info", it.meetingInfo)
                                                                putExtra(
                                                                    "have_custody",
                                                                    it.haveCustody
                                                                )

                                                            })
                                                        // Returns the original request type with RESULT_OK
                                                        // to the caller, then closes this screen.
                                                        val intent = Intent()
                                                        intent.putExtra("request_login",requestType)
                                                        setResult(RESULT_OK,intent)
                                                        finish()
                                                        isLogin = false
                                                    }
                                                } ?: run {
                                                    loadingDialog?.hideDialog()
                                                    isLogin = false
                                                }
                                            }
                                        }else{
                                            // A recognition result without a userId is treated as
                                            // an unknown face.
                                            showTextTip(
                                                StringUtil.getStringNotNull(LanguageManager.getInstance()
                                                    .getValueByKey("key_face_no_match")))

                                            isLogin = false
                                        }
                                    }

                                } else {
                                    // A face with any contour point outside the circle gets the
                                    // "face inside" tip and can retry on a later frame.
                                    val errMsg =getString(com.dormenia.conference.android.base.R.string.face_inside)
                                    showTextTip(
                                        errMsg
                                    )
                                    isLogin = false

                                }
                            }
                        }?.addOnFailureListener {
                            isLogin = false
                        }
                    }

                    if (d==null){
                        isLogin = false
                    }

                }else{
                    val errMsg = StringUtil.getStringNotNull(LanguageManager.getInstance()
                        .getValueByKey("key_face_inside"))
                    showTextTip(
                        errMsg
                    )
                }
            }
        })
        // The processor is attached as the frame processor, so each camera frame reaches the
        // listener above.
        cameraSource?.setMachineLearningFrameProcessor(faceDetectorProcessor as VisionImageProcessor)
    }

    /**
     * Ignores a message when less than 1000 ms have passed since currentTime, so rapid frame
     * results do not flicker the tip.
     */
    fun showTextTip(msg: String) {
        if (System.currentTimeMillis() - currentTime > 1000) {
            mBinding.tvFaceTip.text = StringUtil.getStringNotNull(msg)
            currentTime = System.currentTimeMillis()
        }
    }

    /**
     * CONTOUR_MODE_ALL is required by the circle check. Faces smaller than 0.1 of the image are
     * ignored, and tracking is turned on.
     */
    private fun getFaceDetectorOptions(): FaceDetectorOptions {
        val faceDetectorOptions = FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(0.1f)
        faceDetectorOptions.enableTracking()

        return faceDetectorOptions.build()
    }

    /**
     * Reads the request type, wires the close button, and starts the timeout timer before the
     * camera.
     */
    override fun initData() {
        super.initData()
        requestType = intent.getIntExtra("request_login",-1)
        immerseChange(R.color.white)
        mBinding.ivClose.setOnClickListener {
            finish()
        }

        createTimer()
        createCameraSource()
        startCameraSource()

    }

    /**
     * Cancels any running schedule and resets the count. A new Timer is created only when the
     * field is null, which the timeout path ensures before its retry.
     */
    private fun createTimer() {
        timer?.cancel()
        timeCount = 0
        if (timer == null) {
            timer = Timer()
        }
        // Runs every 1000 ms with no initial delay on the Timer's own thread, not on the main
        // thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (!isAppOnForeground) {
                    timeCount++
                }
                // After 30 counted ticks, which is about 30 seconds while resumed, attempts are
                // blocked and the timer is dropped.
                if (timeCount >= 30) {
                    isLogin = true
                    timer?.cancel()
                    timer = null
                    // The popup must be built on the main looper because this task runs on the
                    // Timer thread.
                    Handler(Looper.getMainLooper()).post {
                        // The popup cannot be dismissed by touch or back press, so the user must
                        // choose one of its two buttons.
                        XPopup.Builder(this@FaceMeetingActivity)
                            .autoDismiss(false)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(
                                CommonOnePopup(
                                    this@FaceMeetingActivity,
                                    StringUtil.getStringNotNull(LanguageManager.getInstance()
                                        .getValueByKey("key_faces_not_recognized")),
                                    StringUtil.getStringNotNull(LanguageManager.getInstance()
                                        .getValueByKey("key_home_try")),
                                    mOnClickListener = { v: View? ->
                                        when (v?.id) {
                                            // The right button clears the count and the flag, then
                                            // starts a fresh timer, which is created anew because
                                            // the field was set to null above.
                                            R.id.tv_right_button -> {
                                                timeCount = 0
                                                isLogin = false
                                                createTimer()
                                            }
                                            // The left button leaves the screen without setting a
                                            // result.
                                            R.id.tv_left_button ->{
                                                finish()
                                            }
                                        }
                                    }
                                )

                            ).show()
                    }

                }
            }
        }, 0, 1000)

    }

    /**
     * Supplies FaceMeetingModel as the class for this activity's view model.
     */
    override fun providerVMClass(): Class<FaceMeetingModel>? {
        return FaceMeetingModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return false
    }

}
