/*
 * Fills the Intent that returns the meeting schedule. It first updates mFrequency in place with
 * the begin and end times. For repeat type 5 it builds a localized customTip from the week or
 * month days. Then it puts the end time and the frequency, plus the begin time only when there is
 * no frequency.
 */
package com.dormenia.conference.android

import android.content.Intent
import android.view.View
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil

internal class SaveMeetingExtras(private val activity:OrderMeetingActivity) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        activity.mFrequency?.beginTime = activity.beginTime
        // A visible end-time row takes priority. Otherwise the stored cycleStopTime is used, and
        // with neither, endTime stays as it was.
        if (activity.mBinding.clMeetingEndTime.visibility == View.VISIBLE) {
            activity.mFrequency?.endTime = activity.mBinding.tvMeetingEndTimeTip.text.toString().trim()
        } else if (activity.meetingDetail != null && activity.mFrequency != null) {
            activity.mFrequency?.endTime =
                StringUtil.getYearByEn(activity.meetingDetail!!.setting?.cycleStopTime)
        }
        activity.mFrequency?.let {
            // Week days take precedence over month days. If both are empty, customTip is left
            // unchanged.
            if (it.type != null && it.type == 5) {
                val stringBuffer = StringBuffer()
                if (!it.week.isNullOrEmpty()) {
                    it.week?.forEach { s ->
                        stringBuffer.append(s).append("、")
                    }
                    // The begin date's weekday is appended when the joined text lacks it, so the
                    // tip includes the start day.
                    val compareDays = StringUtil.getDateWeek(
                        StringUtil.getDayOfWeek(
                            activity.beginTime
                        ), activity
                    )
                    //如果不包含
                    if (!stringBuffer.contains(compareDays)) {
                        stringBuffer.append(compareDays).append("、")
                    }
                    // Every entry ends with 、, so deleting the last character drops the trailing
                    // separator: A、B、 becomes A、B.
                    if (stringBuffer.toString().contains("、")) {
                        stringBuffer.deleteCharAt(stringBuffer.toString().length - 1)
                    }
                    // The frequency is passed to the format only when it is above 1. Otherwise an
                    // empty string is passed.
                    it.customTip =
                        java.lang.String.format(
                            LanguageManager.getInstance().getValueByKey("key_order_repeats_week_tip_android"),
                            if (it.frequency > 1) it.frequency else "",
                            stringBuffer
                        )
                } else if (!it.month.isNullOrEmpty()) {
                    // Outside English, each day gets the 日 suffix. Days 5 and 20 with a begin day
                    // of 12 give 5日、20日、12日.
                    it.month?.forEach { s ->
                        stringBuffer.append(s)
                            .append(if (AppLocalData.getInstance().language == "en") "" else "日")
                            .append('、')
                    }
                    val compareDays = StringUtil.getDays(
                        time = activity.beginTime
                    )
                    //如果不包含
                    if (!stringBuffer.contains(if (AppLocalData.getInstance().language == "en") compareDays else "${compareDays}日")) {
                        stringBuffer.append(if (AppLocalData.getInstance().language == "en") compareDays else "${compareDays}日")
                            .append("、")
                    }
                    if (stringBuffer.toString().contains("、")) {
                        stringBuffer.deleteCharAt(stringBuffer.toString().length - 1)
                    }
                    it.customTip =
                        java.lang.String.format(
                            LanguageManager.getInstance().getValueByKey("key_order_repeats_month_tip_android"),
                            if (it.frequency > 1) it.frequency else "",
                            stringBuffer
                        )
                }
            }
        }
        intent.putExtra(
            "key_end_time", activity.endTime
        )
        intent.putExtra(
            "key_custom_info",
            activity.mFrequency
        )
        // With a frequency object present, the begin time already travels inside key_custom_info.
        if (activity.mFrequency == null) {
            intent.putExtra(
                "key_begin_time", activity.beginTime
            )
        }
    }
}
