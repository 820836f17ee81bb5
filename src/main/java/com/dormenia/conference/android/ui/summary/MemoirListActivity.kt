/*
 * Shows a meeting's transcript as a list of dialogue lines, plays the meeting audio if there is
 * any, and lets the user search the lines by speaker name. initData calls loadData, which asks
 * SummaryViewModel for the transcript and keeps the result in respon. If the result has a sound
 * URL, initMediaPlayer prepares playback in the background. When it is ready, audioPlaySeekTimer
 * checks the player once a second to move the seek bar and highlight the line being spoken. Typing
 * in the search field lists matching speaker names; picking one shows only that speaker's lines.
 * When the session token is invalid, the login screen opens, and the data reloads when login
 * succeeds.
 */
package com.dormenia.conference.android.ui.summary

import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.R
import com.dormenia.conference.android.adapter.MemoirAdapter
import com.dormenia.conference.android.adapter.MemoirSearchAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.MemoirResp
import com.dormenia.conference.android.base.http.MemoirText
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivityMemoirBinding
import com.dormenia.conference.android.dialog.OnClickItemListener
import com.dormenia.conference.android.dialog.SearchMemoirDialog
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.user.LoginActivity
import com.dormenia.conference.android.viewmodel.SummaryViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class MemoirListActivity : BaseViewModelActivity<SummaryViewModel>() {

    /**
     * Set in getContentViewBinding. loadData and the seek listener use it directly, while initView
     * and the timer check getViewBinding() for this binding type.
     */
    private lateinit var mBinding: ActivityMemoirBinding
    /**
     * Read from the "meeting_info" intent extra. Its meetingId is sent with the transcript
     * request, or null if there is no extra.
     */
    var meetingInfo: MeetingDetailInfo? = null

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityMemoirBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun initView() {
        super.initView();

        // API 33 adds a typed getParcelableExtra overload; older versions need the untyped call.
        meetingInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("meeting_info", MeetingDetailInfo::class.java)
        } else {
            intent.getParcelableExtra<MeetingDetailInfo>("meeting_info")
        }

        var binding = getViewBinding()
        // No list, listener or button is set up unless the base class returns this binding type.
        if (binding is ActivityMemoirBinding) {

            // rvMemoir holds the full transcript, rvSearch the lines of one chosen speaker and
            // rvSearchUser the speaker-name suggestions; all three start empty.
            binding.rvMemoir.layoutManager = buildLayoutManager()
            binding.rvMemoir.adapter = MemoirAdapter(this, ArrayList())

            binding.rvSearch.layoutManager = buildLayoutManager()
            binding.rvSearch.adapter = MemoirAdapter(this, ArrayList())

            binding.rvSearchUser.layoutManager = buildLayoutManager()
            binding.rvSearchUser.adapter = MemoirSearchAdapter(this, ArrayList())

            (binding.rvSearchUser.adapter as MemoirSearchAdapter).setOnItemClickListener(object :
                MultiItemTypeAdapter.OnItemClickListener {
                // Picking a suggested name hides the suggestions and the main container and shows
                // rvSearch. rvSearch gets every line whose userName contains the chosen name, so
                // picking "Li" also lists lines by "Lin".
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    binding.dialogSearchUser.visibility = View.GONE;
                    binding.llContainer.visibility = View.GONE

                    binding.rvSearch.visibility = View.VISIBLE

                    val textList = (binding.rvSearchUser.adapter as MemoirSearchAdapter).datas!!
                    var text = textList[position]

                    // Set before setText so the text watcher skips this one change and does not
                    // reopen the suggestions for the name it just wrote.
                    textNotCallback = true

                    binding.etSearch.setText(text.userName ?: "");

                    var search =
                        respon?.dialogues?.filter { r -> r.userName?.contains(text.userName!!) == true }
                    (binding.rvSearch.adapter as MemoirAdapter).setDatas(search)
                }

                override fun onItemLongClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int,
                ): Boolean {
                    return true
                }

            })

            (binding.rvMemoir.adapter as MemoirAdapter).setOnItemClickListener(object :
                MultiItemTypeAdapter.OnItemClickListener {
                // Tapping a transcript row only dismisses the suggestion list. The long-click
                // handler returns true, so long presses are consumed with no action.
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    binding.dialogSearchUser.visibility = View.GONE;
                }

                override fun onItemLongClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int,
                ): Boolean {
                    return true
                }

            })

            (binding.rvSearch.adapter as MemoirAdapter).setOnItemClickListener(object :
                MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    binding.dialogSearchUser.visibility = View.GONE;
                }

                override fun onItemLongClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int,
                ): Boolean {
                    return true
                }

            })


            binding.seekbarAudio.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams) {
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                }

                // When the drag ends, playback jumps to the bar's progress, which is in
                // milliseconds because onPrepared sets the range to 0..duration. A paused player
                // is started, and isHandMoveSeek tells the next timer tick to scroll to the
                // current line.
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                    isHandMoveSeek = true
                    mediaPlayer?.seekTo(seekBar.progress)
                    Log.e("jiazaizhong_position", "进度====${seekBar.progress}")
                    if (mediaPlayer?.isPlaying == false) {
                        mediaPlayer?.start()
                        binding.ivPlayOrPause.setImageResource(R.drawable.icon_pause_audio)
                    }


                    // Finds the last line whose start, measured from the first line's start, is
                    // before the playback position. For example, with starts 10000, 15000 and
                    // 22000 and position 6000, the offsets are 0, 5000 and 12000, so index is 1.
                    var index = respon?.dialogues?.indexOfLast {
                        (it.startTime ?: 0L) - (respon?.dialogues?.get(0)?.startTime ?: 0L) < mediaPlayer!!.currentPosition
                    }

                    mBinding.rvMemoir.scrollToPosition(index ?: 0)
                    (binding.rvMemoir.adapter as MemoirAdapter).setCurrentIndex(index ?: 0)

                    Log.e("jiazaizhong_position", "拖动index" + index)
                }

            })


            // Does nothing if there is no response or sound URL. If the player is not prepared
            // yet, it shows the loading dialog and sets a flag so onPrepared starts playback.
            binding.ivPlayOrPause.setOnClickListener {
                if (respon == null || respon?.soundUrl.isNullOrEmpty()) {
                    return@setOnClickListener
                }

                if (!isPrepared) {
                    getLoadingDialog()?.show()
                    preparingHandClickStart = true;
                    return@setOnClickListener
                }

                if (mediaPlayer != null && mediaPlayer?.isPlaying != true) {
                    mediaPlayer?.start()
                    binding.ivPlayOrPause.setImageResource(R.drawable.icon_pause_audio)
                } else {
                    mediaPlayer?.pause()
                    binding.ivPlayOrPause.setImageResource(R.drawable.icon_play_audio)
                }
            }


            binding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Each change to the search field, unless skipped once by textNotCallback,
                // refreshes the speaker suggestions.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    if (textNotCallback) {
                        textNotCallback = false
                        return;
                    }

                    // An empty field restores the full transcript and hides the search views and
                    // the clear button.
                    if (s == null || s.isEmpty()) {
                        binding.dialogSearchUser.visibility = View.GONE
                        binding.llContainer.visibility = View.VISIBLE
                        binding.rvSearch.visibility = View.GONE
                        binding.ivClearText.visibility = View.GONE
                        (binding.rvSearchUser.adapter as MemoirSearchAdapter).setDatas(ArrayList())
                        return
                    }

                    // The match is a case-sensitive substring check on userName. distinctBy keeps
                    // the first line per speaker, so each name appears once in the suggestions.
                    var search = respon?.dialogues?.filter { it ->
                        it.userName?.contains(s.toString()) == true
                    }?.distinctBy { re -> re.userName }

                    binding.dialogSearchUser.visibility = View.VISIBLE
                    binding.ivClearText.visibility = View.VISIBLE
                    (binding.rvSearchUser.adapter as MemoirSearchAdapter).setDatas(search)

                    // Each suggestion row is 50dp. More than four results caps the list at 4.5
                    // rows (225dp), so the half row shows there is more to scroll. Otherwise the
                    // height fits exactly, for example 3 results give 150dp and 0 results give 0.
                    if ((search?.size ?: 0) > 4) {
                        var layoutParams = binding.rvSearchUser.layoutParams
                        layoutParams.height =
                            9 * DensityUtil.dip2px(this@MemoirListActivity, 50) / 2
                        binding.rvSearchUser.layoutParams = layoutParams
                    } else {
                        var layoutParams = binding.rvSearchUser.layoutParams
                        layoutParams.height =
                            DensityUtil.dip2px(this@MemoirListActivity, 50) * (search?.size ?: 0)
                        binding.rvSearchUser.layoutParams = layoutParams
                    }
                }

                override fun afterTextChanged(et: Editable?) {

                }

            })


            // Setting empty text goes through the watcher's empty branch, which resets the views.
            binding.ivClearText.setOnClickListener {
                binding.etSearch.setText("")
            }

        }
    }

    /**
     * Builds an XPopup with SearchMemoirDialog for the given lines, anchored at v with a 20
     * vertical offset, no shadow and no focus request. Its item callback does nothing.
     */
    private fun showSearchDialog(
        v: View,
        list: ArrayList<MemoirText>,
    ) {

        XPopup.Builder(this)
            .popupAnimation(
                PopupAnimation.ScaleAlphaFromCenter
            )
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .offsetY(20)
            .isRequestFocus(false)
            .atView(v)
            .asCustom(SearchMemoirDialog(this, list, object : OnClickItemListener {
                override fun callback(item: MemoirText) {

                }

            }))
            .show();
    }


    /**
     * Created in initMediaPlayer, released in onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * The last non-null transcript response. Playback, seeking and search all read its dialogues.
     */
    var respon: MemoirResp? = null

    /**
     * Set when a seek-bar drag ends and cleared by the next timer tick after it scrolls the
     * transcript.
     */
    var isHandMoveSeek = false

    /**
     * Records a play tap made before preparation finished, so onPrepared can start playback.
     */
    var preparingHandClickStart = false

    /**
     * Becomes true only in onPrepared. Until then the play button only shows the loading dialog.
     */
    var isPrepared = false

    /**
     * Tells the text watcher to skip exactly one callback, then resets itself.
     */
    var textNotCallback = false

    override fun initData() {
        super.initData()

        immerseChange(R.color.color_white);

        setTitle(LanguageManager.getInstance().getValueByKey("key_history_meeting_meeting_text"))
        loadData()

    }

    /**
     * Audio length in milliseconds from MediaPlayer.duration, 0 until prepared.
     */
    private var audioDuration = 0;

    /**
     * Creates a player for respon.soundUrl and prepares it asynchronously, so the prepared and
     * completion callbacks run later on their own.
     */
    fun initMediaPlayer() {

        var binding = getViewBinding()
        if (binding is ActivityMemoirBinding) {

            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(respon?.soundUrl)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.let {
                // On completion, the bar is set to its maximum and the elapsed label to the full
                // duration, and the play icon is shown again.
                it.setOnCompletionListener {
                    binding.ivPlayOrPause.setImageResource(R.drawable.icon_play_audio)
                    binding.seekbarAudio.setProgress(binding.seekbarAudio.max)
                    binding.tvStartTime.text = TimeUtils.secondsToTime(audioDuration / 1000)
                }

                it.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    // The seek bar range is 0..duration in milliseconds, so bar progress can go
                    // straight to seekTo. The end label uses seconds, so a duration of 125000
                    // shows 125 seconds.
                    override fun onPrepared(mp: MediaPlayer) {
                        getLoadingDialog()?.hideDialog()
                        audioDuration = mediaPlayer?.duration ?: 0;
                        binding.seekbarAudio.setMin(0f)
                        binding.seekbarAudio.setMax(audioDuration.toFloat())
                        Log.v(
                            "jiazaizhong_seek",
                            "===${binding.seekbarAudio.min}===${binding.seekbarAudio.max}"
                        )
                        binding.tvEndTime.text = TimeUtils.secondsToTime(audioDuration / 1000)

                        isPrepared = true
                        binding.seekbarAudio.setUserSeekAble(true)

                        // The timer is created only once, because audioPlaySeekTimer does nothing
                        // if one already exists.
                        audioPlaySeekTimer()

                        if (preparingHandClickStart) {
                            preparingHandClickStart = false
                            binding.ivPlayOrPause.setImageResource(R.drawable.icon_pause_audio)
                            mediaPlayer?.start()
                        }
                    }

                })
            }
        }
    }

    /**
     * Shows the loading dialog until the observer receives a result. A null result shows the empty
     * view.
     */
    fun loadData() {
        getLoadingDialog()?.show()
        getViewModel().getMemoriDetail(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            meetingInfo?.meetingId
        )
            .observe(this) {
                getLoadingDialog()?.hideDialog()
                if (it == null) {

                    mBinding.rlEmpty.visibility = View.VISIBLE
                    return@observe
                }

                respon = it
                // The player is set up before the empty-list check, so audio can still load when
                // there are no dialogue lines.
                if (respon?.soundUrl.isNullOrEmpty() == false) {
                    initMediaPlayer()
                }

                if (it.dialogues?.size == 0) {
                    mBinding.rlEmpty.visibility = View.VISIBLE
                    return@observe
                }
                (mBinding.rvMemoir.adapter as MemoirAdapter).setDatas(it.dialogues)

            }

    }


    /**
     * Each RecyclerView needs its own LayoutManager instance, so this builds a new vertical one
     * per call.
     */
    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun providerVMClass(): Class<SummaryViewModel>? {
        return SummaryViewModel::class.java
    }

    /**
     * Reloads only when login returns RESULT_OK and its data has request_login equal to 100, the
     * value tokenInvalid puts on the login intent.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data?.getLongExtra("request_login", -1L) == 100L) {
                loadData()
            }
        }
    }

    override fun tokenInvalid() {
        super.tokenInvalid()
        getStartActivity()?.launch(getIntentWithParam(LoginActivity::class.java, this) {
            putExtra("request_login", 100L)
        })

    }

    /**
     * Always hides the loading dialog. A toast appears only for a ResultException with id 121 and
     * a non-empty message.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        getLoadingDialog()?.hideDialog()
        if (base != null && base.e is ResultException) {
            val resultException = base.e as ResultException
            if (base.id == 121 && !resultException.msg.isNullOrEmpty()) {
                ToastUtils.show(resultException.msg)
            }
        }
    }


    private var audioSeekTimer: CountDownTimer? = null;


    /* 定时同步播放进度与当前字幕 */
    fun audioPlaySeekTimer() {

        if (audioSeekTimer == null) {

            var bin = getViewBinding()
            if (bin is ActivityMemoirBinding) {
                // A very long total with a 1000 ms interval makes the timer act as a repeating
                // once-a-second tick, and onFinish does nothing.
                audioSeekTimer = object : CountDownTimer(1783793664L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                        mediaPlayer?.let {
                            if (it.isPlaying == true) {
                                // current is the playback position in milliseconds. progress is
                                // whole seconds for the elapsed-time label.
                                var current = mediaPlayer?.currentPosition ?: 0

                                var progress = (current / 1000).toFloat()
                                val f = current.toFloat()
                                Log.v("jiazaizhong_position", "进度" + progress + "%==" + current)
                                bin.seekbarAudio.setProgress(f)
                                bin.tvStartTime.text = TimeUtils.secondsToTime(progress.toInt())

                                if (respon?.dialogues == null || respon!!.dialogues!!.size <= 0) {
                                    return
                                }

                                // Adds the first line's startTime to turn the playback position
                                // into the dialogue time base. For example, first start 10000 and
                                // position 6000 give 16000, which falls in a line spanning
                                // 15000..18000.
                                var localStartTime =
                                    current + (respon?.dialogues?.get(0)?.startTime ?: 0L)

                                var index = (respon?.dialogues)?.indexOfFirst {

                                    (it.startTime ?: 0L) <= localStartTime && (it.endTime
                                        ?: 0L) >= localStartTime
                                }

                                // In a gap between lines no line matches, so the highlight stays
                                // where it is.
                                if (index == -1 || index == null) {
                                    return
                                }

                                // The list scrolls only after a manual seek, so normal playback
                                // moves the highlight without forcing a scroll.
                                if (isHandMoveSeek) {
                                    isHandMoveSeek = false;
                                    bin.rvMemoir.scrollToPosition(index)
                                }

                                (bin.rvMemoir.adapter as MemoirAdapter).setCurrentIndex(index)

                            }
                        }
                    }

                    override fun onFinish() {
                    }
                }
                audioSeekTimer?.start()
            }
        }
    }


    /**
     * The timer is cancelled before the player is stopped and released, so no later tick reads a
     * released player.
     */
    override fun onDestroy() {
        super.onDestroy()

        audioSeekTimer?.cancel()
        audioSeekTimer = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }
}
