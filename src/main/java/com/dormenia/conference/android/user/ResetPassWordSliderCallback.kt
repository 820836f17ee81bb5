/*
 * Acts as a function object that the password reset screen calls with slider puzzle data, and
 * turns that data into a slider popup that cannot be dismissed. The refresh button asks the view
 * model for new slider data for the trimmed account and feeds it into the popup already showing. A
 * finished slide sends the account and slide position to the reset verification call. On the
 * response, it starts the activity's timer and closes the popup. Both handlers reach the popup
 * through activity.sliderPopup, so that field must be set before the user can interact with it.
 */
package com.dormenia.conference.android.user

import android.view.View
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.interface_.SlideListener
import com.lxj.xpopup.XPopup

class ResetPassWordSliderCallback(activity: CResetPassWordActivity) : (SliderData) -> Unit {
    private val activity: CResetPassWordActivity

    init {
        this.activity = activity
    }

    override fun invoke(sliderData: SliderData) {
        activity.hideLoading()
        val popup = SliderPopup(
            activity, sliderData,
            View.OnClickListener { v ->
                if (v?.id == com.dormenia.conference.android.base.R.id.iv_refresh) {
                    activity.showLoadingDialog()
                    activity.viewModel.getSliderRefresh(
                        activity.mBinding.phoneEtAccount.text.toString().trim(),
                        2
                    ).observe(activity) { refreshed ->
                        activity.hideLoading()
                        // This is an unchecked cast: if the LiveData emits any value that is not a
                        // SliderData, it throws ClassCastException.
                        refreshed as SliderData
                        activity.sliderPopup?.refreshData(refreshed)
                    }
                }
            }, object : SlideListener {
                override fun slide(silX: Int) {
                    // A new request object is built for each slide, carrying the position as a
                    // decimal string, so 137 becomes "137".
                    val rsp = CSlideVerifyCodeRsp()
                    rsp.account = activity.mBinding.phoneEtAccount.text.toString().trim()
                    rsp.internationCode = "+86"
                    rsp.movePosX = silX.toString()
                    activity.viewModel.getResetSliderVerifyCode(rsp)
                        .observe(activity) { verified ->
                            verified as SliderData
                            activity.createTimer()
                            // Checking isShow avoids calling dismiss on a popup that is already
                            // closed.
                            if (activity.sliderPopup != null && activity.sliderPopup!!.isShow) {
                                activity.sliderPopup!!.dismiss()
                            }
                        }
                }
            }
        )
        // The popup is stored before it is shown, so the click and slide handlers above find it
        // later through activity.sliderPopup.
        activity.sliderPopup = popup
        // Tapping outside, pressing back and auto-dismiss are all turned off. In this class, the
        // popup closes only after a verify response arrives.
        XPopup.Builder(activity).autoDismiss(false).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup).show()
    }

}
