package com.dormenia.conference.android.video

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.get
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.BgDrawableUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.ScaleKLRTCTextureView
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView

/**
 * Lays out one tile per meeting member in flVideoList and binds remote streams to those tiles
 * through KLRTCEngine.
 */
class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    lateinit var mBinding: ActivityMeetingChatBinding

    lateinit var meeterUtil: MeeterListUtil

    //会议信息
    private var meetingInfo: MeetingDetailInfo? = null

    //音视频SDK
    var mRTCEngine: KLRTCEngine? = null

    //用户信息
    var myUserInfo: LoginInfoResponse? = null

    /**
     * While true, setLayoutParam returns without touching any view.
     */
    private var isInVirtBgSetting = false

    /**
     * Lowers the full display member's quality from 2 to 1 only when scoreSwitch is on and this
     * flag is false.
     */
    private var isSuperDisable = false

    //我的小窗口
    private var myDigitalContainer: RelativeLayout? = null

    //我的小窗口是否是隐藏
    private var myDigitalContainerIsHiding = false

    /**
     * 视频列表中item的数目
     */
    private var videoListViewsCount = 0


    /**
     * These four maps are keyed by userId. containerMap holds the tile added to flVideoList, and
     * the other three hold views inside that tile.
     */
    private val videoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()
    private val containerMap: MutableMap<String, RelativeLayout> = HashMap()
    private val digitalMap: MutableMap<String, FrameLayout> = HashMap()
    private val shareVideoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()

    /**
     * A value of 1 hides the "watching screen" label during a share.
     */
    private var shareViewOrientation = 0

    private fun setLayoutParam(){
        // While the virtual background setting is open, the layout is left untouched.
        if (isInVirtBgSetting){
            return
        }

        val councilMemberList = meeterUtil.getPageMemberSort2()
        mBinding.tvJoinMember.setText(LanguageManager.getInstance()
            .getValueByKey("key_meeting_invite") + "(${meeterUtil.getAllList().size})")
        // This stays 1 in the share and full display layouts. Only the grid branch replaces it.
        videoListViewsCount = 1


        for ((index, element) in councilMemberList.withIndex()) {
            Log.e("jiazaizhong_huiyi", "===${element.userId}==${element.userName}")
            // Members from the tenth entry on are dropped unless they are full display or sharing.
            // Their tile and map entries are removed and their remote video is muted and unbound.
            // If they later move into the first nine, createTextureView rebuilds them.
            if (index >= 9 && !element.isFullDisplay() && !element.isSharing()) {
                //依据index,动态删除多余的页面
                Log.e("jiazaizhong_camear","0000000000000000000===没有删除的人" )
                if (containerMap[element.userId] != null){
                    mBinding.flVideoList?.removeView(containerMap[element.userId])
                }
                containerMap.remove(element.userId)
                videoViewMap.remove(element.userId)
                digitalMap.remove(element.userId)
                //禁止底层推流
                mRTCEngine?.muteRemoteVideo(element?.userId?:"",element?.streamType?:0,true, 2)
                mRTCEngine?.setRemoteVideoRenderView(element?.userId?:"",element?.streamType?:0,null)
                continue
            }

            // Tiles are created on demand, the first time a member is laid out or after they were
            // dropped past the ninth slot.
            if (containerMap[element.userId] == null){
                createTextureView(element)
            }
            // Role 0 shows the presenter icon and role 4 the manager icon. Every other role hides
            // both.
            when (element.role) {
                0 -> {
                    ItemViewUtil.setItemPresenterIvVisit(containerMap[element.userId], View.VISIBLE)
                    ItemViewUtil.setItemMangerIvVisit(containerMap[element.userId], View.GONE)
                }
                4 -> {
                    ItemViewUtil.setItemPresenterIvVisit(containerMap[element.userId], View.GONE)
                    ItemViewUtil.setItemMangerIvVisit(containerMap[element.userId], View.VISIBLE)
                }
                else -> {
                    ItemViewUtil.setItemPresenterIvVisit(containerMap[element.userId], View.GONE)
                    ItemViewUtil.setItemMangerIvVisit(containerMap[element.userId], View.GONE)
                }
            }
            ItemViewUtil.setLlIsFullScreenVisit(containerMap[element.userId],if(element.isFullDisplay()) { View.VISIBLE } else { View.GONE })
            // Only remote members get subscription and quality calls. My own tile only toggles its
            // camera view.
            if (myUserInfo?.userInfo?.userId != element.userId) {
                // 设置当前屏幕播放的窗口类型
                if (element.isSharing()) {
                    //屏幕共享的id和人的id是一样的
                    //如果是共享屏幕，则隐藏共享人的窗口
                    Log.e(
                        "jiazaizhong_camear",
                        "11111111111111111111====" + element.userName + "===" + element.userId
                    )
                    // While a member shares, their camera view is hidden and the share view is
                    // shown at its initial scale.
                    videoViewMap[element.userId]?.visibility = View.GONE
                    shareVideoViewMap[element.userId]?.let {
                        it.visibility = View.VISIBLE
                        //共享视图还原初始缩放
                        if (it is ScaleKLRTCTextureView){
                            it.setInitScale()
                        }
                    }
                    // The share stream uses the sharer's userId with stream type 1, and the camera
                    // uses type 0. The stream type is the only thing that tells the two apart.
                    mRTCEngine?.muteRemoteVideo(element.userId!!,1,false,2)
                    mRTCEngine?.setRemoteVideoRenderView(
                        element.userId!!,
                        1,
                        shareVideoViewMap[element.userId]
                    )

                    // 清除先前的共享画面
                    shareVideoViewMap[element.userId]?.clearImage()

                } else {
                    //视频在播放
                    if (element.isPersonOpenCamera()) {
                        videoViewMap[element.userId]?.let { it.visibility = View.VISIBLE }
                        shareVideoViewMap[element.userId] ?.visibility = View.GONE
                        mRTCEngine?.muteRemoteVideo(element?.userId!!,0,false,1)
                        mRTCEngine?.setRemoteVideoRenderView(
                            element!!.userId!!,
                            0,
                            videoViewMap[element.userId]
                        )
                        //设置画面质量
                        val fullDisplayItem = meeterUtil.getFullDisplayItem()
                        // The full display member gets quality 2. When scoreSwitch is on, it gets
                        // 1 instead, unless isSuperDisable is set.
                        if (fullDisplayItem?.userId == element?.userId){
                            Log.e("jiazaizhong_high","开始高质量"+element.userName)
                            if (!AppLocalData.getInstance().scoreSwitch){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                            }else{
                                if (isSuperDisable){
                                    mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                                }else{
                                    mRTCEngine?.setRemoteVideoQuality(element.userId!!,1)
                                }
                            }

                        }else if(councilMemberList.size<=2){
                            if (element.KLRTCRemoteVideoQuality == -1){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                                element.KLRTCRemoteVideoQuality = 2
                                Log.e("jiazaizhong_high","高质量质量HIGH"+element.userName)
                            }else if (element.KLRTCRemoteVideoQuality != 2){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,2)
                                element.KLRTCRemoteVideoQuality = 2
                                Log.e("jiazaizhong_high","高质量质量HIGH" +element.userName)
                            }

                        }else if(councilMemberList.size<=6){
                            if (element.KLRTCRemoteVideoQuality == -1 ){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,1)
                                element.KLRTCRemoteVideoQuality = 1
                                Log.e("jiazaizhong_high","高质量质量MEDIUM"+element.userName)
                            }else if (element.KLRTCRemoteVideoQuality != 1){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,1)
                                element.KLRTCRemoteVideoQuality = 1
                                Log.e("jiazaizhong_high","高质量质量MEDIUM" +element.userName)
                            }
                        }else if(councilMemberList.size<=9){

                            mRTCEngine?.setRemoteVideoQuality(element.userId!!,0)
                            if (element.KLRTCRemoteVideoQuality == -1){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,0)
                                element.KLRTCRemoteVideoQuality = 0
                                Log.e("jiazaizhong_high","高质量质量LOW"+element.userName)
                            }else if (element.KLRTCRemoteVideoQuality != 0){
                                mRTCEngine?.setRemoteVideoQuality(element.userId!!,0)
                                element.KLRTCRemoteVideoQuality = 0
                                Log.e("jiazaizhong_high","高质量质量LOW" +element.userName)
                            }
                        } else{
                            mRTCEngine?.setRemoteVideoQuality(element?.userId!!,2)
                        }
                    } else {
                        videoViewMap[element.userId]?.let { it.visibility = View.GONE }
                        shareVideoViewMap[element.userId] ?.visibility = View.GONE
                    }
                }


            } else {
                // 设置当前屏幕播放的窗口类型
                if (element.isPersonOpenCamera()) {
                    videoViewMap[element.userId]?.let { it.visibility = View.VISIBLE }
                } else {
                    videoViewMap[element.userId]?.let { it.visibility = View.GONE }
                }

            }



            if (myUserInfo?.userInfo?.userId != element?.userId) {
                //其他人
                if (element?.isPersonOpenAudio()!!) {
                    ItemViewUtil.setItemMuteIvMute(containerMap[element.userId])
                } else {
                    ItemViewUtil.setItemMuteIvClear(containerMap[element.userId])
                }
            } else {
                //我自己
                if (element?.isPersonOpenAudio()!!) {
                    ItemViewUtil.setItemMuteIvMute(containerMap[element.userId])
                } else {
                    ItemViewUtil.setItemMuteIvClear(containerMap[element.userId])
                }
            }

        }

        val shareScreenItem = meeterUtil.getShareScreenItem()
        val fullDisplayItem = meeterUtil.getFullDisplayItem()
        // This text is overwritten below whenever a screen share is active.
        if (getViewModel().isShareFile()){
            //文件共享
            mBinding.tvShareScreenPerson.setVisibility(View.VISIBLE)
        }else{
            mBinding.tvShareScreenPerson.setVisibility(View.GONE)
        }
        // Screen share wins over full display, and full display wins over the grid. Only the grid
        // branch prunes stale children and redraws the page dots.
        if (shareScreenItem != null) {
            //设置共享屏幕
            val shareScreenShow = containerMap[shareScreenItem?.userId]
            if (shareScreenShow != null){
                ItemViewUtil.setItemLlPersonVisit(shareScreenShow,View.GONE)
                ItemViewUtil.setItemIvRotationVisit(shareScreenShow,View.GONE)
                ItemViewUtil.findItemRlAvatar(shareScreenShow)?.let { it ->
                    it.visibility = View.GONE
                }
                // The shared screen fills the whole screen at offset 0,0. bringChildToFront draws
                // it over the grid tiles, which stay attached underneath.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                params!!.height = CalUtil.getMScreenHeight()
                params!!.width = CalUtil.getMScreenWidth()
                params!!.leftMargin = 0
                params!!.topMargin = 0
                shareScreenShow?.layoutParams = params
                mBinding.flVideoList.bringChildToFront(shareScreenShow)
                mBinding.circleDots.visibility = View.GONE
            }
            // When shareViewOrientation is 1, the "watching screen" label is hidden.
            if (shareViewOrientation == 1){
                mBinding.tvShareScreenPerson.setVisibility(View.GONE)
            }else{
                mBinding.tvShareScreenPerson.setVisibility(View.VISIBLE)
            }
            mBinding.tvShareScreenPerson!!.text =
                String.format(LanguageManager.getInstance().getValueByKey("key_watching_screen_android"),shareScreenItem.userName)
        }else if (fullDisplayItem != null){
            //设置全屏显示窗口
            val fullDisplayShow = containerMap[fullDisplayItem?.userId]
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params!!.height = CalUtil.getMScreenHeight()
            params!!.width = CalUtil.getMScreenWidth()
            params!!.leftMargin = 0
            params!!.topMargin = 0
            fullDisplayShow?.layoutParams = params
            fullDisplayShow?.apply {
                setTextureViewRatio(
                    this,
                    params.width,
                    params.height,
                    CalUtil.isLandScreen(this@UnityActivity),fullDisplayItem.userId!!
                )
                ItemViewUtil.setItemLlPersonVisit(this,View.VISIBLE)
                ItemViewUtil.setItemIvRotationVisit(this,View.GONE)
                ItemViewUtil.findItemRlAvatar(this)?.let {
                    it.visibility = View.VISIBLE
                }
                mBinding.flVideoList.bringChildToFront(this)
                mBinding.circleDots.visibility = View.GONE
            }
        }else{
            //没有共享屏幕的情况下
            videoListViewsCount = if (councilMemberList.size > MeeterListUtil.getPageSize()) {
                MeeterListUtil.getPageSize()
            } else {
                councilMemberList.size
            }
            //删除多余的控件
            mBinding.flVideoList?.let {
                // Children are walked from the last index down, so a removal never shifts a child
                // still to be visited. The childCount check covers children already removed in
                // this pass.
                for (ind in mBinding.flVideoList.childCount-1 downTo 0){
                    if (ind < it.childCount){
                        val key = containerMap.entries.find {
                            it.value == mBinding.flVideoList[ind]
                        }?.key
                        val councilMemberMutableList = councilMemberList.find {
                            it ?.userId == key
                        }
                        // A container whose user is not in the current list is detached. My own
                        // container stays attached and is only flagged as hiding.
                        if (councilMemberMutableList == null){
                            //判断当前是否是我的窗口
                            if ( myDigitalContainer == containerMap[key]){
                                myDigitalContainerIsHiding = true
                            }else{
                                it.removeView(containerMap[key])
                            }

                        }
                    }
                 }
            }



            // CalUtil derives each tile's size and offset from the tile count and its index, with
            // separate landscape and portrait formulas.
            for (index in 0 until videoListViewsCount) {
                val userId = councilMemberList[index]?.userId ?: ""
                val currentContainer = containerMap[userId]
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                if (CalUtil.isLandScreen(this)){
                    //横屏
                    params!!.height = CalUtil.getHeightLand(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.width = CalUtil.getWidthLand(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.leftMargin = CalUtil.getXLand(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )

                    params!!.topMargin = CalUtil.getYLand(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )
                    currentContainer?.layoutParams = params
                }else{
                    //竖屏
                    params!!.height = CalUtil.getHeight(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.width = CalUtil.getWidth(
                        this@UnityActivity,
                        videoListViewsCount
                    )
                    params!!.leftMargin = CalUtil.getX(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )

                    params!!.topMargin = CalUtil.getY(
                        this@UnityActivity,
                        videoListViewsCount, index
                    )
                    currentContainer?.layoutParams = params
                }
                currentContainer?.apply {
                    setTextureViewRatio(
                        this,
                        params.width,
                        params.height,
                        CalUtil.isLandScreen(this@UnityActivity),userId
                    )
                    ItemViewUtil.setItemLlPersonVisit(this,View.VISIBLE)
                    ItemViewUtil.setItemIvRotationVisit(this,View.GONE)
                    if (councilMemberList[index]!!.isAIHosting()){
                        ItemViewUtil.setItemIvAiHostingVisit(this,View.VISIBLE)
                    }else{
                        ItemViewUtil.setItemIvAiHostingVisit(this,View.GONE)
                    }
                    ItemViewUtil.findItemRlAvatar(this)?.let {
                        it.visibility = View.VISIBLE
                    }
                    //会员条音量动画
                    if (MeeterListUtil.getCurrentPageSize() != 1){
                        if (councilMemberList[index]!!.isPersonOpenAudio()== true){
                            BgDrawableUtil.setVolumeAnim(ItemViewUtil.findItemMuteIv(currentContainer),councilMemberList[index]!!.volume?:0)
                        }
                    }

                    //重新挂载窗口
                    mBinding.flVideoList?.let {
                        // Only attach when this container is not already a child here, so a pass
                        // never adds the same view twice.
                        if (it.indexOfChild(this) == -1){
                            it.addView(this)
                        }
                    }
                }
                // Placing my own tile in the grid clears the hiding flag that the pruning loop may
                // have set.
                if (userId == myUserInfo?.userInfo?.userId){
                    myDigitalContainerIsHiding = false
                }
            }
            pageBottomDot()

        }
        // These counts cover the whole member list, including entries past the ninth that got no
        // tile.
        var audioSize = 0
        var videoSize = 0
        for (item in councilMemberList) {
            if (item.isPersonOpenCamera()) {
                videoSize++
            }
            if (item.isPersonOpenAudio()) {
                audioSize++
            }
            if (item.userId == myUserInfo?.userInfo?.userId){
                myDigitalContainerIsHiding = false
            }
        }

        if (shouldShowRingingIcon(councilMemberList, myUserInfo,meeterUtil)) {
            mBinding.ivRingingMsg.visibility = View.VISIBLE
        } else {
            mBinding.ivRingingMsg.visibility = View.GONE
        }
        // The audio toast status is reset only when a positive limit exists and fewer members than
        // that have audio on. For example, with a limit of 16 and 10 open microphones, it is
        // reset. A limit of 0 or none leaves it unchanged.
        if ((meetingInfo?.audioLimit?:0) > 0 && audioSize < (meetingInfo?.audioLimit?:16)){
            getViewModel().setToastAudioStatus(false)
        }
        // Same rule as audio, using videoLimit and the count of open cameras.
        if ((meetingInfo?.videoLimit?:0) > 0 && videoSize < (meetingInfo?.videoLimit?:9)){
            getViewModel().setToastVideoStatus(false)
        }

    }



}
