/*
 * Keeps an options picker's begin and end fields in step with its wheels as the user scrolls. Each
 * change looks up six views in the shared DateUtils.mOptionsPickerView, so that field must hold
 * the current picker, and the background tagged "1" selects the side. A begin change also writes
 * an end slot one hour later, parsed back from the begin text just set.
 */
package com.dormenia.conference.android.base.utils

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.manager.LanguageManager
import java.util.Calendar

/**
 * optionsItems backs options1, optionsItemsHour backs options2 and optionsItemsMin backs options3;
 * the picker's indices are used without bounds checks.
 */
class DateUtilsShowPickerItemByEnListener(

    private val optionsItemsHour: MutableList<String>,
    private val optionsItemsMin: MutableList<String>,
    private val optionsItems: MutableList<String>
) : OnOptionsSelectListener,
    OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
        val beginTimeView =
            DateUtils.mOptionsPickerView?.findViewById<View>(R.id.tv_begin_time)
        val beginDateView =
            DateUtils.mOptionsPickerView?.findViewById<View>(R.id.tv_date_begin_time)
        val endDateView =
            DateUtils.mOptionsPickerView?.findViewById<View>(R.id.tv_date_end_time)
        val endTimeView =
            DateUtils.mOptionsPickerView?.findViewById<View>(R.id.tv_end_time)
        val beginBg =
            DateUtils.mOptionsPickerView?.findViewById<View>(R.id.ll_begin_bg)
        val endBg =
            DateUtils.mOptionsPickerView?.findViewById<View>(R.id.ll_end_bg)
        // With a null mOptionsPickerView both tags are null and nothing runs. If both backgrounds
        // carry "1", only the begin side updates because it is tested first.
        if (beginBg?.getTag() == "1") {
            if (beginTimeView is TextView) {
                // Entries are joined raw, so "09" and "30" give "09:30"; they must be plain
                // numbers because toInt reads them back below.
                beginTimeView.setText(optionsItemsHour[options2] + ":" + optionsItemsMin[options3])
            }
            if (beginDateView is TextView) {
                beginDateView.setText(optionsItems[options1])
            }
            if (beginTimeView is TextView && endTimeView is TextView && beginDateView is TextView && endDateView is TextView) {
                val calendar = Calendar.getInstance()
                val beginTime: Long
                if (beginDateView.getText().toString().trim().split(" ").get(0) == LanguageManager.getInstance()
                        .getValueByKey("key_today")
                ) {
                    val beginTimeList: List<String> = beginTimeView.getText().toString()
                        .trim().split(":")
                    // Today keeps the current date, seconds and milliseconds; only the hour and
                    // minute change.
                    calendar.set(Calendar.HOUR_OF_DAY, beginTimeList.get(0).toInt())
                    calendar.set(Calendar.MINUTE, beginTimeList.get(1).toInt())
                    beginTime = calendar.getTimeInMillis()
                } else {
                    // The first word goes through TimeUtils.getMoth2Number and is treated as
                    // 1-based (moth - 1 below). A month before Calendar.MONTH rolls to next year.
                    val moth: Int = TimeUtils.getMoth2Number(
                        beginDateView.getText().toString().trim().split(" ").get(0)
                    )
                    val curMoth: Int = calendar.get(Calendar.MONTH)
                    // Calendar.MONTH is 0-based. In November (10) a parsed 3 gives 2 < 10 and
                    // moves to next year, while 11 stays in this year even after its day has
                    // passed.
                    if (moth - 1 < curMoth) {
                        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1)
                    }
                    calendar.set(Calendar.MONTH, moth - 1)
                    // The day is the second space-separated word; splitting it again on a space
                    // leaves it unchanged.
                    calendar.set(
                        Calendar.DATE, beginDateView.getText().toString()
                            .trim().split(" ").get(1).split(" ").get(
                                0
                            ).toInt()
                    )
                    val beginTimeList: List<String> = beginTimeView.getText().toString()
                        .trim().split(":")
                    calendar.set(Calendar.HOUR_OF_DAY, beginTimeList.get(0).toInt())
                    calendar.set(Calendar.MINUTE, beginTimeList.get(1).toInt())
                    beginTime = calendar.getTimeInMillis()
                }
                // One hour is 3,600,000 ms, so 23:30 becomes 00:30 and getTimeByEn renders the
                // next day's date.
                val endTime = beginTime + 1000 * 60 * 60
                endTimeView.setText(
                    TimeUtils.getTime(
                        endTime,
                        "HH"
                    ) + ":" + TimeUtils.getTime(endTime, "mm")
                )
                endDateView.setText(
                    TimeUtils.getTimeByEn(
                        endTime
                    )
                )
            }
        } else if (endBg?.getTag() == "1") {
            // The end side rewrites only its own views; the begin views and the one-hour rule are
            // not touched.
            if (endTimeView is TextView) {
                endTimeView.setText(optionsItemsHour[options2] + ":" + optionsItemsMin[options3])
            }
            if (endDateView is TextView) {
                endDateView.setText(optionsItems[options1])
            }
        }
    }

    /**
     * Confirming does nothing here; all fields are written while the wheels move.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
    }
}
