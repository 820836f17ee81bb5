/*
 * Shows a centred leave-meeting choice. Tapping the leave row passes that row to the caller's
 * listener and then dismisses the popup. Cancel only dismisses and notifies no one.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.lxj.xpopup.core.CenterPopupView

class LeaveMeetingPopup(context: Context, private val mOnClickListener: View.OnClickListener) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.leave_meeting_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val llLeaveMeeting = findViewById<LinearLayout>(R.id.ll_leave_meeting)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        // Here the listener runs before dismiss, which is the reverse of the other popups.
        llLeaveMeeting.setOnClickListener {
            mOnClickListener.onClick(llLeaveMeeting)
            dismiss()
        }
        tvCancel.setOnClickListener { dismiss() }
    }
}
