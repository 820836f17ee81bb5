/*
 * Click listener that passes at most one click per second to onMultiClick, while every click,
 * whether passed on or dropped, is still sent to tracking.
 */
package com.dormenia.conference.android.base.interface_

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class OnMultiClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore clicks that follow the previous accepted click too closely
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis
            onMultiClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onMultiClick(v: View)

    companion object {
        private const val MIN_CLICK_DELAY_TIME = 1000
        // This sits in the companion object, so every instance shares the one-second window, and a
        // click on one view blocks clicks on any other view.
        private var lastClickTime: Long = 0
    }
}
