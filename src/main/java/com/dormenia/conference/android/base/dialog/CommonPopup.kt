/*
 * A centered two-choice dialog in which tv_no only dismisses, while tv_cancel calls the listener
 * and then dismisses. The listener therefore runs while the popup is still showing, the reverse
 * order from the other popups here.
 */
package com.dormenia.conference.android.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CommonPopup(context: Context, private val mOnClickListener: View.OnClickListener) :
        CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.common_dialog

    override fun onCreate() {
        super.onCreate()
        val tvNo = findViewById<TextView>(R.id.tv_no)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)

        tvNo.setOnClickListener {
            dismiss()
        }

        tvCancel.setOnClickListener {
            mOnClickListener.onClick(tvCancel)
            dismiss()
        }
    }
}
