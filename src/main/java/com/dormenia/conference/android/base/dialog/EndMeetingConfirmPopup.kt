/*
 * Asks the user to confirm ending a meeting in a centered popup. The right button passes itself to
 * the caller's listener and then dismisses, while the left button only dismisses. While the popup
 * is open it also observes a Boolean bus event and closes itself when true is posted, so an
 * outside change can withdraw the question.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.R
import com.lxj.xpopup.core.CenterPopupView

class EndMeetingConfirmPopup(context: Context, private val mOnClickListener: View.OnClickListener) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.end_meeting_confirm_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvLeft:TextView = findViewById(R.id.tv_left_button)
        val tvRight:TextView = findViewById(R.id.tv_right_button)
        tvRight?.setOnClickListener {
            mOnClickListener.onClick(tvRight)
            dismiss()
        }
        tvLeft?.setOnClickListener { dismiss()}
        this.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            isLandScreen(context)
        }
        // Passing this as the owner binds the subscription to the popup's lifecycle; posting false
        // leaves the popup open.
        LiveEventBus.get<Boolean>("modify_metting_role_key").observe(this) {
            if (it)
                dismiss()
        }
    }
    /**
     * Returns true only for ROTATION_90 or ROTATION_270; the two upright rotations and any other
     * value give false.
     */
    fun isLandScreen(context: Context): Boolean {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation: Int = manager.defaultDisplay.rotation
        var dir = false
        when (rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> dir = false
            Surface.ROTATION_90, Surface.ROTATION_270 -> dir = true
        }
        return dir
    }

}
