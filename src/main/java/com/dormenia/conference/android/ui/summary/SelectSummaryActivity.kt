/*
 * Lets the user choose which summary outputs to use (record, text or both), then finds a meeting
 * to join and opens UnityActivity with that choice. initData restores the last saved choice from
 * AppLocalData, keeps the join button's background in step with the two checkboxes, and wires the
 * join button to fetch the user's meetings through JoinMeetingModel. A single meeting with status
 * 1 or 4 is joined directly; any other result goes through AddMeetingPopup, whose item click also
 * leads to joinMeeting. joinMeeting checks the meeting detail, joins, saves the meeting and the
 * choice, leaves this screen and starts UnityActivity. Request failures arrive in requestError,
 * which restores the button label and hides the loading dialog.
 */
package com.dormenia.conference.android.ui.summary

import android.content.pm.ActivityInfo
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.AddMeetingPopup
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivitySelectSummaryBinding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.viewmodel.JoinMeetingModel
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Screen backed by JoinMeetingModel; every network call goes through viewModel and delivers its
 * result as an observed LiveData on this activity.
 */
class SelectSummaryActivity : BaseViewModelActivity<JoinMeetingModel>() {
    /**
     * Holds the most recent plan parsed by getPlanRefresh; it is only ever assigned inside this
     * class, and a failed parse leaves the previous value in place.
     */
    private var planData: AppPlanData? = null

