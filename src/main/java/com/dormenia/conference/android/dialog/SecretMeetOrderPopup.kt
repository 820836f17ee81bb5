/*
 * Shows a centered confirmation popup whose width is 90% of the screen. Cancel only closes it.
 * Confirm closes it first and then calls the listener with the confirm TextView.
 */
package com.dormenia.conference.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.R
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@SuppressLint("ViewConstructor")
class SecretMeetOrderPopup(context: Context, listener: View.OnClickListener) : CenterPopupView(context) {
    private val mOnClickListener: View.OnClickListener = listener

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<TextView>(R.id.tv_left_button)
        val tvConfirm = findViewById<TextView>(R.id.tv_right_button)
        tvCancel.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        tvConfirm.setOnClickListener { v ->
            dismiss()
            // The popup is already dismissed when the callback runs.
            mOnClickListener.onClick(tvConfirm)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun getPopupWidth(): Int {
        // A 1080 px wide screen gives 1080 * 9 / 10 = 972 px.
        return resources.displayMetrics.widthPixels * 9 / 10
    }


    /**
     * Matches getPopupWidth, so the maximum width never trims the requested width.
     */
    override fun getMaxWidth(): Int {
        return resources.displayMetrics.widthPixels * 9 / 10
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_secret_meet_order
    }


}
