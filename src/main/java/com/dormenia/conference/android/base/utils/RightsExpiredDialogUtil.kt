/*
 * Shows a two-button dialog for an expired benefit. The first text depends on the meeting scene.
 * The right button opens a purchase page built from the plan's upgrade URL in an external view
 * intent. XPopup is set up so that touching outside the dialog or pressing back does not close it.
 * When the dialog is dismissed, the popup is destroyed.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.http.AppPlanData
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

object RightsExpiredDialogUtil {

    fun showBenefitExpiredDialog(meetSceneType:Int,context: Context,planData: AppPlanData?) {
        // Only meetSceneType 1 gets the interview string; every other value gets the training
        // string.
        val popup =
            CommonTwoPopup(context, if(meetSceneType==1) context.getString(R.string.meet_ai_interview) else context.getString(R.string.meet_ai_train), context.getString(R.string.not_yet), context.getString(R.string.update_now),
                leftTextColor = R.color.color_333333,
                clickListener = {
                    when (it?.id) {
                        // The left button does nothing except the click tracking below.
                        R.id.tv_left_button -> {
                        }

                        R.id.tv_right_button -> {
                            planData?.apply {
                                // Nothing opens if planData or upgradeUrl is null. A null
                                // productId is written into the URL as the text "null", and t
                                // changes on each click.
                                upgradeUrl?.let { url ->
                                    context.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(
                                                url + H5URLConstant.generatePurchaseUrl() + "&currentId=" + data?.productId + "&t=${System.currentTimeMillis()}"
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                })
        XPopup.Builder(context).autoDismiss(false).setPopupCallback(object : SimpleCallback(){
            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                // Frees the popup's resources once XPopup has dismissed it.
                popup.onDestroy()
            }
        }).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show()
    }
}