    override fun getContentViewBinding(): ViewBinding {
        return ActivitySelectSummaryBinding.inflate(
            layoutInflater
        )
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        immerseChange(R.color.c_ffffff)
        setTitle(LanguageManager.getInstance().getValueByKey("key_digest_meeting_ai"))
        val viewBinding = getViewBinding()
        // The type check is needed because the base returns a general ViewBinding. If it fails, no
        // listeners are set, but getPlanRefresh still runs below.
        if (viewBinding != null && viewBinding is ActivitySelectSummaryBinding) {
            // Any saved value other than -1, 1, 2 or 3, such as 0, matches no branch: both boxes
            // stay unchecked and the button keeps its layout background.
            val summarySelectHistroy = AppLocalData.getInstance().getSummarySelectHistroy()
            // -1: no saved choice, 1: record, 2: text, 3: both
            when (summarySelectHistroy) {
                -1, 1 -> {
                    viewBinding.cbRecord.isChecked = true
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_971fff_to_4a19ff_corner_25)
                }

                2 -> {
                    viewBinding.cbText.isChecked = true
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_971fff_to_4a19ff_corner_25)
                }

                3 -> {
                    viewBinding.cbRecord.isChecked = true
                    viewBinding.cbText.isChecked = true
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_971fff_to_4a19ff_corner_25)
                }
            }
            // With neither box checked, a click is only tracked and nothing else happens.
            // Otherwise the loading dialog is shown and the meetings for the current session are
            // requested.
            viewBinding.clJoinMeetingBtn.setOnClickListener(View.OnClickListener setOnClickListener@{ v: View? ->
                if (!viewBinding.cbText.isChecked && !viewBinding.cbRecord.isChecked) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
                loadingDialog?.show()
                val loginUserInfo = AppLocalData.getInstance().getLoginUserInfo()
                val data =
                    viewModel!!.getMeetingData(loginUserInfo?.sessionId)
                // The response is a list of lists. It is flattened, so [[a],[b,c]] gives three
                // meetings, and that count is what decides between joining directly and showing
                // the popup.
                data.observe(this@SelectSummaryActivity) { meetingDetailInfoList ->
                    if (meetingDetailInfoList.isNullOrEmpty()) {
                        hideLoading()
                        ToastUtils.show(LanguageManager.getInstance()!!.getValueByKey("key_common_nomeeting"))
                    } else {
                        val printMeetInfo = ArrayList<MeetingDetailInfo>()
                        for (meetingDetailInfos in meetingDetailInfoList) {
                            printMeetInfo.addAll(meetingDetailInfos)
                        }
                        // Only one meeting whose status is 1 or 4 is joined directly. The return
                        // skips hideLoading, so the loading dialog stays up until joinMeeting's
                        // own callbacks hide it.
                        if (printMeetInfo.size == 1) {
                            val meetingDetailInfo = printMeetInfo[0]
                            if ((meetingDetailInfo.status == 1) ||
                                (meetingDetailInfo.status == 4)
                            ) {
                                joinMeeting(viewBinding, printMeetInfo[0])
                                return@observe
                            }
                        }
                        // Several meetings, or a single meeting with any other status, hide the
                        // loading dialog and let the user pick from the popup.
                        hideLoading()
                        showDialog(printMeetInfo)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            // Tapping the record row flips cbRecord by hand. The button then turns grey only when
            // both boxes end up unchecked, and gets the gradient otherwise.
            viewBinding.clSummaryRecord.setOnClickListener(View.OnClickListener setOnClickListener@{ v: View? ->
                if (viewBinding.cbRecord.isChecked) {
                    viewBinding.cbRecord.isChecked = false
                } else {
                    viewBinding.cbRecord.isChecked = true
                }
                if (!viewBinding.cbText.isChecked && !viewBinding.cbRecord.isChecked) {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_999999_corner_25)
                } else {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_971fff_to_4a19ff_corner_25)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            // A tap on the checkbox itself does not set its state here. The listener only
            // re-derives the button background from the two current states.
            viewBinding.cbRecord.setOnClickListener(View.OnClickListener setOnClickListener@{ v: View? ->
                if (!viewBinding.cbText.isChecked && !viewBinding.cbRecord.isChecked) {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_999999_corner_25)
                } else {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_971fff_to_4a19ff_corner_25)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            // Does the same as the record row, but flips cbText.
            viewBinding.clSummaryText.setOnClickListener(View.OnClickListener setOnClickListener@{ v: View? ->
                if (viewBinding.cbText.isChecked) {
                    viewBinding.cbText.isChecked = false
                } else {
                    viewBinding.cbText.isChecked = true
                }
                if (!viewBinding.cbText.isChecked && !viewBinding.cbRecord.isChecked) {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_999999_corner_25)
                } else {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_971fff_to_4a19ff_corner_25)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            viewBinding.cbText.setOnClickListener(View.OnClickListener setOnClickListener@{ v: View? ->
                if (!viewBinding.cbText.isChecked && !viewBinding.cbRecord.isChecked) {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_999999_corner_25)
                } else {
                    viewBinding.clJoinMeetingBtn.setBackgroundResource(R.drawable.shape_971fff_to_4a19ff_corner_25)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }
        getPlanRefresh()
    }

    /**
     * The popup cannot be closed by touching outside it, by pressing back or by auto-dismiss. Once
     * it is shown, the user leaves it only by picking a meeting.
     */
    private fun showDialog(printMeetInfo: List<MeetingDetailInfo>) {
        val meetingDiaPopup = AddMeetingPopup(
            this,
            printMeetInfo,
            object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(
                    view: View?,
                    position: Int,
                    t: Any?,
                    isType: Boolean?
                ) {
                    // Any click payload that is not a MeetingDetailInfo is ignored.
                    if (t !is MeetingDetailInfo) {
                        return
                    }
                    // The lambda has no binding passed in, so the activity's binding is read again
                    // and type-checked before joinMeeting is called.
                    val viewBinding = viewBinding
                    if (viewBinding != null && viewBinding is ActivitySelectSummaryBinding) {
                        joinMeeting(viewBinding, t)
                    }
                }
            })
        XPopup.Builder(this)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(meetingDiaPopup)
            .show()
    }

    /**
     * Encodes the checkboxes the same way the saved history does: both checked is 3, record alone
     * is 1, text alone is 2, and neither checked leaves 0. It fetches the meeting detail and, if
     * joining is allowed, joins, then forwards selectType to UnityActivity.
     */
    fun joinMeeting(binding: ActivitySelectSummaryBinding, meetInfo: MeetingDetailInfo) {
        var selectType = 0
        if (binding.cbText.isChecked && binding.cbRecord.isChecked) {
            selectType = 3
        } else if (binding.cbRecord.isChecked) {
            selectType = 1
        } else if (binding.cbText.isChecked) {
            selectType = 2
        }
        val loginUserInfo = AppLocalData.getInstance().getLoginUserInfo()
        val data =
            viewModel!!.queryMeetingDetail(
                loginUserInfo?.sessionId,
                meetInfo.meetingId,
                if (AppLocalData.getInstance().getLoginUserInfo() == null) SystemUtil.getMacAddress(this) else null
            )
        data.observe(this) { meetingDetailInfo ->
            if (meetingDetailInfo.canJoin == true) {
                val minutes = meetingDetailInfo.setting?.minutesWay
                val userId = AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userId
                // The first branch is taken unless minutesWay is 1, or minutesWay is 3 and the
                // user is not the owner. Examples: minutesWay 2 takes the first branch, the owner
                // with 3 takes the first branch, a non-owner with 3 takes the else branch, and 1
                // always takes the else branch. A null minutesWay passes both inequalities and
                // takes the first branch.
                if ((meetingDetailInfo.ownerId == userId || minutes != 3) && minutes != 1) {
                    binding.tvJoinMeeting.text =
                        LanguageManager.getInstance()!!.getValueByKey("key_digest_meeting_joining") + "..."
                    val data =
                        viewModel!!.joinMeeting(
                            AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
                            meetInfo.meetingId,
                            meetInfo.title,
                            if (AppLocalData.getInstance().getLoginUserInfo() == null) SystemUtil.getMacAddress(this) else null
                        )
                    data.observe(this) { varMeetingInfo ->
                        loadingDialog?.hideDialog()
                        if (!DigiPeopleUtil.joinMeetingAble(varMeetingInfo.meetingInfo)) {
                            return@observe
                        }
                        AppLocalData.getInstance().saveMeetingName(meetInfo.title)
                        AppLocalData.getInstance().saveMeetingNumber(meetInfo.meetingId)
                        // The saved selectType is the value initData reads back next time to
                        // pre-check the boxes.
                        AppLocalData.getInstance().setSummarySelectHistroy(selectType)
                        // This screen is sent a back press before UnityActivity is launched, so
                        // returning from the meeting does not land here.
                        onBackPressedDispatcher.onBackPressed()
                        autoRotationState()
                        // The launched intent carries the user, the meeting id and info returned
                        // by the join call, the summary choice and the custody flag.
                        getStartActivity()?.launch(
                            getIntentWithParam(
                                UnityActivity::class.java,
                                this@SelectSummaryActivity
                            ) {
                                putExtra(
                                    "user_info",
                                    AppLocalData.getInstance().getLoginUserInfo()
                                )
                                putExtra("meeting_id", varMeetingInfo.meetingInfo?.meetingId)
                                putExtra("meeting_info", varMeetingInfo.meetingInfo)
                                putExtra(
                                    "summary_select_type_key",
                                    selectType
                                )
                                putExtra("have_custody", varMeetingInfo.haveCustody)
                            })
                    }
                } else {
                    binding.tvJoinMeeting.text =
                        LanguageManager.getInstance()!!.getValueByKey("key_digest_meeting_joining") + "..."
                    // Unlike the first branch, this one takes id and title from the fetched detail
                    // rather than from the picked item, adds av_is_record_key as true, and skips
                    // autoRotationState.
                    val data =
                        viewModel!!.joinMeeting(
                            AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
                            meetingDetailInfo.meetingId,
                            meetingDetailInfo.title,
                            if (AppLocalData.getInstance().getLoginUserInfo() == null) SystemUtil.getMacAddress(this) else null
                        )
                    data.observe(this) { varMeetingInfo ->
                        loadingDialog?.hideDialog()
                        if (!DigiPeopleUtil.joinMeetingAble(varMeetingInfo.meetingInfo)) {
                            return@observe
                        }
                        AppLocalData.getInstance().saveMeetingName(meetingDetailInfo.title)
                        AppLocalData.getInstance().saveMeetingNumber(meetingDetailInfo.meetingId)
                        AppLocalData.getInstance().setSummarySelectHistroy(selectType)
                        onBackPressedDispatcher.onBackPressed()
                        getStartActivity()?.launch(
                            getIntentWithParam(
                                UnityActivity::class.java,
                                this@SelectSummaryActivity
                            ) {
                                putExtra(
                                    "user_info",
                                    AppLocalData.getInstance().getLoginUserInfo()
                                )
                                putExtra(
                                    "av_is_record_key",
                                    true
                                )
                                putExtra("meeting_id", varMeetingInfo.meetingInfo?.meetingId)
                                putExtra("meeting_info", varMeetingInfo.meetingInfo)
                                putExtra(
                                    "summary_select_type_key",
                                    selectType
                                )
                                putExtra("have_custody", varMeetingInfo.haveCustody)
                            })
                    }
                }
            } else {
                // Joining is not allowed. Status 2 and status 3 each show their own fixed message
                // and stop. Otherwise the server's noJoinReason is shown if it has text, and if it
                // has none the user sees no message.
                hideLoading()
                if (meetingDetailInfo.status == 2) {
                    ToastUtils.show(LanguageManager.getInstance()!!.getValueByKey("key_common_meeting_end"))
                    return@observe
                }
                if (meetingDetailInfo.status == 3) {
                    ToastUtils.show(LanguageManager.getInstance()!!.getValueByKey("key_common_meeting_cancel"))
                    return@observe
                }
                val noJoinReason = meetingDetailInfo.noJoinReason
                if (!noJoinReason.isNullOrEmpty()) {
                    ToastUtils.show(noJoinReason)
                }
            }
        }
    }

    /**
     * 自动转屏
     */
    fun autoRotationState() {
        // Orientation is released to the system only when auto-rotation is enabled on the device;
        // otherwise requestedOrientation is left as it was.
        if (CalUtil.isAutoRotationEnabled(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * A pushed plan update runs the base handling first and then fetches the plan again.
     */
    override fun getPushAppPlanRefresh() {
        super.getPushAppPlanRefresh()
        getPlanRefresh()
    }

    private fun getPlanRefresh() {
        // getCEnd must not return null here, because `!!` would throw. The fetch runs only when
        // getCEnd returns a non-empty value and a user is logged in.
        if (AppLocalData.getInstance().getCEnd()!!.isNotEmpty()) {
            val loginUserInfo = AppLocalData.getInstance().getLoginUserInfo() ?: return
            val data = viewModel!!.appPlan(
                loginUserInfo.sessionId
            )
            // The response string is parsed with Gson; a null parse result leaves planData
            // unchanged.
            data.observe(this) { varServer ->
                val appPlanData =
                    Gson().fromJson(varServer, AppPlanData::class.java) ?: return@observe
                planData = appPlanData
            }
        }
    }

    /**
     * Puts the button text back from "joining..." to the join label and hides the loading dialog.
     * Only a ResultException produces a toast, showing its msg or an empty string when msg is
     * null; other errors go to the base handler alone.
     */
    override fun requestError(e: BaseException?) {
        super.requestError(e)
        val viewBinding = viewBinding
        if (viewBinding != null && viewBinding is ActivitySelectSummaryBinding) {
            viewBinding.tvJoinMeeting.text =
                LanguageManager.getInstance()!!.getValueByKey("key_digest_meeting_join")
        }
        loadingDialog?.hideDialog()
        if (e != null && e.e is ResultException) {
            val resultException = e.e as ResultException?
            ToastUtils.show(resultException!!.msg ?: "")
        }
    }

    /**
     * Gives the base activity JoinMeetingModel as the class for viewModel, which every request in
     * this screen uses.
     */
    override fun providerVMClass(): Class<JoinMeetingModel> {
        return JoinMeetingModel::class.java
    }
}
