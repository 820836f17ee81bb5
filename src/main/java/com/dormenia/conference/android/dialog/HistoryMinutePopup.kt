/*
 * Shows a centered confirmation dialog whose sure button closes it, forwards the click to the
 * listener given at construction and reports the click to analytics.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.R
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @param onClickListener 底部按钮点击事件
 */
class HistoryMinutePopup(context: Context, onClickListener: View.OnClickListener) : CenterPopupView(context) {
    private var mOnClickListener: View.OnClickListener = onClickListener

    override fun getImplLayoutId(): Int {
        return R.layout.history_minute_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvSure?.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback runs after the
            // dialog has started closing.
            dismiss()
            mOnClickListener.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

}
