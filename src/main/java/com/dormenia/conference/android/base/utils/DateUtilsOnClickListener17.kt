/*
 * Forwards a click to DateUtils.onSelectDateClick. It passes the begin and end date views, their
 * background layouts, a Context, a DateUtils instance and an OnSelectDateClickListener, all
 * captured at construction.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class DateUtilsOnClickListener17(
    private val beginDateView: TextView,
    private val endDateView: TextView,
    private val context: Context,
    private val dateUtils: DateUtils,
    private val beginBg: LinearLayout,
    private val endBg: LinearLayout,
    private val listener: DateUtils.OnSelectDateClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The DateUtils instance enters the static call as an ordinary argument, and the clicked
        // view goes last.
        DateUtils.onSelectDateClick(
            beginDateView,
            endDateView,
            context,
            dateUtils,
            beginBg,
            endBg,
            listener,
            v
        )
    }
}
