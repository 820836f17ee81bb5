/*
 * Runs a voiceprint registration screen: it checks ambient noise through the RTC engine's
 * microphone, then records two fixed-length clips and hands them to the view model for upload. A
 * one-second Timer started in initData drives noise detection. It reads the running energy sum
 * that RTCEngineCallback builds from local audio frames and compares calculateSNR against kMaxSnr,
 * posting UI changes to mHandler on the main looper. A second Timer in startRecordTime counts
 * recording seconds, and currentStep decides whether a finished clip leads to the second recording
 * or to getUploadUrl. Server errors come back through requestError, and canBack decides whether
 * leaving needs a confirmation popup.
 */
package com.dormenia.conference.android.user

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.user.databinding.ActivityVoiceRegisterBinding
import com.dormenia.conference.android.user.viewmodel.VoiceRegisterModel
import com.lxj.xpopup.XPopup
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCEngineCallback
import com.symeren.rtcenginekit.api.KLRTCPCMAudioFrame
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.nio.ByteOrder
import java.nio.file.Paths
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.sqrt

class VoiceRegisterActivity : BaseViewModelActivity<VoiceRegisterModel>() {
    /**
     * Engine singleton obtained in initRTC; while the microphone is open it feeds frames to
     * mRTCEngineCallback, and it writes recordings to files.
     */
    private var mRTCEngine: KLRTCEngine? = null
    private var mRTCEngineCallback: RTCEngineCallback? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * True while a noise-detection window is running; only then does the detection timer advance
     * mCount.
     */
    private var mOpenMicrophone = false
    /**
     * Seconds elapsed in the current detection window; a detection runs when it reaches 3, so each
     * attempt spans three ticks of the one-second timer.
     */
    private var mCount = 0
    /**
     * Upper bound for a passing calculateSNR result; for example 65 passes and 94 fails.
     */
    private var kMaxSnr = 70
    /**
     * Main-looper handler; Timer tasks run on a background thread and post their view changes
     * through it.
     */
    var mHandler = Handler(Looper.getMainLooper())
    /**
     * Detection attempts since the last reset; at 3 the detection timer does nothing until
     * openMicrophone or resetAllUi sets it back to 0.
     */
    private var mOpenMicrophoneCount = 0

    private var timerRecord: Timer? = null
    private var timerTaskRecord: TimerTask? = null

    /**
     * Length of each recording in seconds; startRecordTime stops the clip when mRecordCount
     * reaches it.
     */
    private var mTimeLength = 20
    /**
     * Seconds counted in the current recording; reset when a clip ends and in resetAllUi.
     */
    private var mRecordCount = 0
    /**
     * 1 while recording the first clip (record0.wav) and 2 for the second (record1.wav).
     * startRecordTime sets it to 2 after any finished clip, and resetAllUi and the 127/125 error
     * branches put it back to 1.
     */
    var currentStep = 1

