/*
 * Styles its text blue with no underline and, when clicked, only reports the click to the
 * analytics helper, without starting any other action.
 */
package com.dormenia.conference.android.video.adapter

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TranscriptionOpenClickSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color= Color.parseColor("#165DFF")
        ds.isUnderlineText = false
    }
}
