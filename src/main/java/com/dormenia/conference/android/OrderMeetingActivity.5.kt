package com.dormenia.conference.android

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.interface_.SelectPickItem
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.viewmodel.OrderMeetingModel

/**
 * Screen for booking a meeting; beginTime and endTime hold the picked start and end, divided by
 * 1000 from what StringUtil.getTimeByMinute returns.
 */
class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

    lateinit var mBinding :ActivityOrderMeeting1Binding
    var mFrequency : Custom? = null
    var meetingDetail : MeetingDetailInfo? = null
    var beginTime : Long = 0
    var endTime : Long = 0

    /**
     * 英文
     */
    private fun showDateDialogByEn(isEnd: Boolean) {
        // Picker choices: the next seven days, hours and minutes. It opens on the current
        // beginTime/endTime; the flag after them is false when meetingDetail status is 1 or 4.
        DateUtils.showPickerItemByEn(this@OrderMeetingActivity,
                TimeUtils.loadNext7DaysByEn(),
                TimeUtils.loadTimeHoursByEn(),
                TimeUtils.loadTimeMinByEn(), object : SelectPickItem {
            override fun onSelectNumClick(beginTime: Long, endTime: Long) {
                this@OrderMeetingActivity.beginTime = StringUtil.getTimeByMinute(beginTime) / 1000
                mBinding.tvMeetingTimeOrderBegin.text = StringUtil.getStringNotNull(
                        TimeUtils.getMonthDayByEn(beginTime))
                mBinding.tvMeetingTimeEnd.text = StringUtil.getStringNotNull(
                        TimeUtils.getMonthDayByEn(endTime))
                this@OrderMeetingActivity.endTime = StringUtil.getTimeByMinute(endTime) / 1000
                // A blank end-of-repeat tip becomes null, so it is not compared.
                val time = mBinding.tvMeetingEndTimeTip.text.toString().trim().ifEmpty { null }
                if (time != null) {
                    val end = TimeUtils.date2timeStampByEn(time) / 1000
                    // If the new meeting end is later than the repeat end date, the tip is moved
                    // to the meeting end, so the repeat never ends before the meeting does.
                    if (this@OrderMeetingActivity.endTime > end) {
                        mBinding.tvMeetingEndTimeTip.text = StringUtil.getYearByEn(this@OrderMeetingActivity.endTime)
                    }
                }
                // Only types 3, 4 and 5 rebuild the frequency label; any other type, or no
                // frequency, leaves the old text.
                when (mFrequency?.type) {
                    3 -> {
                        mBinding.tvMeetingFrequency.text = LanguageManager.getInstance().getValueByKey("key_order_meeting_every")+"("+StringUtil.getDayOfWeekLong(this@OrderMeetingActivity.beginTime)+")"
                    }

                    4 -> {
                        mBinding.tvMeetingFrequency.text = String.format(LanguageManager.getInstance().getValueByKey("key_order_meeting_day_android") ,StringUtil.getDay(beginTime = this@OrderMeetingActivity.beginTime))
                    }

                    5 -> {
                        if (mFrequency != null) {
                            var validOptions = StringBuffer()
                            // A non-empty week list is used before the month list; an empty list
                            // counts as absent.
                            val week = mFrequency!!.week?.takeIf { it.isNotEmpty() }
                            if (week != null) {
                                week.forEach {
                                    validOptions.append(it).append("、")
                                }
                                val dayOfWeek = StringUtil.getDayOfWeek(this@OrderMeetingActivity.beginTime)
                                val dateWeek = StringUtil.getDateWeek(dayOfWeek, this@OrderMeetingActivity)
                                // The weekday of the new start is added if not yet listed, so the
                                // meeting's own day always shows.
                                if (!validOptions.contains(dateWeek)) {
                                    validOptions.append(dateWeek).append("、")
                                }
                                // Every entry ends with "、", so the last character is always a
                                // separator, e.g. "Mon、Tue、" becomes "Mon、Tue".
                                if (validOptions.toString().contains("、")) {
                                    validOptions.deleteCharAt(validOptions.toString().length - 1)
                                }
                                mBinding.tvMeetingFrequency.text = LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")+
                                        "(" + String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_week_android"),
                                        if (mFrequency!!.frequency > 1) {mFrequency!!.frequency.toString() + " " + LanguageManager.getInstance().getValueByKey("key_week_android")} else {""},
                                        validOptions) + ")"
                            } else {
                                val month = mFrequency!!.month?.takeIf { it.isNotEmpty() }
                                if (month != null) {
                                    month.forEach {
                                        // Outside "en", each day gets a "日" suffix, e.g. "5日、".
                                        validOptions.append(it).append(if (AppLocalData.getInstance().language == "en") "" else "日").append("、")
                                    }
                                    val day = StringUtil.getDays(beginTime = this@OrderMeetingActivity.beginTime)
                                    if (!validOptions.contains(
                                                    if (AppLocalData.getInstance().language ==  "en") {
                                                        day
                                                    } else {
                                                        day + "日"
                                                    })
                                    ) {
                                        validOptions.append(
                                                if (
                                                        AppLocalData.getInstance().language !=  "en") {
                                                    day + "日"
                                                } else {
                                                    day
                                                }
                                        ).append("、")
                                    }
                                    if (validOptions.toString().contains("、")) {
                                        validOptions.deleteCharAt(validOptions.toString().length - 1)
                                    }
                                    mBinding.tvMeetingFrequency.text =LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")+
                                            "(" + String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_month_android"),
                                            if (mFrequency!!.frequency > 1) {mFrequency!!.frequency.toString() + " " + LanguageManager.getInstance().getValueByKey("key_month_android")} else {""},
                                            validOptions) + ")"
                                }
                            }
                        }
                    }
                }
            }
        }, beginTime, endTime, meetingDetail?.status != 1 && meetingDetail?.status != 4, isEnd)
    }
}
