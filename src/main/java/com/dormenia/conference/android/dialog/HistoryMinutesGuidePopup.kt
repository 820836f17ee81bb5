/*
 * Shows an anchored guide popup that describes one meeting: its title, a relative-day or weekday
 * date label, the meeting ID and its time range. onCreate looks up the text views into fields and
 * renders the meeting passed to the constructor. setMeetingData stores new info and renders it
 * again into those same fields. Tapping the know button dismisses the popup and saves the
 * minute-history flag as true.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.widget.TextView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HistoryMinutesGuidePopup(context: Context, meetingInfo: MeetingDetailInfo?) : AttachPopupView(context) {

    /**
     * These fields stay null until onCreate, so a setMeetingData call made earlier only stores the
     * info, and onCreate renders it later.
     */
    private var txtKnow: TextView? = null
    private var tvMeetingSenderName: TextView? = null
    private var tvTimeMeetingBegin: TextView? = null
    private var tvTimeMeetingWeek: TextView? = null
    private var tvMeetingId: TextView? = null
    private var mMeetingInfo: MeetingDetailInfo? = null

    init {
        mMeetingInfo = meetingInfo
    }

    override fun onCreate() {
        super.onCreate()
        txtKnow = findViewById(R.id.tv_know)
        tvMeetingSenderName = findViewById(R.id.tv_meeting_sender_name)
        tvTimeMeetingBegin = findViewById(R.id.tv_time_meeting_begin)
        tvTimeMeetingWeek = findViewById(R.id.tv_time_meeting_week)
        tvMeetingId = findViewById(R.id.tv_meeting_id)
        txtKnow?.setOnClickListener {
            dismiss()
            AppLocalData.getInstance().saveMinuteHistory(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        if (mMeetingInfo != null) {
            tvMeetingSenderName?.text = StringUtil.getStringNotNull(mMeetingInfo?.title)
            mMeetingInfo?.beginTime?.let {
                // The result of isTodayOrTomorrow is compared with three Chinese words for today,
                // tomorrow and yesterday, and a match is replaced by the matching localized
                // string. Any other result is passed on to getDateWeek.
                var date = StringUtil.isTodayOrTomorrow(it)
                when (date) {
                    "今天" -> {
                        date = LanguageManager.getInstance().getValueByKey("key_today")
                    }
                    "明天" -> {
                        date = LanguageManager.getInstance().getValueByKey("key_tomorrow")
                    }
                    "昨天" -> {
                        date = LanguageManager.getInstance().getValueByKey("key_yesterday")
                    }
                    else -> {
                        date = StringUtil.getDateWeek(date, context)
                    }
                }
                tvTimeMeetingWeek?.text = StringUtil.getStringNotNull(date)
            }
            // The text is "ID: " followed by getMeetingNumber of virtualId, with getStringNotNull
            // guarding against null.
            tvMeetingId?.text = "ID: ${StringUtil.getStringNotNull(StringUtil.getMeetingNumber(mMeetingInfo?.virtualId))}"
            // Both ends are formatted as yyyy/MM/dd and compared. If they match, only the
            // formatTimeHour values are shown, joined by "-". Otherwise the full
            // formatTimeByLongTime values with its default pattern are shown, so a meeting that
            // crosses midnight shows both dates.
            if (StringUtil.formatTimeByLongTime("yyyy/MM/dd", mMeetingInfo?.beginTime) == StringUtil.formatTimeByLongTime("yyyy/MM/dd", mMeetingInfo?.endTime)) {
                tvTimeMeetingBegin?.text = StringUtil.formatTimeHour(time = mMeetingInfo?.beginTime) + "-" + StringUtil.formatTimeHour(time = mMeetingInfo?.endTime)
            } else {
                tvTimeMeetingBegin?.text = StringUtil.formatTimeByLongTime(time = mMeetingInfo?.beginTime) + "-" + StringUtil.formatTimeByLongTime(time = mMeetingInfo?.endTime)
            }
        }
    }
    /**
     * Repeats onCreate's rendering for new info. A null argument clears the stored info but leaves
     * the views showing the previous meeting.
     */
    fun setMeetingData(meetingInfo: MeetingDetailInfo?) {
        mMeetingInfo = meetingInfo
        if (mMeetingInfo != null) {
            tvMeetingSenderName?.text = StringUtil.getStringNotNull(mMeetingInfo?.title)
            mMeetingInfo?.beginTime?.let {
                var date = StringUtil.isTodayOrTomorrow(it)
                when (date) {
                    "今天" -> {
                        date = LanguageManager.getInstance().getValueByKey("key_today")
                    }
                    "明天" -> {
                        date = LanguageManager.getInstance().getValueByKey("key_tomorrow")
                    }
                    "昨天" -> {
                        date = LanguageManager.getInstance().getValueByKey("key_yesterday")
                    }
                    else -> {
                        date = StringUtil.getDateWeek(date, context)
                    }
                }
                tvTimeMeetingWeek?.text = StringUtil.getStringNotNull(date)
            }
            tvMeetingId?.text = "ID: ${StringUtil.getStringNotNull(StringUtil.getMeetingNumber(mMeetingInfo?.virtualId))}"
            if (StringUtil.formatTimeByLongTime("yyyy/MM/dd", mMeetingInfo?.beginTime) == StringUtil.formatTimeByLongTime("yyyy/MM/dd", mMeetingInfo?.endTime)) {
                tvTimeMeetingBegin?.text = StringUtil.formatTimeHour(time = mMeetingInfo?.beginTime) + "-" + StringUtil.formatTimeHour(time = mMeetingInfo?.endTime)
            } else {
                tvTimeMeetingBegin?.text = StringUtil.formatTimeByLongTime(time = mMeetingInfo?.beginTime) + "-" + StringUtil.formatTimeByLongTime(time = mMeetingInfo?.endTime)
            }
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_history_mimutes
    }

    override fun getPopupWidth(): Int {
        // Returns five pixels more than the app width; for example, 1080 px gives 1085 px.
        return XPopupUtils.getAppWidth(context) + 5
    }
}
