/*
 * Opens a slider verification popup for the login screen. After the user drags the slider, it asks
 * for a login code. It uses the login activity's phone field, view model and popup slot, and
 * stores the popup there so the refresh and slide callbacks can reach it.
 */
package com.dormenia.conference.android.user

import android.view.View
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.interface_.SlideListener
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginActivitySliderHandler(private val activity: LoginActivity) : (SliderData) -> Unit {
    override fun invoke(data: SliderData) {
        activity.hideLoading()
        // Refresh loads new slider data for the same phone number into the open popup, while
        // tracking runs for every clicked view.
        val refreshClick = View.OnClickListener { v ->
            if(v?.id == R.id.iv_refresh){
                activity.showLoadingDialog()
                activity.viewModel.getSliderRefresh(activity.mBinding.phoneEt.text.toString(),1).observe(activity){ data ->
                    activity.hideLoading()
                    activity.sliderPopup?.refreshData(data)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val slideListener : SlideListener = object : SlideListener{
            override fun slide(silX: Int) {
                var rsp = CSlideVerifyCodeRsp()
                rsp.account = activity.mBinding.phoneEt.text.toString()
                // The international code is fixed here rather than taken from any input on the
                // screen.
                rsp.internationCode = "+86"
                rsp.movePosX = silX.toString()

                // Once the send returns, the countdown starts and the popup is closed if it is
                // still showing.
                activity.viewModel.csmssliderloginsend(rsp).observe(activity){
                    activity.createSendTimer()
                    if(activity.sliderPopup!=null && activity.sliderPopup!!.isShow){
                        activity.sliderPopup!!.dismiss()
                    }
                }
            }

        }
        activity.sliderPopup = SliderPopup(activity, data,refreshClick,slideListener,activity.slideTitile)
        // The popup stays open until code dismisses it, since touching outside, pressing back and
        // auto dismiss are all turned off.
        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(activity.sliderPopup)
            .show()
    }
}
