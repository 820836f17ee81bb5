/*
 * Shows a centered two-button confirmation popup and forwards the choice to the caller's
 * OnClickListener. The left button reports cancleClick and the right button reports okClick, and
 * either one then closes the popup.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.widget.TextView

import com.dormenia.conference.android.video.R
import com.lxj.xpopup.core.CenterPopupView

class OpenAiHostingPopup(context: Context, onClickListener: OnClickListener) :
    CenterPopupView(context)  {
    private var clickListener: OnClickListener? = null

    /**
     * Implemented by the caller; each callback runs before dismiss, so the popup is still showing
     * when it is invoked.
     */
    interface OnClickListener {
        fun okClick()
        fun cancleClick()
    }

    init {
        this.clickListener = onClickListener
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_open_ai_hosting

    override fun onCreate() {
        super.onCreate()
        var tv_left_button = findViewById<TextView>(R.id.tv_left_button)
        var tv_right_button = findViewById<TextView>(R.id.tv_right_button)

        tv_left_button.setOnClickListener {
            clickListener?.cancleClick()
            dismiss()
        }
        tv_right_button.setOnClickListener {
            clickListener?.okClick()
            dismiss()
        }


    }

}
