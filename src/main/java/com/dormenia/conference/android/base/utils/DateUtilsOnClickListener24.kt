/*
 * Turns a click into a call to DateUtils.onPickerConfirmClickEn. It uses the same fourteen
 * captured values as DateUtilsOnClickListener1: a flag, two background layouts, four date and time
 * views, a Context and three wheels with their lists.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView

class DateUtilsOnClickListener24(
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
        // Order matches the constructor with the clicked view appended; only the target method
        // differs from DateUtilsOnClickListener1.
        DateUtils.onPickerConfirmClickEn(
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
