/*
 * Shows a meeting's AI summary, with a generated-text tab in a WebView and a recording tab that
 * plays audio through a MediaPlayer or video through a GSY player. Meeting details come from the
 * "meeting_info" intent extra in initView, and initData then picks the visible tabs from
 * setting.minutesWay and hasVideo and starts the matching 3-second polling timers. Poll results go
 * to GenerateTextStatusHandler and RecordStatusHandler. Audio is played through initMediaPlayer,
 * whose onPrepared callback sets the seekbar range and starts a 1-second progress timer. Sharing
 * runs in two steps: the share icon seeds ContactUserData with the attendees and opens
 * ContactsActivity, and the result callback merges the chosen contacts with the attendees and
 * sends them to shareMinutes.
 */
package com.dormenia.conference.android.ui.summary

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.dialog.CommonOnePopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.SummaryRecordRsp
import com.dormenia.conference.android.base.http.SummaryTextStatus
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.databinding.ActivitySummaryDetailBinding
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.video.widget.VideoView
import com.dormenia.conference.android.viewmodel.SummaryViewModel
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.io.IOException

class SummaryDetailActivity : BaseViewModelActivity<SummaryViewModel>() {
    lateinit var mBinding: ActivitySummaryDetailBinding
    val NO_GENERATE = 0
    val GENERAT_ING = 1
    val HAD_GENERATED = 2
    val GENERATE_FAIL = 3
    /**
     * Latest record response; its playUrl gates the disc tap and is the data source passed to
     * initMediaPlayer.
     */
    var respon: SummaryRecordRsp? = null
    /**
     * Each of the two polling timers is built lazily by its start method and is cancelled and
     * cleared in onDestroy.
     */
    var textTimer: CountDownTimer? = null
    var recordTimer: CountDownTimer? = null
    val selectedText = 10001
    val selectedAudio = 10002
    /**
     * The two tab listeners compare against this value, so tapping the tab already shown does
     * nothing.
     */
    var selectSummary = selectedText//selectedText:文本   selectedAudio：音频
    var mediaPlayer: MediaPlayer? = null
    /**
     * Built once by audioPlaySeekTimer after the audio is prepared, and ticks every second while
     * the activity lives.
     */
    private var audioSeekTimer: CountDownTimer? = null
    /**
     * Holds milliseconds, as returned by MediaPlayer.duration, and stays 0 until onPrepared runs.
     */
    private var audioDuration = 0//音频总时长
    /**
     * Set when the user taps play before preparation finishes; onPrepared reads it, starts
     * playback and clears it.
     */
    var preparingHandClickStart = false
    /**
     * Becomes true only in onPrepared; until then a disc tap shows the loading dialog instead of
     * touching the player.
     */
    var isPrepared = false
    var meetingInfo: MeetingDetailInfo? = null
    /**
     * Read by the recording tab: 1 shows the video area with the "creating" text, 2 shows the
     * video player, and any other value shows the audio area. With the default of 1, the creating
     * text shows until something changes this field.
     */
    var showVideoOrAudio = 1

