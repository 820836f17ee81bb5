package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.CustodyInfo
import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.HostingInfo
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.Utils
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AiHostingMeetingDetailPopup
import com.dormenia.conference.android.video.dialog.EndAiHostingPopup
import com.dormenia.conference.android.video.dialog.OpenAiHostingPopup
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.symeren.rtcenginekit.api.KLRTCEngine
import org.json.JSONObject

class UnityActivity :
    BaseMeetingChatViewModelActivity<MeetingChatModel>(),FaceLandmarkerHelper.LandmarkerListener {


    private lateinit var mBinding: ActivityMeetingChatBinding
    private var meetingId :String? = null
    private var mRTCEngine: KLRTCEngine? = null
    private var myUserInfo: LoginInfoResponse? = null
    private var meetingInfo : MeetingDetailInfo? = null

    private var aiHostingOpen = false
    private var hasClickAiHosting = false
    // 是否申请过语音
    private var isMicropApply = false
    // 是否申请过摄像头
    private var isCameraApply = false
    
    var isOpenAudio = true
    var isOpenCamera = false
    private val mHandler = Handler(Looper.getMainLooper())


    private lateinit var meeterUtil: MeeterListUtil

private fun aiViewStatusChange(){

        
        // hasClickAiHosting selects the layout: once hosting has been started or ended from this
        // screen, the label keeps a fixed 128dp width and the down arrow even when hosting is off.
        // Otherwise the off state shrinks to WRAP_CONTENT with no icon.
        if(hasClickAiHosting){
            mBinding.tvAiHostingStatus.layoutParams.width = Utils.dip2px(this, 128f)
            mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(R.drawable.ai_hosting_icon_down),
                null
            )
            if(aiHostingOpen){
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_on)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_end)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_end_hosting")
            }else{
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_off)
                mBinding.ivAiHostingEnd.setImageResource(R.drawable.ai_hosting_start)
                mBinding.tvAiHostingEnd.text = LanguageManager.getInstance().getValueByKey("key_start_hosting")
            }

            if(aiHostingOpen){
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_have_hosting")
            }else{
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_hosting")
                //右下角提示框
                mBinding.clAiHostingContent.isVisible = false
            }
        }else{
            if(aiHostingOpen){
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_have_hosting")
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_on)
                mBinding.tvAiHostingStatus.layoutParams.width = Utils.dip2px(this, 128f)
                mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getDrawable(R.drawable.ai_hosting_icon_down),
                    null
                )
            }else{
                mBinding.tvAiHostingStatus.text = LanguageManager.getInstance().getValueByKey("key_ai_hosting")
                mBinding.tvAiHostingStatus.background = getDrawable(R.drawable.bg_ai_hosting_off)
                mBinding.tvAiHostingStatus.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                mBinding.clAiHostingContent.isVisible = false
                mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }

        }



        // While hosting is on, any pending voice or camera request is withdrawn and local audio
        // and camera are turned off; the cover stays up until hosting ends.
        if(aiHostingOpen){
            mBinding.aiHostingCover.isVisible = true
                // 自动取消举手
            if(isMicropApply){
                // Type 0 is the voice request and 1 the camera request, as the log lines show. The
                // flag is cleared only when errCode is 0, so a failed cancel leaves the request
                // marked as pending.
                mRTCEngine?.applyMediaAccess(0, false){
                    println("取消语音举手：${it.errCode}")
                    if (it.errCode == 0) {
                        isMicropApply = false
                        // View updates go through the main-looper handler so the callback can
                        // touch views whatever thread it arrives on.
                        mHandler.post {
                            mBinding.ivMuteClear.setImageResource(R.drawable.icon_mute_clear)
                        }
                    }
                }
                // 刷新参会人列表
                LiveEventBus.get("meet_refresh_attendees_key").post(meeterUtil.attendList)
            }
            if(isCameraApply){
                mRTCEngine?.applyMediaAccess(1, false){
                    if (it.errCode == 0) {
                        isCameraApply = false
                        println("取消视频举手：${it.errCode}")
                        mHandler.post{
                            mBinding.ivCloseVideo.setImageResource(R.drawable.icon_close_video)
                            meeterUtil.removeAttMediaUser(myUserInfo?.userInfo?.userId,0)
                        }
                    }
                }
            }


                // 开启加入托管就自动关闭音视频

            if(isOpenAudio){
                println("开启/关闭托管---关闭语音")
                isOpenAudio = false
                muteOrNot()
            }
            if(isOpenCamera){
                println("开启/关闭托管---关闭摄像头")
                isOpenCamera = false
                openCameraOrNot()
            }

             

        }else{
            mBinding.aiHostingCover.isVisible = false
        }
    }

	private fun showOpenAiHostingPopup(){
        // A list of exactly one means only this user is present. A null list does not block
        // opening.
        if (meeterUtil.getAllList()?.size == 1){
			ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_hosting_not_only_one_participant"))
			return
		}
		var hostPresenter = false
		meeterUtil.presenter?.let {
			myUserInfo?.userInfo?.userId?.let {userId->
				if(userId == it.userId) {
					hostPresenter = true
				}
			}
		}
		val popupView = OpenAiHostingPopup(this, object : OpenAiHostingPopup.OnClickListener {
			override fun confirmClick(status : Int,meetingMime: Boolean,meeting: Boolean) {

                // The state changes only after the signal is acknowledged with errCode 0. On
                // failure nothing changes and no message is shown.
                val jsonObject = JSONObject()
                jsonObject.put("peerId", myUserInfo?.userInfo?.userId)
                jsonObject.put("nickName", "")
                jsonObject.put("meetingId", meetingId)
                jsonObject.put("status", status)
                val data = jsonObject.toString()

                mRTCEngine?.sendSignalingExtendMsg(10005, data) {
                    if (it.errCode == 0) {
                        runOnUiThread {

                            hasClickAiHosting = true
                            aiHostingOpen = true
                            aiViewStatusChange()
                            viewModel.getPmtAlertData(meetingId)
                            setBackground()
                        }
                    }
                }

            }

        })
        // Back press never closes this popup; a touch outside it does.
        XPopup.Builder(popupView.context)
            .autoDismiss(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(popupView).show()

	}

    /**
     * While hosting is open, custodyInfo is appended to a new copy of infos, and the copy replaces
     * the old list. A null custodyInfo leaves infos as it was, including null.
     */
    internal fun showOpenAiHostingDetailPopup(custodyMinutesInfo: CustodyMinutesInfo, custodyInfo: CustodyInfo?){
        println("会议纪要---是否开启托管;$aiHostingOpen")
        if(aiHostingOpen){
            val newInfos = mutableListOf<CustodyInfo>()
            if(custodyMinutesInfo.infos == null){
                if(custodyInfo != null){
                    newInfos.add(custodyInfo)
                    custodyMinutesInfo.infos = newInfos
                }
            }else{
                newInfos.addAll(custodyMinutesInfo.infos!!)
                if(custodyInfo != null){
                    newInfos.add(custodyInfo)
                }
                custodyMinutesInfo.infos = newInfos
            }
        }
        val popupView = AiHostingMeetingDetailPopup(this, aiHostingOpen, custodyMinutesInfo, meetingInfo?.beginTime)
        XPopup.Builder(this)
            .autoDismiss(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(popupView).show()
        // After hosting has ended, any entry with status 1 is still being produced, so the info is
        // requested again.
        if(!aiHostingOpen){
            var isLoading = false
            custodyMinutesInfo.infos?.forEach {
                if(it.status == 1){
                    isLoading = true
                }
            }
            if(isLoading){
                getAiHostInfoIfLoading()
            }
        }
    }

    /**
     * Sends isHosting=false. On success hasClickAiHosting is set, so aiViewStatusChange uses the
     * clicked layout even though hosting is now off.
     */
    private fun showEndAiHostingPopup(hostingInfo: HostingInfo){
        val popupView = EndAiHostingPopup(this, hostingInfo, object :EndAiHostingPopup.OnClickListener{
            override fun endClick() {
                val obj = JSONObject()
                obj.put("peerId", myUserInfo?.userInfo?.userId)
                obj.put("isHosting", false)
                val data = obj.toString()

                mRTCEngine?.sendSignalingExtendMsg(10003, data) {
                    if (it.errCode == 0) {
                        runOnUiThread {
                            hasClickAiHosting = true
                            aiHostingOpen = false
                            aiViewStatusChange()
                            showLoadingDialog()
                            //获取托管纪要详情
                            viewModel.aiHostingCustodyMinutesDetail(CustodyMinutesReq(
                                if(AppLocalData.getInstance().getFromLinkDomain().isNullOrEmpty())myUserInfo?.sessionId else null,meetingId,myUserInfo?.userInfo?.userId))
                                .observe(this@UnityActivity) { minutesInfo ->
                                    setBackground()
                                    showOpenAiHostingDetailPopup(minutesInfo, null)
                                }
                        }
                    }else{
                        // Hosting stays open on failure, and only a toast is shown.
                        runOnUiThread {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_failed_to_end_hosting"))
                        }
                    }
                }
            }
        })
        XPopup.Builder(popupView.context)
            .autoDismiss(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(popupView).show()
    }
}
