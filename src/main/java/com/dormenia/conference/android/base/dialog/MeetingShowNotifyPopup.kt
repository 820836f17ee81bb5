/*
 * Shows a centered meeting notice popup with a title and three tappable areas. Two of them,
 * cl_sure and ll_not_send, both pass the tapped view to the one caller listener and then close the
 * popup, so the listener tells the choices apart by the view it receives. The third, ll_cont, only
 * closes the popup.
 */
package com.dormenia.conference.android.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class MeetingShowNotifyPopup(
    context: Context,
    private var mTitle: String?,
    private var mOnClickListener: View.OnClickListener
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.meeting_notify_dialog
    }


    override fun onCreate() {
        super.onCreate()
        val cl_sure = findViewById<RelativeLayout>(R.id.cl_sure)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val ll_not_send = findViewById<LinearLayout>(R.id.ll_not_send)
        val ll_cont = findViewById<LinearLayout>(R.id.ll_cont)
        // ll_cont is used without a null check, so the layout must contain it. Tapping it closes
        // the popup without notifying the listener.
        ll_cont.setOnClickListener {
            dismiss()
        }
        tv_title?.text = StringUtil.getStringNotNull(mTitle)
        cl_sure?.let {
            cl_sure.setOnClickListener {
                mOnClickListener.onClick(cl_sure)
                dismiss()
            }
        }
        ll_not_send?.let {
            ll_not_send.setOnClickListener {
                mOnClickListener.onClick(ll_not_send)
                dismiss()
            }
        }

    }

}
