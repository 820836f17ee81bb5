/*
 * Routes a click to DateUtils.onEndDateClick with the same captured arguments, in the same order,
 * as DateUtilsOnClickListener21, followed by the clicked view.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.interface_.SelectPickItem

class DateUtilsOnClickListener22(
    private val beginTimeView: TextView,
    private val endTimeView: TextView,
    private val hours: List<String>,
    private val beginDateView: TextView,
    private val endDateView: TextView,
    private val weeks: List<String>,
    private val isBegin: Boolean,
    private val minutes: List<String>,
    private val dateUtils: DateUtils,
    private val context: Context,
    private val item: SelectPickItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This class always calls onEndDateClick whatever isBegin holds, so both listeners share
        // one argument set and differ only in the method they call.
        DateUtils.onEndDateClick(
            beginTimeView,
            endTimeView,
            hours,
            beginDateView,
            endDateView,
            weeks,
            isBegin,
            minutes,
            dateUtils,
            context,
            item,
            v
        )
    }
}
