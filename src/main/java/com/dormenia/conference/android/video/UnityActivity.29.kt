package com.dormenia.conference.android.video

import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.jeremyliao.liveeventbus.core.Observable
import org.json.JSONObject

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(), FaceLandmarkerHelper.LandmarkerListener {

    private var hasClickAiHosting = false
    private var isShowAiHostingTimeAndDuration = false
    lateinit var mBinding: ActivityMeetingChatBinding
    var mRTCEngine: KLRTCEngine? = null
    lateinit var meeterUtil: MeeterListUtil
    var meetingId: String? = null

    var aiHostingOpen = false

    var myUserInfo: LoginInfoResponse? = null


    fun openOrCloseAIHosting(isOpen: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("peerId", myUserInfo?.getUserInfo()?.getUserId())
        jsonObject.put("isHosting", isOpen)
        val msgStr = jsonObject.toString()
        // The callback's UI state updates are posted with runOnUiThread. The flags change only
        // when errCode is 0, so a failed request leaves them as they were.
        mRTCEngine?.sendSignalingExtendMsg(10003, msgStr) { response ->
            println("开启托管：$isOpen,${response.errCode}")
            if (response.errCode == 0) {
                runOnUiThread {
                    hasClickAiHosting = true
                    aiHostingOpen = isOpen
                    aiViewStatusChange()
                    // Minutes are fetched only when hosting has just been closed. A successful
                    // open does not trigger a fetch.
                    if(!aiHostingOpen) {
                        showLoadingDialog()
                        // The session id is sent only when fromLinkDomain is null or empty.
                        // Otherwise the request carries a null session id.
                        getViewModel().aiHostingCustodyMinutesDetail(CustodyMinutesReq(AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()
                            .let { if(it) myUserInfo?.getSessionId() else null }, meetingId, myUserInfo?.getUserInfo()?.getUserId())).observe(
                            this,
                            { custodyMinutesInfo: CustodyMinutesInfo? ->
                                custodyMinutesInfo?.let { info: CustodyMinutesInfo? ->
                                    if(info != null) {
                                        aiHostingCustodyMinutes = info
                                    }
                                }

                            })
                    }
                }

            }else {
                runOnUiThread {
                    if (isOpen) {
                        // The failure message depends on whether opening or closing was requested.
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_hosting_failed"));
                    }else {
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_failed_to_end_hosting"));
                    }
                }

            }
        }
    }

    private fun receiveAiHostingMsg(msgStr: String?) {
        if(msgStr.isNullOrEmpty()) {
            return
        }
        // A missing "peerId" or "isHosting" key, or malformed JSON, lands in the catch. Nothing is
        // updated and setLayoutParam is skipped.
        try {
            val jsonObject = JSONObject(msgStr)
            val peerId = jsonObject.getString("peerId")
            val isHosting = jsonObject.getBoolean("isHosting")
            // A peerId that matches no attendee changes nothing and posts no refresh.
            // setLayoutParam still runs after a successful parse.
            meeterUtil.allList.firstOrNull{it.userId == peerId }?.let {
                it.isAIHosting = isHosting
                println("开启托管的人：" + it.nickName)
                val observable: Observable<Any> = LiveEventBus
                    .get("meet_refresh_attendees_key")
                observable.post(meeterUtil.attendList)

            }

            setLayoutParam()

        } catch (e: Exception) {

        }
    }
    
    // 接收正在开启托管的消息
    private fun receiveAiHostingJoinMsg(msgBody: String?) {
        if(!msgBody.isNullOrEmpty()) {

            var jsonObject = JSONObject(msgBody)
            var type = jsonObject.getInt("type")
            // Only type 1 is handled. The peers listed there are marked as hosting, and no flag is
            // cleared here.
            if(type == 1) {
                try {
                    if(jsonObject.optJSONArray("peers") != null) {
                        var peers = jsonObject.optJSONArray("peers")
                        for (index in 0..<peers.length()) {
                            var peer = peers.getJSONObject(index)
                            var peerId = peer.get("peerId")
                            meeterUtil.allList.firstOrNull{it.userId == peerId }?.let {
                                it.isAIHosting = true
                            }
                        }
                    }
                    setLayoutParam()
                } catch (e: Exception) {
                    
                }
            }
        }
    }

    private fun getAiHostingTimeAndDuration(isShowAiHostingPop: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("peerId", myUserInfo?.getUserInfo()?.getUserId())
        val msgStr = jsonObject.toString()
        mRTCEngine?.sendSignalingExtendMsg(10004, msgStr) { response ->
            println("获取AI托管入会时长与开始时间 :" +
                    "${response.errCode},${response.getMsg()}")
            if (response.errCode == 0) {
                runOnUiThread {
                    // The pop-up flag is taken from the argument only when the request succeeds.
                    isShowAiHostingTimeAndDuration = isShowAiHostingPop
                }

            }
        }
    }

    // 转让主讲人
    fun aiHostingTransferPresenter(peerId : String?) {
        meeterUtil.allList.firstOrNull{it.userId == peerId }?.let {
            // An AI-hosted peer cannot receive the presenter role. Otherwise the role is
            // transferred first, then hosting is opened for the local user. A null id is sent as
            // "".
            if(it.isAIHosting) {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_transferred_an_ai_hosted"));
            } else {
                mRTCEngine?.transferPresenter(myUserInfo?.getUserInfo()?.getUserId() ?: "", peerId ?: "")
                LogUtils.log("转让主持人后开启托管")
                openOrCloseAIHosting(true)
            }
        }
    }

    fun getAiHostInfoIfLoading(

    ) {
        println("有正在生成的托管纪要")
        // This check is made before scheduling. A delayed request is not queued once the activity
        // is destroyed.
        if (this.isDestroyed) return

        // 延迟2秒后执行请求
        mBinding.ivAiHosting.postDelayed({
            // Each poll registers a new observer on this activity. While status stays 3,
            // handlerAiHostingInfo schedules the next poll, so polls repeat every 2000 ms.
            getViewModel().aiHostingCustodyMinutesDetail(CustodyMinutesReq(AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()
                .let { if(it) myUserInfo?.getSessionId() else null }, meetingId, myUserInfo?.getUserInfo()?.getUserId())).observe(this@UnityActivity, { custodyMinutesInfo ->
                if(custodyMinutesInfo != null) {
                    handlerAiHostingInfo(custodyMinutesInfo)
                }

            })
        }, 2000)
    }

    private fun handlerAiHostingInfo(meetingMinutesInfo: CustodyMinutesInfo) {
        // 关闭loadingdialog
        hideLoadingDialog()

        // status = 3 表示纪要仍在生成，继续请求
        if (meetingMinutesInfo.status == 3) {
            // This stops the polling chain once the activity is destroyed.
            if (this.isDestroyed) return
            getAiHostInfoIfLoading()
        } else if (meetingMinutesInfo.status == 0
            || meetingMinutesInfo.status == -1
        ) {
            // status= 0暂无，-1出错了， 提示 暂无AI托管
            ToastUtils.show(getString((R.string.key_no_ai_hosting_started)))

        } else {
            //有值，直接打开托管纪要页面
            // 转菊花
            runOnUiThread {
                // The minutes are stored before the report screen is launched. If the launch
                // throws, the stored value is kept.
                aiHostingCustodyMinutes = meetingMinutesInfo
                try {
                    showLoadingDialog()
                    startToOtherActivity(HostingReportActivity::class.java, meetingMinutesInfo)
                    hideLoadingDialog()
                } catch (e : Exception) {
                    ToastUtils.show(getString(R.string.key_generating_the_hosting_minutes))
                    hideLoadingDialog()
                }

            }
        }
    }

}
