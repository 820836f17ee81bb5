package com.dormenia.conference.android.video

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.MeetingPushAllData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.ShareFilesListPopup
import com.dormenia.conference.android.video.dialog.ShowMoreDialog
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCVideoEncodeParams
import java.util.Timer
import java.util.TimerTask

class UnityActivity :
    BaseMeetingChatViewModelActivity<MeetingChatModel>(), FaceLandmarkerHelper.LandmarkerListener {
    lateinit var mBinding: ActivityMeetingChatBinding
    private var meetingInfo: MeetingDetailInfo? = null
    var mRTCEngine: KLRTCEngine? = null
    var myUserInfo: LoginInfoResponse? = null
    private var showMoreDialog: ShowMoreDialog? = null
    private var shareFilePop: ShareFilesListPopup? = null
    /**
     * null until the first attachment change marks it false.
     */
    private var isAttRead: Boolean? = null

    private val meetingEndCountdownTimer = Timer()
    private var meetingEndTime = -1L
    private var meetingLimitTime = -1L

    /**
     * Resolution 0 and any other value pick different encode parameters. Both get 3 simulcast
     * layers. Nothing is sent to the engine while meetingInfo is null.
     */
    private fun video1080Push() {
        meetingInfo?.let {
            if (it.resolution == 0) {
                val klrtcVideoEncodeParams = KLRTCVideoEncodeParams(114, 15)
                mRTCEngine?.setVideoEncodeParams(klrtcVideoEncodeParams)
            } else {
                val klrtcVideoEncodeParams = KLRTCVideoEncodeParams(112, 15)
                mRTCEngine?.setVideoEncodeParams(klrtcVideoEncodeParams)
            }
            mRTCEngine?.setVideoSimulcastLayers(3)
        }
    }

    // 注册用户第一次入会，显示提示
    private fun registerUserIsFirstIn() {
        // The hint is shown only when user info is present and showLimitTime is positive.
        myUserInfo?.userInfo?.let {
            meetingInfo?.let { meeting ->
                println("it.showLimitTime = ${meeting.showLimitTime}")
                if (meeting.showLimitTime > 0) {
                    mBinding.tvRegisterUserFirstJoin.visibility = View.VISIBLE
                    val valueByKey = LanguageManager.getInstance()
                        .getValueByKey("key_digital_meeting_time_limit")
                    mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                        "60", "${meeting.showLimitTime}", false
                    ) + "(5s)"

                    // The text reads "(5s)" at once and again after 250 ms. It then steps through
                    // 4, 3, 2 and 1 a second apart, and the view is hidden about 5.25 s after the
                    // start.
                    mBinding.tvRegisterUserFirstJoin.postDelayed({
                        // Each delayed step checks isDestroyed before using mBinding, because
                        // posted callbacks can still run after the activity is gone.
                        if (isDestroyed) return@postDelayed

                        mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                            "60", "${meeting.showLimitTime}", false
                        ) + "(5s)"
                        mBinding.tvRegisterUserFirstJoin.postDelayed({
                            if (isDestroyed) return@postDelayed

                            mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                "60", "${meeting.showLimitTime}", false
                            ) + "(4s)"
                            mBinding.tvRegisterUserFirstJoin.postDelayed({
                                if (isDestroyed) return@postDelayed

                                mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                    "60", "${meeting.showLimitTime}", false
                                ) + "(3s)"
                                mBinding.tvRegisterUserFirstJoin.postDelayed({
                                    if (isDestroyed) return@postDelayed

                                    mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                        "60", "${meeting.showLimitTime}", false
                                    ) + "(2s)"
                                    mBinding.tvRegisterUserFirstJoin.postDelayed({
                                        if (isDestroyed) return@postDelayed

                                        mBinding.tvRegisterUserFirstJoin.text = valueByKey.replace(
                                            "60", "${meeting.showLimitTime}", false
                                        ) + "(1s)"
                                        mBinding.tvRegisterUserFirstJoin.postDelayed({
                                            if (isDestroyed) return@postDelayed

                                            mBinding.tvRegisterUserFirstJoin.visibility =
                                                View.GONE
                                        }, 1000)
                                    }, 1000)
                                }, 1000)
                            }, 1000)
                        }, 1000)
                    }, 250)
                }
            }
        }
    }

    /**
     * Ticks once a second from the first call on the Timer's own thread. Nothing happens until
     * notifyRemainTime sets meetingEndTime, because -1 means no countdown.
     */
    private fun meetingEndCountdown() {
        meetingEndCountdownTimer.schedule(object : TimerTask() {
            override fun run() {
                if (meetingEndTime != -1L) {
                    // The value is decremented before it is matched, so a pushed 250 is shown as
                    // 249, which falls in the "5" band. After 1 it drops to 0 and then to -1,
                    // which stops the decrement and lets a later notifyRemainTime start it again.
                    meetingEndTime -= 1
                    when (meetingEndTime) {
                        in 300L downTo 241L -> {  // 还剩5分钟
                            // This return only skips the current tick. The timer keeps running,
                            // but it never touches the views once the activity is destroyed.
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("5", meetingLimitTime.toString())
                            }
                        }

                        in 240L downTo 181L -> {  // 还剩4分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("4", meetingLimitTime.toString())
                            }
                        }

                        in 180L downTo 121L -> {  // 还剩3分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("3", meetingLimitTime.toString())
                            }
                        }

                        in 120L downTo 61L -> {  // 还剩2分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("2", meetingLimitTime.toString())
                            }
                        }

                        in 60L downTo 1L -> {  // 还剩1分钟
                            if (isDestroyed) return
                            runOnUiThread {
                                registerUserCountdown("1", meetingLimitTime.toString())
                            }
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * This hides the first-join hint for good, so the five-second hint and the end countdown never
     * show together.
     */
    private fun registerUserCountdown(remainText: String, limitTime: String) {
        mBinding.tvRegisterUserFirstJoin.visibility = View.GONE
        mBinding.tvRegisterUserFirstJoinCountdown.visibility = View.VISIBLE
        val valueByKey =
            LanguageManager.getInstance().getValueByKey("key_meeting_register_user_first_join_countdown")

        // String.replace swaps every "60" and every "5" in the localized texts. For example,
        // limitTime "40" with remainText "3" turns "60" into "40" and "5" into "3".
        mBinding.tvRegisterUserFirstJoinCountdown.text =
            (LanguageManager.getInstance().getValueByKey("key_digital_meeting_time_limit")
                .replace("60", limitTime, false)
                    + "，" + valueByKey.replace("5", remainText, false))
    }


    /**
     * An empty message, a null parse result, a missing cmd or an unknown cmd is ignored.
     */
    private fun changeMeetingStatus(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            val objData = GsonUtil.fromJson<MeetingPushAllData>(msg, MeetingPushAllData::class.java)
            objData?.let { data ->
                data.header?.cmd?.let { cmd ->
                    when (cmd) {
                        "notifySubInfoChanged" -> {
                            //改主题、密码和结束时间
                            val title = data.content?.title
                            if (!title.isNullOrEmpty()) {
                                mBinding.tvMeetName.text = title
                                meetingInfo?.title = title
                            }
                            val password = data.content?.password
                            // A new password is posted across processes. The meeting info is then
                            // posted locally once more below, even if nothing in it changed.
                            if (!password.isNullOrEmpty()) {
                                meetingInfo?.setting?.meetingPwd = password
                                meetingInfo?.let {
                                    LiveEventBus.get("modify_meeting_info_key").postAcrossProcess(it)
                                }
                            }
                            data.content?.endTime?.let {
                                meetingInfo?.endTime = it
                            }
                            meetingInfo?.let {
                                LiveEventBus.get("modify_meeting_info_key").post(it)
                            }
                        }

                        "notifyTitleChanged" -> {
                            //只是改主题
                            val title = data.content?.title
                            if (!title.isNullOrEmpty()) {
                                mBinding.tvMeetName.text = title
                                meetingInfo?.title = title
                                meetingInfo?.let {
                                    LiveEventBus.get("modify_meeting_info_key").post(it)
                                }
                            }
                        }

                        "notifyAttachmentChanged" -> {
                            //改附件
                            getAttach()
                            showMoreDialog?.attRedDots()
                            // While the shared-files popup is open, the attachment is treated as
                            // seen, so no unread flag or red dot is set.
                            if (shareFilePop?.isShow == true) {
                            } else {
                                isAttRead = false
                                // When the more dialog is open, it shows its own dots through
                                // attRedDots, so the main red dot stays hidden.
                                if (showMoreDialog?.isShow == true) {
                                    mBinding.fileMsgRed.visibility = View.GONE
                                } else {
                                    mBinding.fileMsgRed.visibility = View.VISIBLE
                                }
                            }
                        }

                        "meetingInfoPush" -> {
                            //推送会议信息
                            data.content?.meetingInfo?.let { info ->
                                LiveEventBus.get("push_all_key")
                                    .post(info)
                            }
                        }

                        "notifyRemainTime" -> {
                            //改会议时长
                            data.content?.let { it ->
                                if (meetingEndTime == -1L) {
                                    // A remaining time is taken only while no countdown is
                                    // running. It must be positive and no larger than
                                    // limitSeconds; a missing limitSeconds counts as 0, so the
                                    // value is then rejected.
                                    val remainSeconds = it.remainSeconds
                                    if (remainSeconds != null && remainSeconds > 0 && remainSeconds <= (it.limitSeconds
                                            ?: 0L)
                                    ) {
                                        meetingEndTime = remainSeconds
                                    }

                                    // The limit is stored even when remainSeconds is rejected. The
                                    // integer division truncates, so 90 s becomes 1 minute.
                                    it.limitSeconds?.let { limit ->
                                        meetingLimitTime = limit / 60L  // s to m
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
