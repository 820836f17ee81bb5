/*
 * Shows a full-screen translation settings panel. It has a label for the current translation
 * language, a switch for double-language display, and a row that opens
 * OpenTransterFanyiChoosePopup. The label starts from the value saved in AppLocalData. It then
 * follows "transter_modify_fanyi_langue_message", which the picker posts when a choice is made, so
 * the label updates while this panel stays open. Changing the switch saves the new state and posts
 * it on "transter_fanyi_double_message". Both onDismiss and onDestroy post true on
 * "transter_fanyi_popupdimiss", so a listener may receive it more than once for a single close.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 翻译设置弹窗
 */
class OpenTransterSetingPopup(
    context: Context,
    private val onClickListener: OnClickListener
) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_transter_set
    }

    override fun onCreate() {
        super.onCreate()

        val ivClose = findViewById<View>(R.id.iv_close) as ImageView

        //点击房间之外，就消失
        findViewById<RelativeLayout>(R.id.rl_room).setOnClickListener {v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        //内部不消失
        var llRoot = findViewById<LinearLayout>(R.id.ll_root)
        llRoot.setOnClickListener {v ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        val swichDoubleShow = findViewById<View>(R.id.swich_double_show) as SwitchCompat
        var llFanyi = findViewById<LinearLayout>(R.id.ll_fanyi)
        var fanyiShow = findViewById<TextView>(R.id.tv_fanyi)

        // Null or empty shows the "no translation" text, and "cn" and "en" show their own texts.
        // Any other value leaves the label with its layout default.
        var iterpreter = AppLocalData.getInstance().transterInterpreter
        if (iterpreter.isNullOrEmpty()) {
            fanyiShow.text = resources.getText(com.dormenia.conference.android.base.R.string.transter_set_fanyi_no)
        } else if (iterpreter == "cn") {
            fanyiShow.text = resources.getText(com.dormenia.conference.android.base.R.string.transter_set_fanyi_cn)
        } else if (iterpreter == "en") {
            fanyiShow.text = resources.getText(com.dormenia.conference.android.base.R.string.transter_set_fanyi_en)
        }

        // This uses the same mapping as the opening check, but it runs on each value the picker
        // posts, so the label changes without reopening the panel.
        LiveEventBus.get<String>("transter_modify_fanyi_langue_message").observe(this) { transterFanyi ->
            if (transterFanyi.isNullOrEmpty()) {
                fanyiShow.text = resources.getText(com.dormenia.conference.android.base.R.string.transter_set_fanyi_no)
            } else if (transterFanyi == "cn") {
                fanyiShow.text = resources.getText(com.dormenia.conference.android.base.R.string.transter_set_fanyi_cn)
            } else if (transterFanyi == "en") {
                fanyiShow.text = resources.getText(com.dormenia.conference.android.base.R.string.transter_set_fanyi_en)
            }
        }

        //初始化状态
        swichDoubleShow.setChecked(AppLocalData.getInstance().transterDoubleLanguage)

        ivClose.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // The picker gets a no-op listener, because its result comes back only through the bus
        // observer above. With autoDismiss(false), the picker closes itself through its own
        // dismiss() calls.
        llFanyi.setOnClickListener { v ->
            val  pt = XPopup.Builder(context)
                .autoDismiss(false)
                .hasStatusBar(true)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(OpenTransterFanyiChoosePopup(context) {
                })
            pt.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // A SwitchCompat has already toggled by the time its click listener runs, so isChecked
        // here is the new state. That state is saved first and then posted.
        swichDoubleShow.setOnClickListener { v ->
            AppLocalData.getInstance().saveTransterDoubleLanguage(swichDoubleShow.isChecked)
            LiveEventBus.get<Boolean>("transter_fanyi_double_message").postAcrossProcess(swichDoubleShow.isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        
        LiveEventBus.get<Boolean>("modify_metting_role_key").observe(this) { isChanged ->
            if (isChanged) {
                dismiss()
            }
        }

        // As in the picker, the manager-role key closes the panel on false, while the role key
        // above closes it on true.
        LiveEventBus.get<Boolean>("modify_metting_manager_role_key").observe(this) { isChanged ->
            if (!isChanged) {
                dismiss()
            }
        }

        // Only an explicit false closes the panel, and a null value is ignored.
        LiveEventBus.get<Boolean>("on_unity_activity_view_key").observe(this) { show ->
            if (show == false) {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is one of two places that post the close signal, so listeners should cope with
        // receiving it twice.
        LiveEventBus.get<Boolean>("transter_fanyi_popupdimiss").postAcrossProcess(true)
    }

    override fun onDismiss() {
        super.onDismiss()
        LiveEventBus.get<Boolean>("transter_fanyi_popupdimiss").postAcrossProcess(true)
    }

    /**
     * The listener is stored, but this popup's own code never calls okClick.
     */
    interface OnClickListener {
        fun okClick( )
    }

}
