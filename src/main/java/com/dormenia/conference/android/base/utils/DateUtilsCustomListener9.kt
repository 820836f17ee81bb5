/*
 * Adapts the picker library's CustomListener callback to DateUtils.onCustomLayoutEn. It takes the
 * same constructor values as DateUtilsCustomListener8 and passes them in the same order, with the
 * received view last.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.listener.CustomListener
import com.dormenia.conference.android.base.interface_.SelectPickItem

class DateUtilsCustomListener9(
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
        // Only the target differs from DateUtilsCustomListener8; the nullable view is passed
        // through unchecked.
        DateUtils.onCustomLayoutEn(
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
