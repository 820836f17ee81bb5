/*
 * Adapts the picker library's CustomListener callback to a static handler: the constructor fixes
 * every argument, and customLayout passes them in the same order to DateUtils.onCustomLayout, with
 * the view it receives last.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.listener.CustomListener
import com.dormenia.conference.android.base.interface_.SelectPickItem

class DateUtilsCustomListener8(
    private val flag: Boolean,
    private val context: Context,
    private val startMillis: Long,
    private val endMillis: Long,
    private val secondFlag: Boolean,
    private val hours: List<String>,
    private val minutes: List<String>,
    private val weeks: List<String>,
    private val item: SelectPickItem
) : CustomListener {
    override fun customLayout(v: View?) {
        // The view is nullable and is passed through unchecked; nothing is kept between calls.
        DateUtils.onCustomLayout(
            flag,
            context,
            startMillis,
            endMillis,
            secondFlag,
            hours,
            minutes,
            weeks,
            item,
            v
        )
    }
}
