/*
 * Acts as a function object that the registration screen calls with slider puzzle data, and shows
 * that data in a slider popup the user cannot dismiss. Tapping refresh fetches new slider data for
 * the account field and refreshes the popup in place. Finishing a slide sends the account and
 * position to csmssliderVerifyCode. Any response starts the activity's timer and closes the popup.
 * The handlers find the popup through activity.sliderPopup, so it is assigned before show is
 * called.
 */
package com.dormenia.conference.android.user

import android.view.View
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.interface_.SlideListener
import com.lxj.xpopup.XPopup

class UserRegisterSliderCallback(private val activity: CUserRegisterActivity) :
    (SliderData) -> Unit {

    override fun invoke(sliderData: SliderData) {
        activity.hideLoading()
        val popup = SliderPopup(
            activity,
            sliderData,
            View.OnClickListener { v ->
                if (v?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                    // A loading dialog covers the refresh request and is hidden once the response
                    // arrives.
                    activity.showLoadingDialog()
                    activity.viewModel.getSliderRefresh(
                        activity.mBinding.phoneEtAccount.text.toString(),
                        1
                    ).observe(activity) { refreshed ->
                        activity.hideLoading()
                        // If the emitted value is not a SliderData, this cast throws
                        // ClassCastException before the popup is refreshed.
                        val dataRefresh = refreshed as SliderData
                        activity.sliderPopup?.refreshData(dataRefresh)
                    }
                }
            },
            object : SlideListener {
                override fun slide(silX: Int) {
                    val rsp = CSlideVerifyCodeRsp()
                    // The account text is sent untrimmed, so surrounding spaces reach the request
                    // as typed.
                    rsp.account = activity.mBinding.phoneEtAccount.text.toString()
                    rsp.internationCode = "+86"
                    rsp.movePosX = silX.toString()
                    activity.viewModel.csmssliderVerifyCode(rsp)
                        .observe(activity) {
                            activity.createTimer()
                            // The safe call gives a Boolean?, so comparing with true treats null
                            // as not showing.
                            if (activity.sliderPopup != null && activity.sliderPopup?.isShow ==true) {
                                activity.sliderPopup!!.dismiss()
                            }
                        }
                }
            }
        )
        // Assigned before show so the handlers above can refresh or dismiss this exact popup.
        activity.sliderPopup = popup

        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }
}
