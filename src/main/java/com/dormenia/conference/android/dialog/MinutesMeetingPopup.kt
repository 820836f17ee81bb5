/*
 * Full-width attached popup with two actions: tv_know closes it and opens HistoryListActivity with
 * the boolean extra key_history_guid set to true, while tv_jump only closes it.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.widget.TextView

import com.dormenia.conference.android.HistoryListActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.utils.startWithParam
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 实时速记
 */
class MinutesMeetingPopup(context: Context) :
  AttachPopupView(context) {

  override fun onCreate() {
    super.onCreate()
    val tv_know = findViewById<TextView>(R.id.tv_know)
    val tv_jump = findViewById<TextView>(R.id.tv_jump)
    tv_know.setOnClickListener {
      dismiss()
      startWithParam(HistoryListActivity::class.java, context, param = {
        this.putExtra("key_history_guid", true)
      })
    }
    tv_jump.setOnClickListener {
      dismiss()
    }
  }

  override fun getPopupWidth(): Int {
    // The width is set to the whole app width rather than used as a cap, so the popup spans the
    // screen.
    return XPopupUtils.getAppWidth(context)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_meeting_minute
  }
}
