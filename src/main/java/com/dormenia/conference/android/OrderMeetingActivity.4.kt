package com.dormenia.conference.android

import android.text.SpannableStringBuilder
import com.hjq.toast.ToastUtils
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

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

    private lateinit var mBinding: ActivityOrderMeeting1Binding
    var meetingDetail: MeetingDetailInfo? = null

    var beginTime = 0L
    var endTime = 0L
    var mFrequency: Custom? = null

    /**
     * Takes onTextChanged-style arguments and expects s to be a SpannableStringBuilder; any other
     * CharSequence makes the delete throw ClassCastException.
     */
    fun checkIsEmo(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only acts when the text grew by at least one char; the chars between start+before and
        // start+count are removed again if they are emoji.
        if (count - before >= 1) {
            /* 获取新输入的字符  */
            val addChar = s.subSequence(start + before, start + count)
            if (isEmoji(addChar.toString())) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_emoticons_is_not_supported"))
                (s as SpannableStringBuilder).delete(start + before, start + count) // 删除
            }
        }
    }

    private fun showDateDialog(isEnd: Boolean = false) {
        // beginTime and endTime are passed in seconds as the current selection; the picker is
        // editable only when the meeting status is neither 1 nor 4.
        DateUtils.showPickerItem(this, TimeUtils.loadNext7Days(),TimeUtils.loadTimeHours(),TimeUtils.loadTimeMin(),object: SelectPickItem{
            override fun onSelectNumClick(beginTim: Long, endTim: Long) {
                // Stored in seconds, e.g. 1_700_000_000_000 ms becomes 1_700_000_000.
                beginTime = StringUtil.getTimeByMinute(beginTim) /1000
                mBinding.tvMeetingTimeOrderBegin.text = StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(beginTim))
                mBinding.tvMeetingTimeEnd.text = StringUtil.getStringNotNull(TimeUtils.getMonthDayByEn(endTim))
                endTime = StringUtil.getTimeByMinute(endTim)/1000

                //结束时间晚于提示中的时间时，更新提示
                val tempTime = mBinding.tvMeetingEndTimeTip.text.toString().trim().ifEmpty { null }

                // A blank tip is never filled here, and a non-blank tip is only ever moved later,
                // never earlier.
                tempTime?.let {
                    if (endTime > TimeUtils.date2timeStampByEn(tempTime)/ 1000){
                            mBinding.tvMeetingEndTimeTip.text = StringUtil.getYearByEn(endTime)
                    }
                }
                // Type 3 labels with the begin weekday, type 4 with the begin day of month, type 5
                // with the custom lists.
                if (mFrequency?.type == 3) {
                    mBinding.tvMeetingFrequency.text = "${mFrequency?.title} (${StringUtil.getDayOfWeekLong(beginTime)})"
                } else if (mFrequency?.type == 4) {
                    mBinding.tvMeetingFrequency.text =
                        "${mFrequency?.title} (${StringUtil.getDay(time = beginTime)})日"
                } else if (mFrequency?.type == 5) { // 自定义

                    mFrequency?.let { custom ->
                        val builder = StringBuffer()
                        // A non-empty week list wins over the month list, and the begin day is
                        // always added to the label.
                        if (!custom.week.isNullOrEmpty()) {
                            custom.week!!.forEach { week ->
                                builder.append(week).append("、")
                            }
                            val day = StringUtil.getDayOfWeekLong(beginTime)
                            if (!builder.contains(day)) {
                                builder.append(day).append("、")
                            }

                            val tempWeek = builder.toString().let {
                                if (it.contains("、")) {
                                    // Drops the trailing "、" left by the last append.
                                    builder.deleteCharAt(builder.toString().length - 1)
                                }
                                // A frequency of 1 or less fills the interval slot with an empty
                                // string.
                                String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_week_android"),if (custom.frequency > 1)"${custom.frequency} ${LanguageManager.getInstance().getValueByKey("key_week_android")}" else "",builder)
                            }

                            mBinding.tvMeetingFrequency.text =  "${LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")}($tempWeek)"
                        } else if (!custom.month.isNullOrEmpty()) {
                            custom.month!!.forEach { month ->
                                builder.append(month)
                                    .append("${if (AppLocalData.getInstance().language == "en") "" else "日"}、")
                            }
                            // The "日" suffix is left off only when the language is "en".
                            var day = "${StringUtil.getDays(time = beginTime)}".let {  if (AppLocalData.getInstance().language == "en") it else "${it}日" }
                            if (!builder.contains(day)) {
                                builder.append(day).append("、")
                            }

                        val tempMonth = builder.toString().let {
                                if (it.contains("、")) {
                                    builder.deleteCharAt(builder.toString().length - 1)
                                }
                                String.format(LanguageManager.getInstance().getValueByKey("key_order_repeats_month_android"),if (custom.frequency > 1)"${custom.frequency} ${LanguageManager.getInstance().getValueByKey("key_month_android")}" else "",builder)
                            }

                            mBinding.tvMeetingFrequency.text =  "${LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")}($tempMonth)"
                        }
                    }
                }
            }
        },beginTime,endTime,meetingDetail?.status != 1 && meetingDetail?.status != 4 , isEnd)
    }

}
