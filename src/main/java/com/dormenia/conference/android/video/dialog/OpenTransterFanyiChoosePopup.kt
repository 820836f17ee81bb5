/*
 * Shows a full-screen picker for the translation language, with three choices: none, "cn" or "en".
 * When it opens, it reads the saved choice from AppLocalData and ticks the matching checkbox.
 * Tapping a row does four things in order: it re-ticks the boxes, saves the value, posts it across
 * processes on "transter_modify_fanyi_langue_message", and closes the popup.
 * OpenTransterSetingPopup observes that key to refresh its label. The popup also closes when
 * certain role or view-state events arrive on the bus, or when the user taps outside the inner
 * panel.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.impl.FullScreenPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 翻译语言选择弹窗
 */
class OpenTransterFanyiChoosePopup(
    context: Context,
    private val onClickListener: View.OnClickListener
) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_transter_fanyi_choose
    }

    override fun onCreate() {
        super.onCreate()

        val rlNo = findViewById<View>(R.id.rl_transter_no) as RelativeLayout
        val rlCn = findViewById<View>(R.id.rl_transter_cn) as RelativeLayout
        val rlEn = findViewById<View>(R.id.rl_transter_en) as RelativeLayout
        val cbEn = findViewById<View>(R.id.cb_en) as CheckBox
        val cbCn = findViewById<View>(R.id.cb_cn) as CheckBox
        val cbNo = findViewById<View>(R.id.cb_no) as CheckBox
        val tvCancel = findViewById<View>(R.id.tv_transter_cancel) as TextView

        // A null or empty value ticks "none". Any value other than "cn" or "en" matches no branch,
        // so all three boxes keep whatever state the layout gave them.
        val iterpreter = AppLocalData.getInstance().transterInterpreter
        if (iterpreter.isNullOrEmpty()) {
            cbNo.isChecked = true
            cbCn.isChecked = false
            cbEn.isChecked = false
        } else if (iterpreter == "cn") {
            cbNo.isChecked = false
            cbCn.isChecked = true
            cbEn.isChecked = false
        } else if (iterpreter == "en") {
            cbNo.isChecked = false
            cbCn.isChecked = false
            cbEn.isChecked = true
        }

        // Saving and posting "" follows the same empty-means-none rule that the opening check and
        // OpenTransterSetingPopup's observer use. A different marker here would show the wrong
        // label.
        rlNo.setOnClickListener { v ->
            cbNo.isChecked = true
            cbCn.isChecked = false
            cbEn.isChecked = false
            AppLocalData.getInstance().saveTransterInterpreter("")
            // 通知翻译语言已修改
            LiveEventBus.get<String>("transter_modify_fanyi_langue_message").postAcrossProcess("")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        rlCn.setOnClickListener { v ->
            cbNo.isChecked = false
            cbCn.isChecked = true
            cbEn.isChecked = false
            // The value is saved before it is posted. An observer that re-reads AppLocalData when
            // the event arrives therefore already sees the new choice.
            AppLocalData.getInstance().saveTransterInterpreter("cn")
            LiveEventBus.get<String>("transter_modify_fanyi_langue_message").postAcrossProcess("cn")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        rlEn.setOnClickListener { v ->
            cbNo.isChecked = false
            cbCn.isChecked = false
            cbEn.isChecked = true
            AppLocalData.getInstance().saveTransterInterpreter("en")
            LiveEventBus.get<String>("transter_modify_fanyi_langue_message").postAcrossProcess("en")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Cancel only closes the popup. Nothing is saved or posted, so the earlier choice stays in
        // effect.
        tvCancel.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // The popup closes only when true arrives on this key.
        LiveEventBus.get<Boolean>("modify_metting_role_key").observe(this) { isChanged ->
            if (isChanged) {
                dismiss()
            }
        }

        // On this key the popup closes on false, which is the opposite of OpenTransterPopup, where
        // true closes it.
        LiveEventBus.get<Boolean>("modify_metting_manager_role_key").observe(this) { isChanged ->
            if (!isChanged) {
                dismiss()
            }
        }

        // The comparison is written as "== false", so only an explicit false closes the popup, and
        // a null is ignored.
        LiveEventBus.get<Boolean>("on_unity_activity_view_key").observe(this) { show ->
            if (show == false) {
                dismiss()
            }
        }

        //房间之外的点击消失
        findViewById<RelativeLayout>(R.id.rl_room).setOnClickListener {v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //内部的不消失
        var llRoot = findViewById<LinearLayout>(R.id.ll_root)
        // Giving ll_root its own click listener makes it consume taps inside the panel. Without
        // it, those taps would reach rl_room behind it and close the popup.
        llRoot.setOnClickListener {v ->
            //切记，不要加多余代码，不要删除
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        
    }

}