    /**
     * Path of the clip being recorded, set when recording starts.
     */
    private var filePath: String? = null
    var file: File? = null
    /**
     * Recording paths without duplicates; only two file names are ever used, so it holds at most
     * two entries.
     */
    var filePathList = ArrayList<String>()
    lateinit var mBinding: ActivityVoiceRegisterBinding
    /**
     * False from the start of noise detection until a result screen is shown; while false, the
     * back key and close button ask for confirmation instead of finishing.
     */
    var canBack: Boolean = true
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityVoiceRegisterBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Handles failed requests. Ids 127 and 125 run identical branches that pass the recording
     * directory to deleteFile, reset to step 1 and show the failure result with a re-record
     * button. Id 124 also calls deleteFile but shows the voice-error panel inside step 2 without
     * changing currentStep. Any other id only gets the toast below.
     */
    override fun requestError(exception: BaseException?) {
        super.requestError(exception)
        when (exception?.id) {
            127 -> {
                deleteFile()
                // Back to the first clip, so the next press of ivPressRecord writes record0.wav
                // again.
                currentStep = 1
                mBinding.clStep1.visibility = View.GONE
                mBinding.clStep2.visibility = View.GONE
                mBinding.clRegisterResult.visibility = View.VISIBLE
                // A result screen is now showing, so leaving no longer needs confirmation.
                canBack = true
                mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                mBinding.tvRegisterResultTip.setText(
                    LanguageManager.getInstance()
                        .getValueByKey("key_voiceprint_register_fail_re-record")
                )
                mBinding.tvSamePersonTip.setText("")
                mBinding.tvRegisterResultTip.setTextColor(
                    ResourceUtil.getColor(
                        this, R.color.color_FD7D23
                    )
                )
            }
            125 -> {
                deleteFile()
                currentStep = 1
                mBinding.clStep1.visibility = View.GONE
                mBinding.clStep2.visibility = View.GONE
                mBinding.clRegisterResult.visibility = View.VISIBLE
                canBack = true
                mBinding.ivRegisterResultIcon.setImageResource(R.drawable.icon_voice_result_fail)
                mBinding.clAgainRegisterResult.visibility = View.VISIBLE
                mBinding.tvRegisterResultTip.setText(
                    LanguageManager.getInstance()
                        .getValueByKey("key_voiceprint_register_fail_re-record")
                )
                mBinding.tvSamePersonTip.setText("")
                mBinding.tvRegisterResultTip.setTextColor(
                    ResourceUtil.getColor(
                        this, R.color.color_FD7D23
                    )
                )
            }
            124 -> {
                deleteFile()
                mBinding.clStep1.visibility = View.GONE
                mBinding.clStep2.visibility = View.VISIBLE
                mBinding.clVoiceStep1.visibility = View.GONE
                mBinding.clVoiceStep2.visibility = View.GONE
                mBinding.clVoiceError.visibility = View.VISIBLE
                mBinding.clRegisterResult.visibility = View.GONE
            }
        }
        (exception?.e as? ResultException)?.let {
            it.msg?.let { msg ->
                if (msg.isNotEmpty()) {
                    ToastUtils.show(msg)
                }
            }
        }
    }

    /**
     * Consumes the back key. During detection or recording (canBack false) it opens the exit
     * confirmation; otherwise it finishes at once. Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canBack)
                backActivity()
            else
                finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Shows a confirmation popup that closes the screen only when its right button is tapped; the
     * guard makes it do nothing when canBack is true.
     */
    private fun backActivity() {
        if (!canBack) {
            var mCommonTwoPopup = CommonTwoPopup(
                this,
                message = LanguageManager.getInstance()
                    .getValueByKey("key_voiceprint_exit_confirm"),
                cancelStr = LanguageManager.getInstance()
                    .getValueByKey("key_cancel"),
                confirmStr = LanguageManager.getInstance()
                    .getValueByKey("key_confirm"),
                onClickListener = {
                    if (it?.id == R.id.tv_right_button) {
                        finish()
                    }
                })
            // Outside touches and the back key cannot dismiss the popup, so the user must choose
            // one of its buttons.
            XPopup.Builder(mCommonTwoPopup.context)
                .autoDismiss(false)//点击内容区域是否完全消失  默认true 全部消失 false 执行确定按钮的操作，取消按钮执行反方向的动画隐藏弹框，弹框无消失
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(mCommonTwoPopup)
                .show()
        }

    }

