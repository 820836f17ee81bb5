/*
 * Routes a click to DateUtils.onBeginDateClick. It passes the captured time and date views, the
 * hour, minute and week lists, a DateUtils instance, a Context, a SelectPickItem and the isBegin
 * flag, then the clicked view.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.interface_.SelectPickItem

class DateUtilsOnClickListener21(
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
        // This class always calls onBeginDateClick; isBegin is only forwarded and does not pick
        // the target.
        DateUtils.onBeginDateClick(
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
