/*
 * Shows a centred confirmation popup with a left and a right button. A tap forwards to the
 * caller's cancleClick or okClick and then closes the popup. The popup also closes itself when
 * true arrives on the role-change, manager-role or "transter_open" bus keys.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 开关弹窗
 */
class OpenTransterPopup(context: Context, private val onClickListener: OnClickListener) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_transter
    }

    override fun onCreate() {
        super.onCreate()

        val tvLeftButton = findViewById<View>(R.id.tv_left_button) as TextView

        val tvRightButton = findViewById<View>(R.id.tv_right_button) as TextView

        // The caller's callback runs before dismiss(), so it still runs while the popup is on
        // screen.
        tvLeftButton.setOnClickListener { v ->
            onClickListener?.cancleClick()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvRightButton.setOnClickListener { v ->
            onClickListener?.okClick()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        LiveEventBus.get<Boolean>("modify_metting_role_key").observe(this) { isChanged ->
            if (isChanged) {
                dismiss()
            }
        }

        // Unlike the two full-screen translation popups, this one closes on true for the
        // manager-role key.
        LiveEventBus.get<Boolean>("modify_metting_manager_role_key").observe(this) { isChanged ->
            if (isChanged) {
                dismiss()
            }
        }

        // The popup closes when another sender posts true on "transter_open", so it cannot stay
        // open once that state is reported.
        LiveEventBus.get<Boolean>("transter_open").observe(this) { transterOpen ->
            if (transterOpen) {
                dismiss()
            }
        }
    }

    /**
     * The caller receives exactly one of these two callbacks for each button tap.
     */
    interface OnClickListener {
        fun okClick()

        fun cancleClick()
    }

}
