package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.HostingInfo
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.ModifyRole
import com.dormenia.conference.android.base.http.ShareBody
import com.dormenia.conference.android.base.livedata.EnterOrExitMeet
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.symeren.rtcenginekit.api.KLRTCUserInfo

// Share state is kept across activity instances.
private var ishare = false
private var isOtherUserShare = false

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(), FaceLandmarkerHelper.LandmarkerListener {
    lateinit var meeterUtil: MeeterListUtil
    private var isHost = false
    private var isShowAiHostingTimeAndDuration = false
    private var isShowAiHostingSummary = false
    var aiHostingOpen = false
    private var hasClickAiHosting = false
    private val url = AppLocalData.instance.url.replace("https://", "").replace("http://", "")
    var myUserInfo: LoginInfoResponse? = null
    var meetingId: String? = null
    var shostingInfo: HostingInfo? = null
    var isMicropApply = false
    var isCameraApply = false
    private var netLevel: Int? = null
    val mHandler = Handler(Looper.getMainLooper())

    lateinit var mBinding: ActivityMeetingChatBinding

    /**
     * 添加新的进入房间成员
     */
    fun addVideoView(userInfo: AttendeesList) {

        // The enter event is posted before the item is added to the list. Listeners run before the
        // local list changes.
        val meet = EnterOrExitMeet(meetParim1 = true, meetParim2 = userInfo)
        LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)
        meeterUtil.addItem(userInfo)
        setLayoutParam()
    }

    fun addMultiVideoView(userList: List<KLRTCUserInfo>) {
        meeterUtil.addMultiItem(userList)
        setLayoutParam()
    }

    /**
     * Only the requests that were agreed are cleared. A false flag leaves that pending request and
     * its icon unchanged.
     */
    private fun clearRingHand(micAgree: Boolean, cameraAgree: Boolean) {
        if (micAgree) {
            isMicropApply = false
            mBinding.ivMuteClear.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
        }

        if (cameraAgree) {
            isCameraApply = false
            mBinding.ivCloseVideo.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_close_video)
        }
    }

    private fun initShareFileViewPage(body: String?) {
        // 画面共享回调
        val shareContent = body?.ifEmpty { null }
        if (shareContent != null) {
            val shareBody = GsonUtil.fromJson(shareContent, ShareBody::class.java)
            // 如果当前登录的用户发起shareFile，就把shareData转移到自己的屏幕组件下展示
            if (shareBody?.sharePeerId == myUserInfo?.userInfo?.userId) {
                handleMyShareFileView(shareBody!!)
            } else {
                // Any event type other than 1 marks another user as sharing. This is set before
                // the shareType check, so it updates even when the method returns early below.
                shareBody?.let { isOtherUserShare = it.eventType != 1 }
                // The raw JSON is stored even for shareType 0. Only the image pager handling below
                // is skipped for that type.
                getViewModel().setShareContent(shareContent)
                if (shareBody?.shareType == 0) {
                    return
                }
                // Event types 0 and 2 turn the shared-file view on, and every other type turns it
                // off. The peer id is passed in both cases.
                getViewModel().setShareFile(
                    shareBody?.eventType == 0 || shareBody?.eventType == 2,
                    shareBody?.sharePeerId
                )
                if (getViewModel().isShareFile()) {
                    mBinding.vpImagePick.visibility = View.VISIBLE
                    mBinding.tvShareScreenPerson.visibility = View.VISIBLE
                    ItemViewUtil.setMeetingGrid(mBinding.ivQualityGrid, netLevel)
                    mBinding.tvShareScreenPerson.text =
                        String.format(
                            LanguageManager.getInstance().getValueByKey("key_watching_screen_android"),
                            meeterUtil.getShareName(shareBody?.sharePeerId)
                        )
                    // Top-level flag, so a later activity instance still sees that a share is
                    // showing.
                    ishare = true
                    showFloatingView()
                    shareBody?.eventData?.url?.let {
                        getViewModel().loadShareImage(this@UnityActivity, it, mBinding.vpImagePick)
                    }
                } else {
                    mBinding.tvShareScreenPerson.visibility = View.GONE
                    mBinding.vpImagePick.visibility = View.GONE
                    ItemViewUtil.setMeetingGrid(mBinding.ivQualityGrid, 0)
                    // Hiding also clears the stored content. This is why the non-empty content
                    // saved above does not outlive an ended share.
                    getViewModel().setShareContent(null)
                    ishare = false
                    hideFloatingView(false)
                }
            }
        }
    }

    private fun modifyRole(body: String?) {
        // 修改角色
        val modifyContent = body?.ifEmpty { null }
        if (modifyContent != null) {
            val modifyBody = GsonUtil.fromJson(modifyContent, ModifyRole::class.java)
            val peerId = modifyBody?.peerId?.ifBlank { null }
            if (peerId != null) {
                // A true result makes the local user host. The boolean posted across processes is
                // always the inverse of isHost.
                if (meeterUtil.modifyRole(peerId, modifyBody?.role, modifyBody?.hostingInfo != null)) {
                    isHost = true
                    mBinding.tvEnd.setText(LanguageManager.getInstance().getValueByKey("key_end"))
                    LiveEventBus.get<Boolean>("modify_metting_role_key").postAcrossProcess(false)
                } else {
                    isHost = false
                    mBinding.tvEnd.setText(LanguageManager.getInstance().getValueByKey("key_leave"))
                    LiveEventBus.get<Boolean>("modify_metting_role_key").postAcrossProcess(true)
                }
                // 自己修改自己，特殊处理
                if (peerId == myUserInfo?.userInfo?.userId) {
                    modifyBody?.hostingInfo?.let {
                        aiHostingOpen = true
                        hasClickAiHosting = true
                        aiViewStatusChange()
                        meeterUtil.allList.filter {
                            it.userId == modifyBody?.peerId
                        }.firstOrNull()?.let {
                            it.setAIHosting(true)
                            setLayoutParam()
                        }
                        // The popup and summary flags are one-shot. They are reset before use, so
                        // repeated role changes show each at most once.
                        if (isShowAiHostingTimeAndDuration) {
                            isShowAiHostingTimeAndDuration = false
                            showEndAiHostingPopup(it)
                        }
                        if (isShowAiHostingSummary) {
                            shostingInfo = it
                            // Deferred to the main looper, so the activity may already be
                            // destroyed when this runs. The flag is only cleared if it is not.
                            mHandler.post {
                                if (!isDestroyed) {
                                    isShowAiHostingSummary = false
                                    showLoadingDialog()
                                    // The session id is sent only when fromLinkDomain is null or
                                    // empty; otherwise null is sent.
                                    getViewModel().aiHostingCustodyMinutesDetail(CustodyMinutesReq(if (AppLocalData.instance.fromLinkDomain.isNullOrEmpty()) myUserInfo?.sessionId else null, meetingId, myUserInfo?.userInfo?.userId)).observe(this) {
                                        dismissLoadingDialog()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs on every call, including an empty body or a blank peerId.
        setLayoutParam()
    }

    fun addIsOpenCameraVideoView(openCamera: Boolean, remoteUserId: String, streamType: Int) {
        // Stream type 1 is handled as the screen stream. When it is set for one user, sharing is
        // cleared on everyone else, so at most one item is marked sharing.
        val shareScreenItem = meeterUtil.getShareScreenItem()
        if (shareScreenItem != null) {
            // The event is for someone other than the sharer. That user's sharing is forced off,
            // but the posted event carries the sharer's item, not the changed one.
            if (shareScreenItem.userId != remoteUserId) {
                val attendeesList = meeterUtil.allList.filter { it.userId == remoteUserId }.firstOrNull()
                attendeesList?.setStreamType(streamType)
                attendeesList?.setPersonOpenCamera(openCamera)
                attendeesList?.setSharing(false)

                val meet = EnterOrExitMeet(meetParim1 = true, meetParim2 = shareScreenItem)
                LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)
                setLayoutParam()
            } else {
                // 是共享屏幕
                if (streamType == 1) {
                    shareScreenItem.setSharing(openCamera)
                    shareScreenItem.setStreamType(streamType)
                    val allList = meeterUtil.allList
                    for (item in allList) {
                        if (item.userId != remoteUserId) {
                            item.setSharing(false)
                        }
                    }
                } else {
                    val participantScreen = meeterUtil.getShareScreenItem()

                    if (participantScreen != null) {
                        // 屏幕优先级更高
                        if (participantScreen.userId == remoteUserId) {
                            participantScreen.setSharing(true)
                            participantScreen.setStreamType(1)
                            participantScreen.setPersonOpenCamera(openCamera)
                        }
                    } else {
                        shareScreenItem.setSharing(false)
                        shareScreenItem.setStreamType(streamType)
                        shareScreenItem.setPersonOpenCamera(openCamera)
                    }
                }

                val meet = EnterOrExitMeet(meetParim1 = true, meetParim2 = shareScreenItem)
                LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)

                setLayoutParam()
            }
        } else {
            // No current share. A user id not in the list is ignored: nothing is posted and the
            // layout is not refreshed.
            val attendeesList = meeterUtil.allList.filter { it.userId == remoteUserId }.firstOrNull()

            if (attendeesList != null) {
                if (streamType == 1) {
                    attendeesList.setSharing(openCamera)
                    attendeesList.setStreamType(streamType)
                    val allList = meeterUtil.allList
                    for (item in allList) {
                        if (item.userId != remoteUserId) {
                            item.setSharing(false)
                        }
                    }
                } else {
                    // Another user's share keeps this attendee marked sharing with stream type 1,
                    // matching the priority rule above.
                    if (meeterUtil.getShareScreenItem() != null) {
                        attendeesList.setSharing(true)
                        attendeesList.setStreamType(1)
                        attendeesList.setPersonOpenCamera(openCamera)
                    } else {
                        attendeesList.setSharing(false)
                        attendeesList.setStreamType(streamType)
                        attendeesList.setPersonOpenCamera(openCamera)
                    }
                }
                val meet = EnterOrExitMeet(meetParim1 = true, meetParim2 = attendeesList)
                LiveEventBus.get<EnterOrExitMeet>("meet_enter_or_exit_user_key").post(meet)

                setLayoutParam()
            }
        }
    }

}
