/*
 * Shows a centered dialog, at most 90% of the app width, that presents a meeting's details before
 * the user joins it. onCreate picks a language-dependent icon and wires both the close icon and
 * the join text to the single listener passed in. When meeting info is present, it also fills in
 * the title, the localized meeting-ID label, start and end hours and dates, the duration and a
 * colored status label. With null meeting info, only the icon and the two clickable views are set
 * up.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EnterMeetingByLinkPopup(context: Context, meetingDataInfo: MeetingDetailInfo?, onClickListener: View.OnClickListener) : CenterPopupView(context) {

    private var mOnClickListener = onClickListener
    private var mMeetingDataInfo = meetingDataInfo

    override fun getImplLayoutId(): Int {
        return R.layout.dailog_enter_meeting_by_link
    }

    override fun getMaxWidth(): Int {
        // For example, an app width of 1080 px gives a maximum of 972 px.
        return (XPopupUtils.getAppWidth(context) * 0.90f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val language = AppLocalData.getInstance().getLanguage()
        // A null, empty or "cn" language gets the first icon; any other language value gets the
        // second.
        if (language.isNullOrEmpty() || language == "cn") {
            ivIcon.setImageResource(com.dormenia.conference.android.base.R.drawable.eml_icon_1)
        } else {
            ivIcon.setImageResource(com.dormenia.conference.android.base.R.drawable.eml_icon_2)
        }
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvtitleName = findViewById<TextView>(R.id.tv_join_meeting)
        // The close icon and the join text call the same listener before dismissing, so the caller
        // must tell them apart by the clicked view, for example by its id.
        ivClose.setOnClickListener {
            mOnClickListener.onClick(it)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        tvtitleName.setOnClickListener {
            mOnClickListener.onClick(it)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        if (mMeetingDataInfo != null) {
            val tvMeetingName = findViewById<TextView>(R.id.tv_meeting_title)
            val tvMeetingNumber = findViewById<TextView>(R.id.tv_meeting_no)
            val tvStartTimer = findViewById<TextView>(R.id.tv_start_time)
            val tvEndTimer = findViewById<TextView>(R.id.tv_end_time)
            val tvDurationTime = findViewById<TextView>(R.id.tv_duration)
            val tvStatus = findViewById<TextView>(R.id.tv_status)
            val tvStartDateTime = findViewById<TextView>(R.id.tv_date_start)
            val tvEndDateTime = findViewById<TextView>(R.id.tv_date_end)

            tvMeetingName.text = mMeetingDataInfo?.title
            // The label text comes from LanguageManager by key and is followed by a colon and the
            // raw virtualId.
            tvMeetingNumber.text = LanguageManager.getInstance().getValueByKey("key_meeting_id") + ":" + mMeetingDataInfo?.virtualId
            tvStartTimer.text = StringUtil.formatTimeHour(time = mMeetingDataInfo?.beginTime)
            tvEndTimer.text = StringUtil.formatTimeHour(time = mMeetingDataInfo?.endTime)
            // A missing begin or end time is passed as 0L, so the duration is still computed
            // rather than skipped.
            tvDurationTime.text = DateUtils.getDiffMinutes(mMeetingDataInfo?.beginTime ?: 0L, mMeetingDataInfo?.endTime ?: 0L)
            tvStartDateTime.text = StringUtil.getYearByEn(mMeetingDataInfo?.beginTime)
            tvEndDateTime.text = StringUtil.getYearByEn(mMeetingDataInfo?.endTime)
            // Status codes map to a label key and a color: 0 gives key_common_to in color_2875EC,
            // 1 and 4 give key_common_ongoing in color_fd4f4f, 2 gives key_common_ended and 3
            // gives key_common_over, both in color_999999. Any other value, including null, leaves
            // the view as the layout defines it.
            val status = mMeetingDataInfo?.status
            if (status == 0) {//未开始
                tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_to")
                tvStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_2875EC));
            } else if (status == 1) {//进行中
                tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_ongoing")
                tvStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_fd4f4f));
            } else if (status == 4) {//进行中
                tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_ongoing")
                tvStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_fd4f4f));
            } else if (status == 2) {//已结束
                tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_ended")
                tvStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_999999));
            } else if (status == 3) {
                tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_over")
                tvStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_999999));
            }
        }
    }
}
