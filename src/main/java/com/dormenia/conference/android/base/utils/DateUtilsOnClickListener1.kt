/*
 * Turns a click into a call to DateUtils.onPickerConfirmClick. It holds a flag, the begin and end
 * background layouts, the four date and time views, a Context and three wheels, each paired with
 * its string list.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView

class DateUtilsOnClickListener1(
    private val flag: Boolean,
    private val beginBg: LinearLayout,
    private val endBg: LinearLayout,
    private val beginDateView: TextView,
    private val context: Context,
    private val beginTimeView: TextView,
    private val endDateView: TextView,
    private val endTimeView: TextView,
    private val hourWheel: WheelView,
    private val hours: List<String>,
    private val minuteWheel: WheelView,
    private val minutes: List<String>,
    private val weekWheel: WheelView,
    private val weeks: List<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Arguments go out in constructor order with the clicked view last, so a new parameter
        // must match its position in the handler's signature.
        DateUtils.onPickerConfirmClick(
            flag,
            beginBg,
            endBg,
            beginDateView,
            context,
            beginTimeView,
            endDateView,
            endTimeView,
            hourWheel,
            hours,
            minuteWheel,
            minutes,
            weekWheel,
            weeks,
            v
        )
    }
}
