package com.dormenia.conference.android

import android.text.Html
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.dialog.OrderMeetingPop
import com.dormenia.conference.android.viewmodel.OrderMeetingModel

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun providerVMClass(): Class<OrderMeetingModel> {
        return OrderMeetingModel::class.java
    }

    lateinit var mBinding: ActivityOrderMeeting1Binding

    private var orderMeetingPop: OrderMeetingPop? = null

    private var planData: AppPlanData? = null

    private fun getPlanRefresh() {
        // The plan is fetched only when cEnd is non-empty; otherwise this method leaves the
        // upgrade banner untouched.
        if (AppLocalData.getInstance().cEnd.isNotEmpty()) {
            viewModel.appPlan(AppLocalData.getInstance().loginUserInfo?.sessionId)
                .observe(this) {
                    Log.e("====================", "OrderMeetingActivity= $it")
                    // Gson returns null for a null or empty body, and the let below then skips all
                    // UI updates.
                    val data = Gson().fromJson(it, AppPlanData::class.java)
                    data?.let { result ->
                        LogUtils.log("OrderMeetingActivity result= $result")
                        // The parsed plan is kept so the popup can be refreshed from it below.
                        planData = result
                        // The banner is shown as soon as any plan parses, whichever text is chosen
                        // below.
                        mBinding.clUpgrade.visibility = View.VISIBLE
                        if (result.type == "DEFAULT_FREE") {
                            // A meetingScale of -1 selects the unlimited-time text, and -1 is
                            // still passed as its format argument.
                            if(planData?.data?.meetingScale == -1){
                                // The localized text is followed by the upgrade label in a blue
                                // font tag, which Html.fromHtml renders as styled text.
                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                            planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            }else{
                                // A meetingDuration of -1 selects the unlimited-time text. A null
                                // duration is not -1, so it takes this branch.
                                if (result.data?.meetingDuration != -1) {
                                    // The duration is formatted as text: 30 becomes "30", and null
                                    // becomes "".
                                    val meetDuration = (result.data?.meetingDuration ?: "").toString()

                                    mBinding.tvUpgrade.text = Html.fromHtml(
                                        "${
                                            String.format(
                                                LanguageManager.getInstance().getValueByKey("key_order_free_rights"),
                                                meetDuration, planData?.data?.meetingScale
                                            )
                                        }<font color='#165DFF'>  ${
                                            LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                        }</font>"
                                    )
                                } else {
                                    mBinding.tvUpgrade.text = Html.fromHtml(
                                        "${
                                            String.format(
                                                LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                                planData?.data?.meetingScale
                                            )
                                        }<font color='#165DFF'>  ${
                                            LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                        }</font>"
                                    )
                                }
                            }
                            
                        } else {
                            // This follows the same order as the DEFAULT_FREE branch: scale -1
                            // first, then duration -1. Both plan types therefore end up with the
                            // same text for the same numbers.
                            if (result.data?.meetingScale==-1) {
                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                            planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            } else if (result.data?.meetingDuration != -1) {
                                val meetDuration = (result.data?.meetingDuration ?: "").toString()

                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_free_rights"),
                                            meetDuration, planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            } else {
                                mBinding.tvUpgrade.text = Html.fromHtml(
                                    "${
                                        String.format(
                                            LanguageManager.getInstance().getValueByKey("key_order_unlimited_time_rights"),
                                            planData?.data?.meetingScale
                                        )
                                    }<font color='#165DFF'>  ${
                                        LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")
                                    }</font>"
                                )
                            }
                        }

                        // Only a popup that is currently showing gets the new plan. A popup that
                        // exists but is hidden is left as it was.
                        if (orderMeetingPop != null && (orderMeetingPop?.isShow == true)) {
                            orderMeetingPop?.updateData(planData)
                        }
                    }
                }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Shared contact selection and picker state are cleared when this screen is destroyed.
        ContactUserData.getInstance().clearContactUser()
        DateUtils.setPickViewClear()
    }
}
