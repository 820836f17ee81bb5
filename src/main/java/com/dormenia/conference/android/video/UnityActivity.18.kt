package com.dormenia.conference.android.video

import android.opengl.GLES31
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.user.LoginActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.manager.CaptionManager
import com.dormenia.conference.android.video.util.AIDigitalPeopleVideoHelper
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.symeren.rtcenginekit.api.KLRTCEngine
import java.io.File
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
    lateinit var mBinding: ActivityMeetingChatBinding

    private var backgroundPath: String? = null

    private var isUnityInited = false // unity是否被初始化】

    private var isOpenCaption = false//是否在展示字幕

    //AI人播放变量
    private var pixelBuffer: ByteBuffer? = null
    private var pixelData: ByteArray? = null

    private var captureTipsId: String? = null//用于做提示

    private var timer: Timer? = null//防止来字幕后卡主没有换新状态
    var isOpenCamera = false//是否开启了本地摄像头

    private val periodTime = 5 * 1000L


    private fun getServiceTime() {
        viewModel.serviceTime.observe(this) {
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

    private var durationTimer: CountDownTimer? = null

    private var currentTime = 0L
    private var currentTimeLast = 0L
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
                LiveEventBus.get("meet_duration_key").post(duration)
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


    var meetingImageType: Int = 3 // 1 专属背景 2自定义场景 3数字人模式


    var isAppOnForeground = false//应用是否在前台


    override fun tokenInvalid() {
        super.tokenInvalid()
        startActivity?.launch(getIntentWithParam(LoginActivity::class.java, this) {})

        AppLocalData.getInstance().logout()
        // Other processes are told too, so they can also react to the invalid token.
        LiveEventBus.get("meet_push_key")
            .postAcrossProcess("tokenInvalid")
        finish()
    }

    fun getAIDigitalPeopleVideoFrameData(index: Int): ByteArray {
        return AIDigitalPeopleVideoHelper.getFrameData(index)
    }

    fun getAIDigitalPeopleVideoFrameDataAddress(index: Int): String {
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

    private var currentSpeckUserId: String? = null

    private val containerMap = HashMap<String, RelativeLayout>()
    fun setInspireBgRlVisit() {
        //重置灵犀先前状态
        //判断当前是不是有人分享屏幕会议，有人分享屏幕会议没有灵犀
        val hasShareUserId = meeterUtil.getShareScreenItem()


        //所有人循环遍历
        meeterUtil.allList.forEach { conferencePersonInfo ->
            if (meeterUtil.inspiredUseId == conferencePersonInfo.userId
                && (conferencePersonInfo.isPersonOpenAudio) && (hasShareUserId == null) && !viewModel.isShareFile()
            ) {
                ItemViewUtil.setItemInspireBgRlVisit(containerMap[conferencePersonInfo.userId], View.VISIBLE)

                // Not reset when no one matches, so it keeps the previous speaker.
                currentSpeckUserId = conferencePersonInfo.userId
            } else {
                ItemViewUtil.setItemInspireBgRlVisit(containerMap[conferencePersonInfo.userId], View.GONE)
            }
        }
    }

    private var virtualHumanUrl = "DigitalHuman_1"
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

    private var meetingBeginTime: Long = 0
    private var meetingInfo: MeetingDetailInfo? = null
    override fun saveUnityLogMsg(logMsg: String) {
        LogUtils.log("UnityLog：unity内部设置的日志：$logMsg")
    }
    override fun showUnityLogMsg(logMsg: String) {
        saveUnityLogMsg(logMsg)
    }

    private var isVideoVirtual = false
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

    lateinit var meeterUtil: MeeterListUtil
    val mHandler = Handler(Looper.getMainLooper())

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
    fun setBackground(bg: String) {
        println("setBackground--->$bg")
        // Stored first, so a later setBackground() call in mode 2 reapplies it.
        this.backgroundPath = bg
        setBackground()
    }

    var mRTCEngine: KLRTCEngine? = null

    companion object {
        /**
         * Companion state is shared by every instance in the process.
         */
        private var isOtherUserShare = false
        private var ishare = false
    }
}
