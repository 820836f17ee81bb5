/*
 * Builds and shows the slider verification popup for the email password reset screen when slider
 * data arrives. Tapping the popup's refresh icon reloads slider data for the typed email.
 * Finishing a drag sends the email and offset to the forget-password send call, then starts the
 * activity's timer and closes the popup.
 */
package com.dormenia.conference.android.user

import android.view.View
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.interface_.SlideListener
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EmailResetPassWordSliderPopupHandler(private val activity: EmailResetPassWordActivity) : (SliderData) -> Unit{
    override fun invoke(data: SliderData) {
        activity.hideLoading()
        val popup = SliderPopup(
            activity,data,
            { v: View? ->
                if (v?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                    activity.showLoadingDialog()
                    // The refresh request sends the email typed on this screen.
                    activity.viewModel.getSliderRefresh(activity.mBinding.emailAccount.text.toString().trim { it <= ' ' },2).observe(activity) {
                        activity.hideLoading()
                        activity.sliderPopup?.refreshData(it)
                    }
                }
                // Every click on the popup is reported to the analytics helper, not only clicks on
                // the refresh icon.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            },
            object : SlideListener {
                override fun slide(silX: Int) {
                    val body = CSlideVerifyCodeRsp().apply {
                        email = activity.mBinding.emailAccount.text.toString().trim { it <= ' ' }
                        this.movePosX = silX.toString() + ""
                    }
                    activity.viewModel.cEmailForgetSend(body).observe(activity) {
                        activity.createTimer()
                        activity.sliderPopup?.let { if (it.isShow) it.dismiss() }
                    }
                }
            }
        )
        // Stored on the activity so that the refresh and slide callbacks, which read
        // activity.sliderPopup, can update or close this popup.
        activity.sliderPopup = popup
        // Touches outside the popup and the back key do not close it. In this code it closes after
        // a successful send.
        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }



}