    /**
     * Assigns mBinding as a side effect; initView and initData read mBinding directly, so they
     * depend on this having run first.
     */
    override fun getContentViewBinding(): ViewBinding? {
        mBinding = ActivitySummaryDetailBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * Handles the result of the ContactsActivity launched by the share icon. The user IDs are
     * merged in order without duplicates, contacts first and then attendees; for example, contacts
     * [a, b] and attendees [b, c] give [a, b, c]. Null and empty IDs are dropped.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.hasExtra("key_contact")) {
                // 选中的联系人与参会人合并后的用户ID（去重）
                val userIds = arrayListOf<String>()
                for (child in ContactUserData.getInstance().contactUser) {
                    val userId = child.userId
                    if (!userId.isNullOrEmpty() && !userIds.contains(userId)) {
                        userIds.add(userId)
                    }
                }
                val attendes = meetingInfo?.attendees
                val list = if (attendes.isNullOrEmpty()) null else attendes
                if (list != null) {
                    for (attend in list) {
                        val userId = attend.userId
                        if (!userId.isNullOrEmpty() && !userIds.contains(userId)) {
                            userIds.add(userId)
                        }
                    }
                }
                // Only a click on tv_right_button triggers shareMinutes. Each value the returned
                // LiveData emits hides the progress bar and shows the sharing toast, whatever that
                // value holds.
                val popup = CommonOnePopup(this, null, null, mOnClickListener = View.OnClickListener { v ->
                    if (v?.id == R.id.tv_right_button) {
                        setProgressBarVisible(true)
                        viewModel.shareMinutes(
                            AppLocalData.getInstance().loginUserInfo?.sessionId,
                            meetingInfo?.meetingId,
                            userIds
                        ).observe(this) {
                            setProgressBarVisible(false)
                            ToastUtils.show(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_history_meeting_sharing")
                            )
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
                // autoDismiss(false) plus the three dismiss flags stop XPopup from closing the
                // popup on clicks, outside touches or the back key.
                XPopup.Builder(this).autoDismiss(false).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asCustom(popup).show()
            }
        }
    }

    /**
     * The title is chosen from meetingScene: value 2 uses the course wording and every other
     * value, null included, uses the AI digest wording.
     */
    override fun initView() {
        super.initView()
        // On API 33 and higher the class-typed getParcelableExtra overload is used; older versions
        // fall back to the untyped call.
        meetingInfo =
            if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
                "meeting_info", MeetingDetailInfo::class.java
            ) else intent.getParcelableExtra("meeting_info")
        val setting = meetingInfo?.setting
        if (setting?.meetingScene == 2) {
            setTitle(LanguageManager.getInstance().getValueByKey("key_history_meeting_course"))
        } else {
            setTitle(LanguageManager.getInstance().getValueByKey("key_digest_meeting_ai"))
        }

        //非全屏时隐藏返回按钮
        mBinding.gsyPlayer.backButton.visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        // Selects the system MediaPlayer engine for GSY playback, and is set here before any video
        // is played.
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
        immerseChange(R.color.color_191D30)
        if (meetingInfo?.setting?.meetingScene == 2) {
            setTitle(LanguageManager.getInstance().getValueByKey("key_history_meeting_course"))
        } else {
            setTitle(LanguageManager.getInstance().getValueByKey("key_digest_meeting_ai"))
        }
        setRightImageView(R.drawable.icon_share)
        GSYVideoManager.instance().initContext(this)
        // Seeds the shared ContactUserData list with the meeting attendees, each mapped to a Child
        // whose nickName is their userName, and then opens the contact picker. When there are no
        // attendees, the list is left as it was.
        viewTitleBinding?.ivRight?.setOnClickListener { v ->
            val attendes = meetingInfo?.attendees
            val list = if (attendes.isNullOrEmpty()) null else attendes

            if (list != null) {// 本地联系人集合
                var samples = arrayListOf<Child>()
                for (attend in list) {
                    val child = Child(
                        nickName = attend.userName,
                        userId = attend.userId,
                        userName = attend.userName
                    )
                    samples.add(child)
                }
                // The list is cleared before the new attendee list is assigned.
                // registerForActivityResult later reads this same singleton list as the user's
                // selection.
                ContactUserData.getInstance().clearContactUser()
                ContactUserData.getInstance().contactUser = samples
            }
            startActivity?.launch(getIntentWithParam(ContactsActivity::class.java,
                this,
                RequestLoginIntentBlock))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The listeners below capture this binding; the type check means none of them is set up if
        // the base binding is some other class.
        getViewBinding()?.let {
            if (it is ActivitySummaryDetailBinding) {
                val binding = it
                binding.webviewSummaryText.settings.javaScriptEnabled = true
                binding.webviewSummaryText.settings.domStorageEnabled = true
                binding.webviewSummaryText.settings.builtInZoomControls = false
                // LOAD_NO_CACHE makes the summary page load from the network each time, instead of
                // from the WebView cache.
                binding.webviewSummaryText.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                binding.webviewSummaryText.settings.defaultTextEncodingName = "UTF-8"
                // Scene 2 replaces the tab, status and transcription labels with course wording.
                if (meetingInfo?.setting?.meetingScene == 2) {
                    binding.tvSummaryAudio.text =
                        LanguageManager.getInstance().getValueByKey("key_history_meeting_course")
                    binding.tvGeneratingOrFail.text =
                        LanguageManager.getInstance()
                            .getValueByKey("key_history_meeting_atta_generating")
                    binding.tvSummaryText.text =
                        LanguageManager.getInstance().getValueByKey("key_history_meeting_text_cource")
                    binding.tvMemoir.text =
                        LanguageManager.getInstance().getValueByKey("key_history_course_transcription")
                }
                if (meetingInfo?.setting?.minutesWay == 2)//纪要方式 1:仅音频 2:仅文本  ===>  就只显示文本方式
                {
                    Log.e("jiazaizhong_meet", "1111111111111111111")
                    binding.tvSummaryAudio.visibility = View.GONE
                    binding.viewDivider.visibility = View.GONE
                    selectSummary = selectedText
                    binding.rlText.visibility = View.VISIBLE
                    binding.rlAudio.visibility = View.GONE
                } else if (meetingInfo?.setting?.minutesWay == 1)//纪要方式 1:仅音频 2:仅文本  ===>  就只显示音频方式
                {
                    Log.e("jiazaizhong_meet", "222222222222222")
                    binding.tvSummaryText.visibility = View.GONE
                    binding.viewDivider.visibility = View.GONE
                    selectSummary = selectedAudio
                    binding.rlAudio.visibility = View.VISIBLE
                    binding.rlText.visibility = View.GONE
                } else if (meetingInfo?.setting?.minutesWay == 3) {
                    Log.e("jiazaizhong_meet", "333333333333333333333333")
                    selectSummary = selectedText
                    binding.rlText.visibility = View.VISIBLE
                    binding.rlAudio.visibility = View.GONE
                }
                if (meetingInfo?.hasVideo == true) {
                    binding.tvSummaryAudio.visibility = View.VISIBLE
                    binding.viewDivider.visibility = View.VISIBLE
                    binding.tvSummaryAudio.text =
                        LanguageManager.getInstance().getValueByKey("key_history_video_review")
                }
                // Shows the loading dialog and asks the server to create the text summary. Each
                // emitted result (re)starts the text polling timer, which restarts its countdown
                // from the beginning.
                binding.tvGenerate.setOnClickListener { v ->
                    loadingDialog?.show()
                    viewModel.createSummaryText(
                        AppLocalData.getInstance().loginUserInfo?.sessionId,
                        meetingInfo?.meetingId
                    ).observe(this
                    ) {
                        Log.v("jiazaizhong", "纪要内容内容内容创建成功")
                        startGenerateTextTimer()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                Log.v(
                    "jiazaizhong",
                    "纪要状态====" + meetingInfo?.setting?.minutesWay + "==========="
                )
                // Text polling runs for minutesWay 2 and 3. Record polling runs when there is a
                // video, or for minutesWay 1 and 3, so mode 3 runs both timers.
                if (meetingInfo?.setting?.minutesWay == 2)//纪要方式 1:仅音频 2:仅文本
                {
                    startGenerateTextTimer()
                } else if (meetingInfo?.setting?.minutesWay == 3)//纪要方式 1:仅音频 2:仅文本
                {
                    startGenerateTextTimer()
                }
                if (meetingInfo?.hasVideo == true) {
                    startRecordTimer()
                } else {
                    if (meetingInfo?.setting?.minutesWay == 1)//纪要方式 1:仅音频 2:仅文本
                    {
                        startRecordTimer()
                    } else if (meetingInfo?.setting?.minutesWay == 3)//纪要方式 1:仅音频 2:仅文本
                    {
                        startRecordTimer()
                    }
                }
                // Switching to the text tab pauses both the audio player and the GSY video and
                // resets the audio icons before it shows rlText.
                binding.tvSummaryText.setOnClickListener { v ->
                    if (selectSummary == selectedText) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    } else {
                        mediaPlayer?.pause()
                        GSYVideoManager.onPause()
                        binding.ivPlayOrPause.setImageResource(R.drawable.icon_play_audio)
                        Glide.with(this).load(R.drawable.icon_audio_pause)
                            .into(binding.ivAudioPlay)
                    }
                    selectSummary = selectedText
                    binding.tvSummaryText.setTextColor(ResourceUtil.getColor(this, R.color.color_FF6600))
                    binding.tvSummaryAudio.setTextColor(ResourceUtil.getColor(this, R.color.color_9D48FF))
                    binding.rlText.visibility = View.VISIBLE
                    binding.rlAudio.visibility = View.GONE
                    binding.rlVideo.visibility = View.GONE
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                binding.tvSummaryAudio.setOnClickListener { v ->
                    if (selectSummary == selectedAudio) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                    selectSummary = selectedAudio
                    binding.tvSummaryText.setTextColor(ResourceUtil.getColor(this, R.color.color_9D48FF))
                    binding.tvSummaryAudio.setTextColor(ResourceUtil.getColor(this, R.color.color_FF6600))
                    // When showVideoOrAudio is 1 or 2, the video container replaces the audio
                    // area; for any other value, the audio area is shown and the video container
                    // is hidden.
                    if (showVideoOrAudio == 1 || showVideoOrAudio == 2) {
                        binding.rlVideo.visibility = View.VISIBLE
                        if (showVideoOrAudio == 1) {
                            mBinding.tvVideoCreating.visibility = View.VISIBLE
                            mBinding.gsyPlayer.visibility = View.GONE
                        } else {
                            mBinding.gsyPlayer.visibility = View.VISIBLE
                            mBinding.tvVideoCreating.visibility = View.GONE
                        }
                    } else {
                        binding.rlAudio.visibility = View.VISIBLE
                        binding.rlVideo.visibility = View.GONE
                    }
                    binding.rlText.visibility = View.GONE
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

                // A tap is ignored when there is no response or its playUrl is empty. A tap before
                // preparation only queues a start through preparingHandClickStart.
                binding.rlDisc.setOnClickListener { v ->
                    if (respon == null || respon?.playUrl == "") {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }

                    if (!isPrepared) {
                        loadingDialog?.show()
                        preparingHandClickStart = true
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }

                    // Starts playback only when a player exists and is paused. Otherwise it calls
                    // pause, which does nothing through the safe call when mediaPlayer is null.
                    if (mediaPlayer?.isPlaying != null && !mediaPlayer?.isPlaying!!) {
                        mediaPlayer?.start()
                        binding.tvPlayText.text =
                            LanguageManager.getInstance().getValueByKey("key_history_meeting_click")
                        binding.ivPlayOrPause.setImageResource(R.drawable.icon_pause_audio)
                        Glide.with(this).asGif().load(R.drawable.icon_audio_play)
                            .placeholder(R.drawable.icon_audio_pause).into(binding.ivAudioPlay)
                    } else {
                        mediaPlayer?.pause()
                        binding.tvPlayText.text =
                            LanguageManager.getInstance().getValueByKey("key_history_meeting_click")
                        binding.ivPlayOrPause.setImageResource(R.drawable.icon_play_audio)
                        Glide.with(this).load(R.drawable.icon_audio_pause).into(binding.ivAudioPlay)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                // Opens MemoirListActivity with parameters built by MeetingInfoIntentBlock from
                // this activity.
                binding.tvMemoir.setOnClickListener { v ->
                    startWithParam(MemoirListActivity::class.java, this, MeetingInfoIntentBlock(this))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

                // Touch handling on the summary WebView is delegated to MemoirFadeTouchListener,
                // which is given the binding.
                binding.webviewSummaryText.setOnTouchListener(MemoirFadeTouchListener(it))

                binding.seekbarAudio.setOnSeekChangeListener(object : OnSeekChangeListener {
                    override fun onSeeking(seekParams: SeekParams) {}
                    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                    }

                    // Seekbar progress is in milliseconds because onPrepared sets its max to the
                    // duration; releasing the thumb seeks there and resumes playback if it was
                    // paused.
                    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                        Log.v("jiazaizhong_seek", "=========================" + seekBar.progress)
                        mediaPlayer?.seekTo(seekBar.progress)
                        if (mediaPlayer?.isPlaying != null && !mediaPlayer?.isPlaying!!) {
                            mediaPlayer?.start()
                            binding.ivPlayOrPause.setImageResource(R.drawable.icon_pause_audio)
                        }
                    }
                })
            }
        }

        // Three callbacks call releaseVideoNetWorkState: the start of preparation, a click on the
        // start icon and auto-completion. The fullscreen callbacks toggle the back button, which
        // is hidden in inline mode.
        mBinding.gsyPlayer.setVideoAllCallBack(object : VideoAllCallBack {
            override fun onStartPrepared(
                url: String?,
                vararg objects: Any?,
            ) {
                releaseVideoNetWorkState()
            }

            override fun onClickStartThumb(url: String?, vararg objects: Any?) {}
            override fun onClickBlank(url: String?, vararg objects: Any?) {}
            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {}
            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                releaseVideoNetWorkState()
            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {}
            override fun onClickStop(url: String?, vararg objects: Any?) {}
            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {}
            override fun onClickResume(url: String?, vararg objects: Any?) {}
            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {}
            override fun onClickSeekbar(url: String?, vararg objects: Any?) {}
            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {}
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                releaseVideoNetWorkState()
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                mBinding.gsyPlayer.backButton.visibility = View.VISIBLE
            }

            // Returning to SCREEN_ORIENTATION_UNSPECIFIED lets the system choose the orientation
            // again after fullscreen playback.
            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                mBinding.gsyPlayer.backButton.visibility = View.GONE
                //自动旋转设置
                this@SummaryDetailActivity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {}
            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {}
            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {}
            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {}
            override fun onPlayError(url: String?, vararg objects: Any?) {}
            override fun onPrepared(url: String?, vararg objects: Any?) {}
            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {}
        })
    }

    /**
     * Has an effect only when the layout's player is a VideoView; any other player type is left
     * untouched.
     */
    private fun releaseVideoNetWorkState() {
        if (mBinding.gsyPlayer is VideoView) {
            (mBinding.gsyPlayer as VideoView).releaseNetWorkState()
        }
    }

    /**
     * Pausing the activity pauses the audio and resets its play icons and text. onResume resumes
     * only the GSY video, so the audio waits for another disc tap.
     */
    override fun onPause() {
        super.onPause()
        getViewBinding()?.let {
            if (it is ActivitySummaryDetailBinding) {
                val binding = it
                if (mediaPlayer?.isPlaying != null && mediaPlayer?.isPlaying!!) {
                    mediaPlayer?.pause()
                    binding.tvPlayText.text =
                        LanguageManager.getInstance().getValueByKey("key_history_meeting_click")
                    binding.ivPlayOrPause.setImageResource(R.drawable.icon_play_audio)
                    Glide.with(this).load(R.drawable.icon_audio_pause).into(binding.ivAudioPlay)
                }
            }
        }

        //GSY视频暂停
        GSYVideoManager.onPause()
    }

    /**
     * Creates a player for respon.playUrl and prepares it asynchronously. The listeners attached
     * here drive the rest of the audio UI: onPrepared sets up the seekbar, the end time and the
     * progress timer, and completion moves the seekbar to its end.
     */
    fun initMediaPlayer() {
        getViewBinding()?.let {
            if (it is ActivitySummaryDetailBinding) {
                val binding = it
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(respon?.playUrl)
                mediaPlayer?.prepareAsync()
                mediaPlayer?.setOnCompletionListener {
                    binding.ivPlayOrPause.setImageResource(R.drawable.icon_play_audio)
                    Glide.with(this).load(R.drawable.icon_audio_pause).into(binding.ivAudioPlay)
                    binding.tvPlayText.text =
                        LanguageManager.getInstance().getValueByKey("key_history_meeting_click")
                    //重置seekBar进度
                    binding.seekbarAudio.setProgress(binding.seekbarAudio.max)
                    // On completion, the start label is set to the total length in whole seconds,
                    // so both labels show the same time.
                    binding.tvStartTime.text =
                        TimeUtils.secondsToTime(audioDuration / 1000)
                }
                mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(p0: MediaPlayer?) {
                        loadingDialog?.hideDialog()
                        // Duration is in milliseconds. For example, 90500 gives a seekbar max of
                        // 90500.0 and an end label built from 90500 / 1000 = 90 seconds, since
                        // integer division drops the 500.
                        audioDuration = mediaPlayer?.duration ?: 0
                        binding.seekbarAudio.setMin(0f)
                        binding.seekbarAudio.setMax(audioDuration.toFloat())
                        Log.v(
                            "jiazaizhong_seek",
                            "===" + binding.seekbarAudio.min + "===" + binding.seekbarAudio.max
                        )
                        binding.tvEndTime.text =
                            TimeUtils.secondsToTime(audioDuration / 1000)
                        audioPlaySeekTimer()
                        isPrepared = true
                        // Finishes a play tap that arrived before preparation: the flag is
                        // cleared, the pause icon is shown and playback starts.
                        if (preparingHandClickStart) {
                            preparingHandClickStart = false
                            binding.ivPlayOrPause.setImageResource(R.drawable.icon_pause_audio)
                            mediaPlayer?.start()
                        }
                        // Dragging is enabled only now, so onStopTrackingTouch seeks a player that
                        // is already prepared.
                        binding.seekbarAudio.setUserSeekAble(true)
                    }
                })
            }
        }
    }

    /**
     * Every error hides the loading dialog. Only a ResultException with id 119 also hides the
     * progress bar and shows a toast with its message, when that message is non-empty.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()
        if (base != null) {
            if (base.e is ResultException) {
                if (base.id == 119) {
                    setProgressBarVisible(false)
                    val exception = base.e as ResultException
                    val msg = exception.msg
                    if (msg != null && !msg.isEmpty()) {
                        ToastUtils.show(msg)
                    }
                    return
                }
            }
        }
    }

    override fun onDestroy() {
        // Empties the shared contact list that the share icon filled before it launched the
        // picker.
        ContactUserData.getInstance().clearContactUser()
        super.onDestroy()
        textTimer?.cancel()
        textTimer = null
        recordTimer?.cancel()
        recordTimer = null
        audioSeekTimer?.cancel()
        audioSeekTimer = null
        // Stops and releases the audio player, and releases all GSY videos. The timers were
        // already cancelled and cleared, so no later tick polls or touches the views.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        GSYVideoManager.releaseAllVideos()
    }

    fun startGenerateTextTimer() {
        // The timer is built once; later calls, such as the Generate button, cancel it and call
        // start() again, which restarts the same countdown.
        if (textTimer == null) {
            getViewBinding()?.let {
                if (it is ActivitySummaryDetailBinding) {
                    val binding = it
                    // Polls every 3 seconds and has an empty onFinish, so polling stops when
                    // cancel is called or when the countdown's total runs out. Each tick observes
                    // a fresh status LiveData with a new GenerateTextStatusHandler.
                    textTimer = object : CountDownTimer(
                        1783793664L,
                        3000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            Log.v(
                                "jiazaizhong",
                                "纪要状态====" + meetingInfo?.setting?.minutesWay + "==========="
                            )
                            viewModel.querySummaryTextStatus(
                                AppLocalData.getInstance().loginUserInfo?.sessionId,
                                meetingInfo?.meetingId
                            ).observe(this@SummaryDetailActivity,
                                GenerateTextStatusHandler(this@SummaryDetailActivity, binding))
                        }

                        override fun onFinish() {}
                    }
                }
            }
        }
        // cancel followed by start resets the countdown and begins polling again, whether the
        // timer was just built or was already running.
        textTimer?.cancel()
        textTimer?.start()
    }

    /**
     * Same 3-second polling pattern as the text timer, fetching the recording or video URL through
     * RecordStatusHandler.
     */
    fun startRecordTimer() {
        // Built only once, like the text timer; each tick observes getVideoUrl with a new
        // RecordStatusHandler.
        if (recordTimer == null) {
            getViewBinding()?.let {
                if (it is ActivitySummaryDetailBinding) {
                    val binding = it
                    recordTimer = object : CountDownTimer(
                        1783793664L,
                        3000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            Log.v(
                                "jiazaizhong",
                                "纪要状态====" + meetingInfo?.setting?.minutesWay + "==========="
                            )
                            viewModel.getVideoUrl(
                                AppLocalData.getInstance().loginUserInfo?.sessionId,
                                meetingInfo?.meetingId
                            ).observe(this@SummaryDetailActivity,
                                RecordStatusHandler(this@SummaryDetailActivity, binding))
                        }

                        override fun onFinish() {
                        }
                    }
                }
            }
        }
        // Unlike startGenerateTextTimer, this does not call cancel before start.
        recordTimer?.start()
    }

    /**
     * Reads the frame at time 0 from the URL and releases the retriever before returning. The
     * result is null when no frame can be read, and setDataSource errors propagate to the caller.
     */
    @Throws(IOException::class)
    private fun getFrame(url: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(url)
        val bitmap = retriever.getFrameAtTime(0)
        retriever.release()
        return bitmap
    }


    /**
     * Built and started only on the first call, since later calls find audioSeekTimer set and do
     * nothing.
     */
    fun audioPlaySeekTimer() {
        if (audioSeekTimer == null) {
            getViewBinding()?.let {
                if (it is ActivitySummaryDetailBinding) {
                    val binding = it
                    audioSeekTimer = object : CountDownTimer(
                        1783793664L,
                        1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Updates the seekbar and the start label only while audio is playing,
                            // so paused playback leaves them where they are. For example, a
                            // position of 65400 ms sets progress to 65400.0 and a label for 65
                            // seconds.
                            if (mediaPlayer?.isPlaying != null && mediaPlayer?.isPlaying!!) {
                                val currentDuration = mediaPlayer?.currentPosition ?: 0
                                binding.seekbarAudio.setProgress(currentDuration.toFloat())
                                binding.tvStartTime.text =
                                    TimeUtils.secondsToTime(currentDuration / 1000)
                            }
                        }

                        override fun onFinish() {}
                    }.also { audioSeekTimer = it }.start()
                }
            }
        }
    }

    /**
     * Resumes only the GSY video; audio paused in onPause stays paused.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * SummaryViewModel is the type of the viewModel used for the share, generate and polling
     * calls.
     */
    override fun providerVMClass(): Class<SummaryViewModel>? {
        return SummaryViewModel::class.java
    }
}