    /**
     * Builds cacheDir/rtcsdk/fileName, using java.nio Paths on API 26 and above and string
     * concatenation below; both give the same path. An existing file at that path is deleted so
     * the engine does not find an old recording there. The directory itself is not created here.
     */
    private fun createFilePath(fileName: String): String {
        val aFile: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Paths.get(cacheDir.absolutePath, "rtcsdk", fileName).toFile()
        } else {
            File(cacheDir.absolutePath + "/rtcsdk/" + fileName)
        }
        if (aFile.isFile && aFile.exists()) {
            aFile.delete()
        }
        return aFile.absolutePath
    }

    /**
     * Passes the rtcsdk cache directory to FileUtil.clearZip; that directory also holds the
     * recordings, the engine log and minidumps. It is called on the failures in requestError and
     * in resetAllUi.
     */
    fun deleteFile() {
        val aFile: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Paths.get(cacheDir.absolutePath, "rtcsdk").toFile()
        } else {
            File(cacheDir.absolutePath + "/rtcsdk")
        }
        FileUtil.clearZip(aFile.absolutePath)
    }

    /**
     * Gets the engine singleton, points its log and minidump output at cacheDir/rtcsdk,
     * initializes it with this activity and installs RTCEngineCallback to receive local audio
     * frames. It must run before any microphone or recording call, which is why initData calls it
     * first.
     */
    private fun initRTC() {
        mRTCEngine = KLRTCEngine.getInstance()

        val config = KLRTCEngine.Config()
        config.setServerHostName("")

        var aFile: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Paths.get(cacheDir.absolutePath, "rtcsdk").toFile()
        } else {
            File(cacheDir.absolutePath + "/rtcsdk")
        }
        // The directory goes to FileUtil.clearZip before the engine is configured to write logs
        // into it.
        FileUtil.clearZip(aFile.absolutePath)

        config.setLogDir(aFile.absolutePath)
        config.setLogLevel(1)

        mRTCEngine?.initialize(this, config)

        // A new callback starts with zero totals, so the first detection counts only frames
        // received from here on.
        mRTCEngineCallback = RTCEngineCallback()
        mRTCEngine?.setCallback(mRTCEngineCallback)
        mRTCEngine?.setMinidumpDirPath(aFile.absolutePath)
    }

    /**
     * Restarts the whole flow from noise detection after a failed result. It clears the counters
     * and the callback's accumulated energy, then reopens the microphone so the detection timer
     * counts again. It also shows step 1, with the recording panel back in its start state.
     */
    private fun resetAllUi() {
        mCount = 0
        mRecordCount = 0
        currentStep = 1
        // Together with mOpenMicrophoneCount zeroed below, this lets the detection timer resume
        // counting on its next tick.
        mOpenMicrophone = true
        canBack = false
        mOpenMicrophoneCount = 0
        // Drops energy gathered before the reset, so the next SNR reflects only new audio.
        mRTCEngineCallback?.clearData()
        mRTCEngine?.openMicrophone()

        mBinding.clStep2.visibility = View.GONE
        mBinding.clRegisterResult.visibility = View.GONE
        mBinding.clStep1.visibility = View.VISIBLE

        mBinding.clCheckLayoutTip.visibility = View.VISIBLE
        mBinding.tvCheckTip.setText(
            LanguageManager.getInstance()
                .getValueByKey("key_noise_detection")
        )
        mBinding.vrVoiceAni.visibility = View.VISIBLE
        mBinding.clBeginRegister.visibility = View.GONE
        mBinding.tvUnregisterTip.visibility = View.GONE
        mBinding.clRegisterAgain.visibility = View.GONE
        mBinding.clHadRegister.visibility = View.GONE


        //第二步骤
        mBinding.clVoiceStep1.visibility = View.VISIBLE
        mBinding.clRecordingStart.visibility = View.VISIBLE
        mBinding.clVoiceStep2.visibility = View.GONE
        mBinding.clVoiceError.visibility = View.GONE
        mBinding.clProgressLayout.visibility = View.GONE

        mBinding.ivPressRecord.visibility = View.VISIBLE
        mBinding.pbUpload.visibility = View.GONE
        mBinding.cpProgress.visibility = View.VISIBLE
        mBinding.tvTime.visibility = View.VISIBLE
        mBinding.tvClickRecord.setText(
            LanguageManager.getInstance()
                .getValueByKey("key_button_start_record")
        )
        mBinding.viewGradient.visibility = View.VISIBLE
        deleteFile()
    }

    /**
     * Sets up the screen once. It creates the engine and picks the start or already-registered
     * layout from the stored voiceRegistStatus. It then wires the buttons and, last, starts the
     * one-second detection timer.
     */
    override fun initData() {
        super.initData()
        immerseChange(R.color.transparent)
        initRTC()
        // Missing user info, or any status other than 1, counts as not registered.
        val isRegister =
            AppLocalData.getInstance().loginUserInfo?.userInfo?.voiceRegistStatus == 1
        if (!isRegister) {
            mBinding.clBeginRegister.visibility = View.VISIBLE
            mBinding.tvBeginRegister.text = LanguageManager.getInstance()
                .getValueByKey("key_begin_voice_registered")
            mBinding.tvUnregisterTip.visibility = View.VISIBLE
            mBinding.clCheckLayoutTip.visibility = View.GONE
            mBinding.vrVoiceAni.visibility = View.GONE
            mBinding.clRegisterAgain.visibility = View.GONE
            mBinding.clHadRegister.visibility = View.GONE
        } else {
            mBinding.clBeginRegister.visibility = View.GONE
            mBinding.tvUnregisterTip.visibility = View.GONE
            mBinding.clCheckLayoutTip.visibility = View.GONE
            mBinding.vrVoiceAni.visibility = View.GONE
            mBinding.clRegisterAgain.visibility = View.VISIBLE

            mBinding.clHadRegister.visibility = View.VISIBLE
            mBinding.ivHadRegister.setImageResource(R.drawable.icon_register_success)
            mBinding.tvHadRegister.setText(
                LanguageManager.getInstance().getValueByKey("key_voiceprint_registered")
            )
            mBinding.tvHadRegister.setTextColor(ResourceUtil.getColor(this, R.color.color_333333))
        }
        // The gradient overlay hides once scrollY reaches child height minus viewport height; for
        // example, with a 1500 child and a 1000 viewport it hides from scrollY 500.
        mBinding.nesView.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            //判断是否滚动到底部
            if (scrollY >= v.getChildAt(0)
                    .getMeasuredHeight() - v.getMeasuredHeight()
            ) {
                mBinding.viewGradient.visibility = View.GONE
            } else {
                mBinding.viewGradient.visibility = View.VISIBLE
            }

        }
        mBinding.clAgainRegisterResult.setOnClickListener {
            resetAllUi()
        }
        //声音输入异常再次注册
        mBinding.clVoiceInvalidAgainRegister.setOnClickListener {
            resetAllUi()
        }
        // Same rule as onKeyDown: confirmation only while canBack is false.
        mBinding.ivClose.setOnClickListener {
            if (!canBack)
                backActivity()
            else
                finish()
        }
        // Both start buttons go through the RECORD_AUDIO permission check, which then starts noise
        // detection.
        mBinding.clBeginRegister.setOnClickListener {
            checkFilePermission()
        }
        mBinding.clRegisterAgain.setOnClickListener {
            checkFilePermission()
        }
        // Returns to the first recording panel and asks the view model for the next contents;
        // VoiceRegisterContentCallback handles the result.
        mBinding.clConRegister.setOnClickListener {
            mBinding.clVoiceStep1.visibility = View.VISIBLE
            mBinding.clVoiceStep2.visibility = View.GONE
            mBinding.clRecordingStart.visibility = View.VISIBLE
            mBinding.tvClickRecord.visibility = View.VISIBLE

            mBinding.ivPressRecord.visibility = View.VISIBLE
            mBinding.tvClickRecord.setText(
                LanguageManager.getInstance()
                    .getValueByKey("key_button_start_record")
            )
            mBinding.clProgressLayout.visibility = View.GONE
            viewModel.getNextContents(AppLocalData.getInstance().loginUserInfo?.sessionId)
                .observe(this, VoiceRegisterContentCallback(this)::invoke)
        }

        // Starts one clip: hides the record button, starts the seconds counter, and records to
        // record0.wav in step 1 or record1.wav in step 2.
        mBinding.ivPressRecord.setOnClickListener {
            mBinding.ivPressRecord.visibility = View.GONE

            mBinding.clProgressLayout.visibility = View.VISIBLE
            LanguageManager.getInstance()
                .getValueByKey("key_person")
            mBinding.tvClickRecord.setText(
                LanguageManager.getInstance()
                    .getValueByKey("key_voiceprint_recording")
            )
            // The counter starts before the engine call, and startRecordTime, not this listener,
            // stops the clip after mTimeLength seconds.
            startRecordTime()

            var mFilePath = if (currentStep == 1) {
                createFilePath("record0.wav")
            } else {
                createFilePath("record1.wav")
            }
            filePath = mFilePath
            if (mFilePath.isNotEmpty()) {
                // Re-recording the same step reuses its path, so the list keeps one entry per
                // step.
                if (!filePathList.contains(mFilePath))
                    filePathList.add(mFilePath)
                mRTCEngine?.openMicrophone()
                mRTCEngine?.startRecordingVoiceToFile(mFilePath)
            }
        }

        // Requests replacement contents; VoiceRegisterContentCallbackAlt handles the result.
        mBinding.clChangeLayout.setOnClickListener {
            viewModel.changeContents(AppLocalData.getInstance().loginUserInfo?.sessionId)
                .observe(this, VoiceRegisterContentCallbackAlt(this)::invoke)
        }
        // Noise-detection loop on a background thread: first tick after 1 s, then every second.
        // Each detection window lasts three ticks while mOpenMicrophone is true, and at the third
        // tick the window closes and calculateSNR is read. Example: openMicrophone at 0 s gives
        // mCount 1, 2, 3 at 1, 2 and 3 s, so the first attempt runs at 3 s and
        // mOpenMicrophoneCount becomes 1.
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // After three attempts the loop idles until the attempt counter is reset.
                if (mOpenMicrophoneCount >= 3) {
                    return
                }
                if (mOpenMicrophone) {
                    mCount++
                }
                if (mCount >= 3) {
                    // Stops counting until the main-thread result below decides whether to retry.
                    mOpenMicrophone = false
                    mCount = 0
                    (mRTCEngineCallback)?.let {
                        mOpenMicrophoneCount++
                        val snr: Int = it.calculateSNR()
                        mHandler.post {
                            // Pass: the microphone closes, the pass message shows, and
                            // readContents loads the recording contents. The start time taken here
                            // goes to VoiceRegisterStepTwoCallback.
                            if (snr <= kMaxSnr) {
                                mRTCEngine?.closeMicrophone()
                                val start = System.currentTimeMillis()
                                mBinding.clBeginRegister.visibility = View.GONE
                                mBinding.clRegisterAgain.visibility = View.GONE
                                mBinding.clCheckLayoutTip.visibility = View.GONE
                                mBinding.vrVoiceAni.visibility = View.GONE
                                mBinding.tvUnregisterTip.visibility = View.GONE
                                mBinding.clHadRegister.visibility = View.VISIBLE

                                mBinding.ivHadRegister.setImageResource(R.drawable.icon_check_sucess)
                                mBinding.tvHadRegister.setText(
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_noise_detection_pass")
                                )
                                mBinding.tvHadRegister.setTextColor(
                                    ResourceUtil.getColor(
                                        this@VoiceRegisterActivity, R.color.color_165DFF
                                    )
                                )
                                viewModel.readContents(
                                    AppLocalData.getInstance().loginUserInfo?.sessionId
                                )
                                    .observe(this@VoiceRegisterActivity, VoiceRegisterStepTwoCallback(start, this@VoiceRegisterActivity)::invoke)

                            } else {
                                // Fail: a new three-tick window begins. The callback's totals are
                                // not cleared, so the next SNR averages over all frames since the
                                // last clearData.
                                mCount = 0
                                mOpenMicrophone = true
                                // On the third failure it closes the microphone and shows the
                                // failure with a redetect button, which leads back through
                                // checkFilePermission and openMicrophone. Earlier failures only
                                // update the tip text.
                                if (mOpenMicrophoneCount >= 3) {
                                    mRTCEngine?.closeMicrophone()
                                    mHandler.post {
                                        mBinding.clBeginRegister.visibility =
                                            View.VISIBLE
                                        mBinding.tvBeginRegister.setText(
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_redetect")
                                        )
                                        mBinding.clRegisterAgain.visibility = View.GONE
                                        mBinding.clCheckLayoutTip.visibility = View.GONE
                                        mBinding.vrVoiceAni.visibility = View.GONE
                                        mBinding.tvUnregisterTip.visibility = View.GONE
                                        mBinding.clHadRegister.visibility = View.VISIBLE

                                        mBinding.ivHadRegister.setImageResource(R.drawable.icon_check_fail)
                                        mBinding.tvHadRegister.setText(
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_noise_detection_fail")
                                        )
                                        mBinding.tvHadRegister.setTextColor(
                                            ResourceUtil.getColor(
                                                this@VoiceRegisterActivity, R.color.color_FD7D23
                                            )
                                        )
                                    }
                                } else {
                                    mBinding.tvCheckTip.setText(
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_environmental_noise_detection")
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        timer?.scheduleAtFixedRate(timerTask, 1000, 1000)
    }

    /**
     * Counts recording seconds on a new Timer that ticks at once and then every second; it cancels
     * any previous record timer first, so only one counts. Each tick posts the progress percentage
     * and elapsed time. When mRecordCount reaches mTimeLength the clip stops: step 1 moves to the
     * second-clip panel, while step 2 switches to the uploading state and requests an upload URL.
     */
    private fun startRecordTime() {
        timerRecord?.cancel()
        timerTaskRecord?.cancel()
        timerRecord = null
        timerTaskRecord = null
        timerRecord = Timer()
        timerTaskRecord = object : TimerTask() {
            override fun run() {
                mRecordCount++
                //主线程
                mHandler.post {
                    // Integer division: 5 of 20 seconds gives 5 * 100 / 20 = 25.
                    mBinding.cpProgress.start(mRecordCount * 100 / mTimeLength)
                    mBinding.tvTime.setText(TimeUtils.secondsToHourMinute(mRecordCount))
                    // The first tick comes at 0 s, so the 20th tick, and the stop, come about 19 s
                    // after the start.
                    if (mRecordCount >= mTimeLength) {
                        cancelTimeTask()
                        mRecordCount = 0
                        if (currentStep == 2) {
                            mBinding.tvClickRecord.setText(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_voiceprint_registering")
                            )
                            mBinding.pbUpload.visibility = View.VISIBLE
                            mBinding.cpProgress.visibility = View.GONE
                            mBinding.tvTime.visibility = View.GONE
                            mRTCEngine?.closeMicrophone()
                            mRTCEngine?.stopRecordingVoiceToFile()

                            // The response goes to VoiceRegisterUploadUrlCallback.
                            viewModel.getUploadUrl(
                                AppLocalData.getInstance().loginUserInfo?.sessionId, 1
                            ).observe(this@VoiceRegisterActivity, VoiceRegisterUploadUrlCallback(this@VoiceRegisterActivity)::invoke)
                        } else {
                            mRTCEngine?.closeMicrophone()
                            mRTCEngine?.stopRecordingVoiceToFile()
                            mBinding.clVoiceStep2.visibility = View.VISIBLE
                            mBinding.clVoiceStep1.visibility = View.GONE
                        }
                        // Runs for both steps, so after the first clip the next record press
                        // writes record1.wav.
                        currentStep = 2
                    }
                }
            }
        }
        timerRecord?.scheduleAtFixedRate(timerTaskRecord, 0, 1000)
    }

    /**
     * Closes the microphone, stops any recording and destroys the engine singleton; after
     * mRTCEngine is nulled, further calls skip everything.
     */
    private fun destroyRTCEngine() {
        if (mRTCEngine != null) {
            mRTCEngine?.closeMicrophone()
            mRTCEngine?.stopRecordingVoiceToFile()
            KLRTCEngine.destroyInstance()
            mRTCEngine = null
        }
    }

    /**
     * Starts a noise-detection run. It marks the screen as busy, shows the detecting tip and
     * animation, and clears the accumulated audio energy and counters. It then opens the
     * microphone, so frames reach RTCEngineCallback while the timer counts the three-tick window.
     */
    private fun openMicrophone() {
        canBack = false
        mBinding.clCheckLayoutTip.visibility = View.VISIBLE
        mBinding.tvCheckTip.setText(
            LanguageManager.getInstance()
                .getValueByKey("key_noise_detection")
        )
        mBinding.vrVoiceAni.visibility = View.VISIBLE
        mBinding.clBeginRegister.visibility = View.GONE
        mBinding.tvUnregisterTip.visibility = View.GONE
        mBinding.clRegisterAgain.visibility = View.GONE
        mBinding.clHadRegister.visibility = View.GONE
        mRTCEngineCallback?.clearData()
        mCount = 0
        mOpenMicrophone = true
        mOpenMicrophoneCount = 0
        mRTCEngine?.openMicrophone()
    }

    /**
     * Stops the recording counter; when no record timer exists, the null-safe calls do nothing.
     */
    private fun cancelTimeTask() {
        timerRecord?.cancel()
        timerTaskRecord?.cancel()
        timerRecord = null
        timerTaskRecord = null
    }

    /**
     * Timers are cancelled first so no background tick posts new work. Then the engine is
     * destroyed, and pending posts on mHandler are removed so no queued UI update runs after
     * destruction.
     */
    override fun onDestroy() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
        cancelTimeTask()
        super.onDestroy()
        destroyRTCEngine()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Checks RECORD_AUDIO with EasyPermissions and, if it is missing, requests it with
     * XXPermissions. Detection starts only when the permission is already held or gets granted,
     * and a denial shows a toast.
     */
    private fun checkFilePermission() {
        if (EasyPermissions.hasPermissions(this, "android.permission.RECORD_AUDIO")) {
            openMicrophone()
        } else {
            XXPermissions.with(this).permission("android.permission.RECORD_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        openMicrophone()
                    }

                    override fun onDenied(deniedPermissions: MutableList<String>, doNotAskAgain: Boolean) {
                        ToastUtils.show("请打开录音权限")
                    }
                })
        }
    }

    override fun providerVMClass(): Class<VoiceRegisterModel> {
        return VoiceRegisterModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return false
    }


    /**
     * Receives local microphone frames from the engine, keeping a running sum of squared samples
     * and a sample count from which calculateSNR derives a level. All three methods are
     * synchronized on the instance, since the engine callback, the detection timer and the main
     * thread call them.
     */
    private class RTCEngineCallback : KLRTCEngineCallback {
        private var mTotalData: Long = 0
        private var mTotalChannel = 0
        private var mSizeTotal = 0

        private var frames: ArrayList<KLRTCPCMAudioFrame> = ArrayList()
        private var mPath: String? = null
        @Synchronized
        override fun onLocalAudioFrame(frame: KLRTCPCMAudioFrame): Boolean {
            frames.add(frame)
            val totalSamplesPerChannel = frame.samplesPerChannel * frame.numChannels
            mTotalChannel += totalSamplesPerChannel
            var dataTotal: Long = 0

            val data = frame.data.order(ByteOrder.LITTLE_ENDIAN)
            val totalShort = totalSamplesPerChannel
            mSizeTotal += totalShort
            for (i in 0 until totalShort) {
                val sample = data.short
                // Kotlin widens Short times Short to Int, and the largest square, (-32768)^2 =
                // 2^30, still fits.
                val temp: Int = sample * sample
                dataTotal += temp.toLong()
            }
            mTotalData += dataTotal
            return false
        }

        @Synchronized
        fun clearData() {
            mTotalData = 0
            mTotalChannel = 0
            mSizeTotal = 0
            frames.clear()
        }

        /**
         * Turns the average squared sample into 20 * log10(sqrt(ave / 2^30)) + 114, truncated to
         * Int. An ave of 2^30 gives 114, and 2^30 / 100 gives 20 * log10(0.1) + 114 = 94. Averages
         * at or below kMinAve return 0. With no samples, 0 / 0 is NaN, which fails that check and
         * then truncates to 0.
         */
        @Synchronized
        fun calculateSNR(): Int {
            val kMinK = 1.995262314968883 / Math.pow(10.0, 13.0)
            val kMaxK = Math.pow(2.0, 30.0)
            val kMinAve = kMinK * kMaxK
            val ave = mTotalData.toDouble() / mTotalChannel
            if (ave <= kMinAve) return 0
            var snr = (20 * log10(sqrt(ave / kMaxK)) + 114).toInt()
            // Results below zero, which come from averages just above kMinAve, become positive
            // here.
            snr = abs(snr)
            return snr
        }


    }
}
