/*
 * Shows an anchored popup for choosing between the real image and a digital-human image in a
 * meeting. In onCreate, meetingImageSettingType picks the starting state. With 3, meetingImageType
 * decides which box is ticked. With 1 or 2, one option is fixed and the other is greyed out. Only
 * the row for the option that is not currently active gets a click listener, and only when that
 * option is not the greyed one. A tap on it closes the popup and then calls the matching callback,
 * real or humans. The select-humans row and the AI icon both close the popup and start
 * DigitalPeopleFigureAIActivity with virtualImageType.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.ui.DigitalPeopleFigureAIActivity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * real and humans are callbacks that run after the popup has closed. virtualImageType is forwarded
 * unchanged as an intent extra by enterAI.
 */
class VirtualImageDialog(
    val ctx: Context,
    val real: () -> Unit,
    val humans: () -> Unit,
    val meetingImageType: Int,
    var meetingImageSettingType: Int?,
    val inviteOutside: Boolean? = false,
    val virtualImageType: String? = null
) : PartShadowPopupView(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.virtual_image_popup
    }

    override fun onCreate() {
        super.onCreate()
        val tvRealImage = findViewById<TextView>(R.id.tv_real_image)
        val rlRealImage = findViewById<RelativeLayout>(R.id.rl_real_image)
        val tvHumansImage = findViewById<TextView>(R.id.tv_humans_image)
        val rlHumansImage = findViewById<RelativeLayout>(R.id.rl_humans_image)
        val tvSelectHumans = findViewById<TextView>(R.id.tv_select_humans)
        val rlSelectHumans = findViewById<RelativeLayout>(R.id.rl_select_humans)
        val cbReal = findViewById<CheckBox>(R.id.cb_real)
        val cbVirtual = findViewById<CheckBox>(R.id.cb_virtual)
        val ivAi = findViewById<ImageView>(R.id.iv_right)
        val dialogRoot = findViewById<ConstraintLayout>(R.id.cl_root_dialog)
        // A null meetingImageSettingType, or any value other than 1, 2 or 3, matches no branch, so
        // the boxes and the select-humans views keep their layout defaults.
        when (meetingImageSettingType) {
            3 -> {
                //默认类型
                if (meetingImageType == 1) {
                    cbReal.isChecked = true
                    cbVirtual.isChecked = false
                    tvSelectHumans.visibility = View.GONE
                    rlSelectHumans.visibility = View.GONE
                    ivAi.visibility = View.GONE
                } else {
                    cbReal.isChecked = false
                    cbVirtual.isChecked = true
                    tvSelectHumans.visibility = View.VISIBLE
                    rlSelectHumans.visibility = View.VISIBLE
                    ivAi.visibility = View.VISIBLE
                }
            }
            1 -> {
                cbReal.isChecked = true
                cbVirtual.isChecked = false
                // Besides being made non-clickable, the humans text is drawn in color_CCCCCC to
                // mark that option as unavailable.
                tvHumansImage.isClickable = false
                tvHumansImage.setTextColor(
                    ResourceUtil.getColor(ctx, com.dormenia.conference.android.base.R.color.color_CCCCCC)
                )
                tvSelectHumans.visibility = View.GONE
                rlSelectHumans.visibility = View.GONE
                ivAi.visibility = View.GONE
            }
            2 -> {
                cbReal.isChecked = false
                cbVirtual.isChecked = true
                tvRealImage.isClickable = false
                tvRealImage.setTextColor(
                    ResourceUtil.getColor(ctx, com.dormenia.conference.android.base.R.color.color_CCCCCC)
                )
                tvSelectHumans.visibility = View.VISIBLE
                rlSelectHumans.visibility = View.VISIBLE
                ivAi.visibility = View.VISIBLE
            }
        }
        // Traced cases: image type 1 with setting 3 wires the humans row, while image type 1 with
        // setting 1 wires nothing. Image type 2 with setting 3 or 1 wires the real row, while
        // image type 2 with setting 2 wires nothing.
        if (meetingImageType == 1) {
            if (meetingImageSettingType == 1) {
            } else {
                rlHumansImage.setOnClickListener { v ->
                    if (!SystemUtil.isDeviceSupportDigital) {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_device_not_support_digital"))
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@setOnClickListener
                    }
                    // The popup closes before humans runs, so the callback runs with the popup no
                    // longer on screen.
                    dismiss()
                    humans.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        } else {
            if (meetingImageSettingType == 2) {

            } else {
                // As with the humans row, dismiss() comes before the real callback.
                rlRealImage.setOnClickListener { v ->
                    dismiss()
                    real.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }

        // This listener is set no matter what the setting type is. The row is only visible when
        // the virtual box is ticked by the branches above, or when its layout default shows it.
        rlSelectHumans.setOnClickListener { v ->
            dismiss()
            enterAI()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        ivAi.setOnClickListener { v ->
            dismiss()
            enterAI()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * The intent carries virtualImageType, 2 and false under the keys shown. It starts from ctx
     * without FLAG_ACTIVITY_NEW_TASK, so ctx has to be an Activity context.
     */
    private fun enterAI() {
        val intent = Intent(ctx, DigitalPeopleFigureAIActivity::class.java)
        intent.putExtra("virtual_image_select_type_key", virtualImageType)
        intent.putExtra("key_set_digital_type", 2)
        intent.putExtra("out_room_type", false)
        ctx.startActivity(intent)
    }

}
