/*
 * Shows the details of a past meeting. The data comes either from a MeetingDetailInfo passed in
 * the launching intent or from a query through MeetingDetailModel made with the logged-in user's
 * session. initData picks the source, and both paths end in refreshData. refreshData is the only
 * method that fills mBinding: it sets visibility from secrecy, meeting scene, ownership, summary
 * setting and outside status. It also wires the click handlers that open the file list, summary
 * and check-in screens, passing the same info object on. Request errors hide the loading dialog
 * and toast the server message only when it is non-empty.
 */
package com.dormenia.conference.android

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.CopyUtil
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.databinding.ActivityHistoryMeetingDetailBinding
import com.dormenia.conference.android.databinding.ActivityMeetingDetailBinding
import com.dormenia.conference.android.ui.summary.SummaryDetailActivity
import com.dormenia.conference.android.viewmodel.MeetingDetailModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HistoryMeetingDetailActivity : BaseViewModelActivity<MeetingDetailModel>() {

    private var requestType: Long? = null
    /**
     * Read from the intent and sent to queryMeetingDetail; it is null when the launcher gave no
     * "meeting_id" extra.
     */
    private var meetingId: String? = null
    override fun showTitleBar(): Boolean {
        return true
    }

    override fun providerVMClass(): Class<MeetingDetailModel>? {
        return MeetingDetailModel::class.java
    }

    /**
     * Lateinit, assigned only in getContentViewBinding, so initData and refreshData depend on that
     * call having happened first or they throw.
     */
    private lateinit var mBinding: ActivityHistoryMeetingDetailBinding
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityHistoryMeetingDetailBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == Activity.RESULT_OK) {
            if (viewBinding is ActivityMeetingDetailBinding) {
            }

        }
    }
    /**
     * Only a ResultException carrying a non-empty msg produces a toast; a null base or any other
     * exception type just hides the dialog after the super call.
     */
    override fun requestError(base: BaseException?) {
        super.requestError(base)
        loadingDialog?.hideDialog()

        base?.let {
            if (base.e is ResultException) {
                val ex: ResultException = base.e as ResultException
                var errorStr = ex.msg
                if (errorStr != null) {
                    // An empty message is turned into null so the single let below covers both the
                    // null and the empty case.
                    if (errorStr.isEmpty()) {
                        errorStr = null
                    }
                }
                errorStr?.let {
                    ToastUtils.show(it)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Falls back to -1 when the extra is absent.
        requestType = intent.getLongExtra("request_login", -1)
        meetingId = intent.getStringExtra("meeting_id")
        // The same "meeting_info" key is used below when handing the object to the file list and
        // summary screens.
        val meetingDetailInfo = intent.getParcelableExtra<MeetingDetailInfo>("meeting_info")
        immerseChange(R.color.white)
        setTitle(LanguageManager.getInstance().getValueByKey("key_meeting_details"))
        mBinding.tvMeetingSenderTip.text = LanguageManager.getInstance().getValueByKey("key_join_people") + ":  "
        // Only an intent object with outsideMeeting == 1 is rendered as is; any other value,
        // including null, and a missing extra both trigger a fetch by meetingId.
        if (meetingDetailInfo != null) {
            when (meetingDetailInfo.outsideMeeting) {
                1 -> {
                    refreshData(meetingDetailInfo)
                }
                else -> {
                    loadData()
                }
            }
        } else {
            loadData()
        }

    }

    private fun loadData() {
        // A blank session id is mapped to null, so without a logged-in session no request is made
        // and the screen keeps its layout defaults.
        val sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId?.let {
            if (it.isNotEmpty()) it else null
        }
        sessionId?.let { sessionId ->
            viewModel.queryMeetingDetail(sessionId, meetingId, null, null, true).observe(this) {
                // Null emissions from the query are ignored, leaving whatever was shown before.
                if (it != null) {
                    refreshData(it)
                }
            }
        }
    }

    private fun refreshData(meetingDetailInfo: MeetingDetailInfo) {
        val isSecrecy = meetingDetailInfo.setting?.secrecy == 1
        // An empty attachment list is treated like no list, so the file entry stays hidden.
        val attachments = meetingDetailInfo.setting?.attachments?.let { if (it.isEmpty()) null else it }
        if (isSecrecy) {
            mBinding.tvSecret.visibility = View.VISIBLE
        } else {
            mBinding.tvSecret.visibility = View.GONE
        }
        attachments?.let {
            // The file list row appears only for scenes 0 and 1; scene 2 shows its attachments in
            // the cultivate row further down. With 3 attachments the localized format string
            // receives 3.
            if (meetingDetailInfo.setting?.meetingScene == 0 || meetingDetailInfo.setting?.meetingScene == 1) {
                mBinding.tvFileListLook.text = String.format(LanguageManager.getInstance().getValueByKey("key_detail_meeting_num_as"), attachments.size)
                mBinding.viewFileListLine.visibility = View.VISIBLE
                mBinding.clFileList.visibility = View.VISIBLE
                mBinding.clFileList.setOnClickListener { view ->
                    startWithParam(HistoryMeetingFileListActivity::class.java, this) {
                        putExtra("meeting_info", meetingDetailInfo)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
        // A missing cycle type counts as 0; INVISIBLE keeps the frequency tag's space in the
        // layout, unlike GONE.
        val cycleType = meetingDetailInfo.setting?.cycleType ?: 0
        if (cycleType != 0) {
            mBinding.tvFrequency.visibility = View.VISIBLE
        } else {
            mBinding.tvFrequency.visibility = View.INVISIBLE
        }
        if (isSecrecy)
            mBinding.tvFrequency.background = ResourceUtil.getDrawable(this@HistoryMeetingDetailActivity, com.dormenia.conference.android.base.R.drawable.bg_blue_bl_br_r4)
        else
            mBinding.tvFrequency.background = ResourceUtil.getDrawable(this@HistoryMeetingDetailActivity, com.dormenia.conference.android.base.R.drawable.shape_detail_frequency_bg)
        // Scene 1 shows the interview tag with a secret or normal background, scene 2 shows the
        // cultivate tag, and any other value hides only the interview tag.
        when (meetingDetailInfo.setting?.meetingScene) {
            1 -> {
                mBinding.tvInterviewBg.visibility = View.VISIBLE
                if (isSecrecy) {
                    mBinding.tvInterviewBg.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_detail_interview_secret_bg)
                } else {
                    mBinding.tvInterviewBg.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_detail_interview_bg)
                }
            }
            2 -> {
                mBinding.tvCultivateBg.visibility = View.VISIBLE
            }
            else -> {
                mBinding.tvInterviewBg.visibility = View.GONE
            }
        }
        // The check-in entry is shown only when the meeting owner id equals the logged-in user's
        // id.
        if (meetingDetailInfo.ownerId == AppLocalData.getInstance().loginUserInfo?.userInfo?.userId) {
            mBinding.clCheckIn.visibility = View.VISIBLE
        } else {
            mBinding.clCheckIn.visibility = View.GONE
        }
        mBinding.tvTitle.text = meetingDetailInfo.title ?: ""
        // A null joinTime leaves the start-time text untouched; 0 means the user never joined and
        // shows the localized notice instead.
        meetingDetailInfo.joinTime?.let { joinTime ->
            if (joinTime != 0L) {
                mBinding.tvStartTime.text = StringUtil.formatTimeByLongTime("MM/dd HH:mm", joinTime)
            } else {
                mBinding.tvStartTime.text = LanguageManager.getInstance().getValueByKey("key_notin_meeting")
            }
        }

        val meetingStartTime = meetingDetailInfo.beginTime
        // tvTime is built as date, weekday, then start and end times joined by "-", each part
        // separated by a space; missing begin or end times fall back to 0L for the weekday and
        // time parts.
        val date = StringUtil.getMonthDayByEn(meetingStartTime) + " "
        val day = StringUtil.getDayOfWeek(meetingStartTime ?: 0L) + " "
        val time = StringUtil.getTime(meetingStartTime ?: 0L) + "-" + StringUtil.getTime(meetingDetailInfo.endTime
                ?: 0L)
        val week = StringUtil.getDayOfWeek(meetingStartTime ?: 0L)
        println(week)
        mBinding.tvTime.text = "$date$day$time"
        // A missing duration is formatted as 0 seconds.
        mBinding.tvEndTime.text = TimeUtils.secondsToTimeHistory(meetingDetailInfo.duration ?: 0L)
        mBinding.tvMeetingNum.text = StringUtil.getStringNotNull(StringUtil.getMeetingNumber(StringUtil.getSubMeetingNumber(meetingDetailInfo.virtualId)))
        mBinding.tvMeetingNumber.text = StringUtil.getStringNotNull(meetingDetailInfo.ownerName)
        // Tapping the time row copies the localized label followed by the formatted meeting
        // number, using an empty number when virtualId is null.
        mBinding.clTime.setOnClickListener { view ->
            val copyValue =
                    "${LanguageManager.getInstance().getValueByKey("key_detail_meeting_egret")}：${StringUtil.getMeetingNumber(meetingDetailInfo.virtualId
                            ?: "")}"
            CopyUtil.getCopyText(this@HistoryMeetingDetailActivity, copyValue, LanguageManager.getInstance().getValueByKey("key_meeting_id_copied"))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // An empty attendee list becomes null so the run block is skipped and tvMeetingSender
        // keeps its previous text.
        meetingDetailInfo.attendees?.let { attendees ->
            if (attendees.isEmpty()) {
                null
            } else {
                attendees
            }
        }?.run {
            val senderStringBuffer = StringBuffer()
            // Attendees with a null or empty name are skipped; personLabel 1 adds the outside tag,
            // 2 the visitor tag, and every name ends with "、". For names A and B with label 2 the
            // buffer holds "A、B(visitor)、".
            for (item in this) {
                item.userName?.let { userName ->
                    if (userName.isEmpty()) {
                        null
                    } else {
                        userName
                    }
                }?.run {
                    when (item.personLabel) {
                        1 -> {
                            senderStringBuffer.append("$this(${LanguageManager.getInstance().getValueByKey("key_outside")})、")
                        }
                        2 -> {
                            senderStringBuffer.append("$this(${LanguageManager.getInstance().getValueByKey("key_visitor")})、")
                        }
                        else -> {
                            senderStringBuffer.append("$this、")
                        }
                    }
                }
            }
            if (senderStringBuffer.isNotEmpty()) {
                val senderName = senderStringBuffer.toString()
                // Dropping the last character removes the trailing "、", giving "A、B(visitor)"; the
                // isNotEmpty check keeps the end index from going negative.
                mBinding.tvMeetingSender.text = senderName.substring(0, senderName.length - 1)
            }
        }

        // Only minutesWay == 0 hides the summary entry; a null setting or value leaves it visible.
        val isNotShowSummary = meetingDetailInfo.setting?.minutesWay == 0

        if (isNotShowSummary) {//不显示纪要内容
            mBinding.clLook.visibility = View.GONE
        } else {
            mBinding.clLook.visibility = View.VISIBLE
        }

        // Scene 2 shows the summary entry regardless of minutesWay and relabels it for course
        // material.
        if (meetingDetailInfo.setting?.meetingScene == 2) {//培训课件的
            mBinding.tvMeeting.text = LanguageManager.getInstance().getValueByKey("key_history_meeting_course")
            mBinding.clLook.visibility = View.VISIBLE//展示纪要内容

            val attSize = meetingDetailInfo.setting?.attachments?.size ?: 0
            // This row is driven by the raw attachment count, so it is not gated by the scene 0 or
            // 1 check used for the file list.
            if (attSize > 0) {
                mBinding.viewCultivateListLine.visibility = View.VISIBLE
                mBinding.clCultivateList.visibility = View.VISIBLE
                mBinding.tvCultivateListLook.text = String.format(LanguageManager.getInstance().getValueByKey("key_detail_meeting_num_as"), meetingDetailInfo.setting?.attachments?.size)
            }


        }

        // Listeners are reassigned on every refreshData call, so each one always captures the
        // latest meetingDetailInfo.
        mBinding.clLook.setOnClickListener { view ->
            startWithParam(SummaryDetailActivity::class.java, this) {
                putExtra("meeting_info", meetingDetailInfo)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.clCheckIn.setOnClickListener { view ->
            startWithParam(HistoryCheckInActivity::class.java, this) {
                // Passes the id from the loaded object, not the meetingId field read from the
                // intent.
                putExtra("meeting_id", meetingDetailInfo.meetingId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding.clCultivateList.setOnClickListener { view ->
            startWithParam(HistoryMeetingFileListActivity::class.java, this) {
                putExtra("meeting_info", meetingDetailInfo)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        //是否是外部会议
        meetingDetailInfo.outsideMeeting?.let {
            // This block runs last, so for outside meetings it overrides every visibility set
            // above and replaces the attendee list with a fixed localized message in the secondary
            // text color.
            if (it == 1) {
                mBinding.viewLine1.visibility = View.VISIBLE
                mBinding.viewLine1.setBackgroundColor(ResourceUtil.getColor(this, R.color.white))
                mBinding.clTimeInfo.visibility = View.GONE
                mBinding.viewBg.visibility = View.GONE
                mBinding.clLook.visibility = View.GONE
                mBinding.viewCheckLine.visibility = View.GONE
                mBinding.clCheckIn.visibility = View.GONE
                mBinding.viewFileListLine.visibility = View.GONE
                mBinding.clFileList.visibility = View.GONE
                mBinding.viewCultivateListLine.visibility = View.GONE
                mBinding.clCultivateList.visibility = View.GONE
                mBinding.tvMeetingSender.text = LanguageManager.getInstance().getValueByKey("key_history_external_obtain")
                mBinding.tvMeetingSender.setTextColor(ResourceUtil.getColor(this@HistoryMeetingDetailActivity, R.color.textColorSecondary))
            }
        }
    }

}
