/*
 * Performs the same wheel-to-field sync as DateUtilsShowPickerItemByEnListener, for entries that
 * carry localized unit keys from LanguageManager. Views come from the shared
 * DateUtils.mOptionsPickerView, and the background tagged "1" picks the side. Unit keys are cut
 * from hour and minute entries, and the begin date is read back through key_month and key_day to
 * place an end one hour later.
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
 * indices are used unchecked.
 */
class DateUtilsShowPickerItemListener(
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

        // Begin wins if both backgrounds carry "1"; with a null picker both tags are null and
        // nothing runs.
        if (beginBg?.getTag() == "1") {
            if (beginTimeView is TextView) {
                // Only the text before each unit key survives. An hour entry "09" followed by the
                // key_hour text yields "09", and with a minute entry reduced the same way the view
                // shows "09:30".
                beginTimeView.text = optionsItemsHour[options2]
                    .split(LanguageManager.getInstance().getValueByKey("key_hour")
                    ).get(0) + ":" + optionsItemsMin[options3]
                    .split(LanguageManager.getInstance().getValueByKey("key_minute_1")
                    ).get(0)
            }
            if (beginDateView is TextView) {
                // A date entry must hold the key_weeks text exactly once; otherwise the split size
                // is not 2 and the old text stays.
                val items = optionsItems[options1].split(LanguageManager.getInstance()
                    .getValueByKey("key_weeks"))
                if (items.size == 2) {
                    (beginDateView as TextView).text = items[0] + " " + LanguageManager.getInstance()
                        .getValueByKey("key_weeks") + items[1]
                }
            }

            //结束时间默认设为开始时间一小时后
            if (beginTimeView is TextView && endTimeView is TextView && beginDateView is TextView && endDateView is TextView) {
                val calendar = Calendar.getInstance()
                val beginTime: Long
                // When the text before the weeks key holds no space, it is the first word here,
                // and only an exact key_today match skips month parsing.
                if (beginDateView.getText().toString().trim().split(" ").get(0) == LanguageManager.getInstance()
                        .getValueByKey("key_today")
                ) {
                    val beginTimeList: List<String> = beginTimeView.getText().toString()
                        .trim().split(":")
                    calendar.set(Calendar.HOUR_OF_DAY, beginTimeList.get(0).toInt())
                    calendar.set(Calendar.MINUTE, beginTimeList.get(1).toInt())
                    beginTime = calendar.getTimeInMillis()
                } else {
                    // The month is the text before key_month, read as a 1-based number;
                    // non-numeric text makes toInt throw, and nothing catches it here.
                    val moth: Int = beginDateView.getText().toString().trim().split(LanguageManager.getInstance()
                        .getValueByKey("key_month")
                    ).get(
                        0
                    ).toInt()
                    // Calendar.MONTH is 0-based. In November (10) a parsed 3 gives 2 < 10 and
                    // moves to next year, while 11 stays in this year.
                    val curMoth: Int = calendar.get(Calendar.MONTH)
                    // A parsed 1-based month before Calendar.MONTH is treated as next year.
                    if (moth - 1 < curMoth) {
                        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1)
                    }
                    calendar.set(Calendar.MONTH, moth - 1)
                    // The day is the text between key_month and key_day. A day past the month's
                    // end rolls into the next month, because Calendar is lenient by default.
                    calendar.set(
                        Calendar.DATE, beginDateView.getText().toString()
                            .trim().split(LanguageManager.getInstance().getValueByKey("key_month")
                        ).get(1).split(LanguageManager.getInstance()
                            .getValueByKey("key_day")).get(0).toInt()
                    )
                    val beginTimeList: List<String> = beginTimeView.getText().toString()
                        .trim().split(":")
                    calendar.set(Calendar.HOUR_OF_DAY, beginTimeList.get(0).toInt())
                    calendar.set(Calendar.MINUTE, beginTimeList.get(1).toInt())
                    beginTime = calendar.getTimeInMillis()
                }
                // One hour is 3,600,000 ms, so a begin of 23:30 gives an end of 00:30 on the next
                // day.
                val endTime = beginTime + 1000 * 60 * 60
                endTimeView.setText(
                    TimeUtils.getTime(
                        endTime,
                        "HH"
                    ) + ":" + TimeUtils.getTime(endTime, "mm")
                )
                endDateView.setText(TimeUtils.getTimeByTimeLong(endTime))
            }
        } else if (endBg?.getTag() == "1") {
            // The end side rewrites only its own views, with the same unit stripping; the begin
            // views and the one-hour rule are untouched.
            if (endTimeView is TextView) {
                endTimeView.setText(
                    optionsItemsHour[options2]
                        .split(LanguageManager.getInstance().getValueByKey("key_hour")).get(
                            0
                        ) + ":" + optionsItemsMin[options3]
                        .split(LanguageManager.getInstance().getValueByKey("key_minute_1")).get(
                            0
                        )
                )
            }
            if (endDateView is TextView) {
                val optionsItem = optionsItems[options1].split(
                    LanguageManager.getInstance()
                        .getValueByKey("key_weeks")
                )
                if (optionsItem.size == 2) {
                    endDateView.setText(optionsItem[0] + " " + LanguageManager
                        .getInstance().getValueByKey("key_weeks") + optionsItem[1])
                }
            }
        }
    }

    /**
     * Confirming does nothing here; fields change only as the wheels move.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
    }
}
