package com.dormenia.conference.android.video

import android.view.View
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.InitPresenterChange
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.SignalingRequest
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.Utils
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    lateinit var mBinding: ActivityMeetingChatBinding
    lateinit var meeterUtil: MeeterListUtil

    var myUserInfo: LoginInfoResponse? = null

    var meetingId:String? = null
    private var meetingInfo: MeetingDetailInfo? = null

    private var haveCustody: Boolean = false
    var aiHostingOpen: Boolean = false
    private var isShowAiHostingSummary: Boolean = false

    private var hasClickAiHosting: Boolean = false

    private fun notifyUserMeetingLimit(body: String?) {
        val data = body.takeIf { !it.isNullOrEmpty() }
        data?.let {
            val signalingRequest = GsonUtil.fromJson(it, SignalingRequest::class.java)

            // Only error codes 20104 (audio) and 20105 (video) produce a toast; any other code, a
            // null or empty body, or unparseable JSON does nothing.
            when (signalingRequest?.errorCode) {
                20104 -> {
                    // When the view model reports that the audio toast should be suppressed, the
                    // whole handler returns without a toast.
                    if (viewModel.isShowToastAudio()) {
                        return
                    }
                    val toastContent = meetingInfo?.audioLimit ?: 0
                    // A missing or zero limit shows no toast, so the limit formatted into the
                    // message is always a positive number.
                    if (toastContent > 0) {
                        var toast = LanguageManager.getInstance().getValueByKey("key_meeting_audio_open_count_limit")
                        toast = toast.format(meetingInfo?.audioLimit?:16)
                        ToastUtils.show(toast)
                    }
                }
                20105 -> {
                    // Suppression for the video toast works the same way as for audio.
                    if (viewModel.isShowToastVideo()) {
                        return
                    }
                    val toastContent = meetingInfo?.videoLimit ?: 0
                    if (toastContent > 0) {
                        var toast = LanguageManager.getInstance().getValueByKey("key_meeting_video_open_count_limit")
                        toast = toast.format(meetingInfo?.videoLimit?:9)
                        ToastUtils.show(toast)
                    }
                }
            }
        }
    }

    private fun changePresenterId(body: String?) {
        val data = body.takeIf { !it.isNullOrEmpty() }
        data?.let {
            val initPresenterChange = GsonUtil.fromJson(it, InitPresenterChange::class.java)
            // A body without initPresenterId leaves presenterId unchanged and posts no attendee
            // refresh.
            initPresenterChange?.initPresenterId?.let { initPresenterId ->
                meetingInfo?.presenterId = initPresenterId
                // Subscribers to this key receive the attendee list right after the presenter
                // change.
                LiveEventBus.get<Any?>("meet_refresh_attendees_key")
                    .post(meeterUtil.getAttendList())
            }
        }
    }

    private fun aiHostingViewInit() {
        // Once hosting has been set up, the icon click is only tracked and opens nothing.
        mBinding.ivAiHosting.setOnClickListener{ view ->
            if (hasClickAiHosting) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            showOpenAiHostingPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // When hosting is set up, this toggles the dropdown panel. Otherwise it opens the same
        // popup as the icon.
        mBinding.tvAiHostingStatus.setOnClickListener { view ->
            if (hasClickAiHosting) {
             // The end/start button is refreshed from aiHostingOpen before the panel is shown, so
             // it matches the current state.
             if (aiHostingOpen) {
                 mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_end)
                 mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_end_hosting")
             } else {
                 mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_start)
                 mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_start_hosting")
             }

                // The arrow points up while the panel is expanded and down while it is collapsed.
                if (mBinding.clAiHostingContent.visibility == View.VISIBLE) {
                    mBinding.clAiHostingContent.visibility = View.GONE
                    mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ai_hosting_icon_down),null)
                } else {
                    mBinding.clAiHostingContent.visibility = View.VISIBLE
                    mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ai_hosting_icon_up),null)
                }
            } else {
                showOpenAiHostingPopup()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The panel is collapsed first. The button then stops hosting when it is on, and otherwise
        // offers to start it.
        mBinding.llAiHostingEnd.setOnClickListener{ view ->
            closeAiHostingContent()
            if (aiHostingOpen) {
                openOrCloseAIHosting(false)
            } else {
                showOpenAiHostingPopup()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding.llAiHostingInfo.setOnClickListener{ view ->
            println("获取托管信息点击：$aiHostingOpen")
            closeAiHostingContent()
            if (aiHostingOpen) {
                isShowAiHostingSummary = true
                getAiHostingTimeAndDuration(false)
            } else {
                showLoadingDialog()
                // The session id is sent only when fromLinkDomain is empty. The loading dialog
                // closes when the request's LiveData emits.
                viewModel.aiHostingCustodyMinutesDetail(
                    CustodyMinutesReq(
                        if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {myUserInfo?.sessionId} else {null},
                        meetingId,
                        myUserInfo?.userInfo?.userId
                    )
                ).observe(this) {
                    dismissLoadingDialog()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding.aiHostingCover.setOnClickListener { view ->
            getAiHostingTimeAndDuration(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Click handlers are attached in every case, but the custody-specific styling only applies
        // when haveCustody is true. This is also the only place that sets hasClickAiHosting.
        if (haveCustody) {
            hasClickAiHosting = true

            // The width is given in dp and converted to pixels for this screen.
            mBinding.tvAiHostingStatus.layoutParams.width = Utils.dip2px(this, 118f)
            mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ai_hosting_icon_down), null)
            if (aiHostingOpen) {
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_on)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_end)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_end_hosting")
            } else {
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_off)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_start)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_start_hosting")
            }

            // The panel is hidden only when hosting is off; when hosting is on, its visibility is
            // left unchanged.
            if (aiHostingOpen) {
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_have_hosting")
            } else {
                mBinding.tvAiHostingStatus.text =
                    LanguageManager.getInstance().getValueByKey("key_ai_hosting")
                mBinding.clAiHostingContent.visibility = View.GONE
            }
        }
    }

    companion object
}
