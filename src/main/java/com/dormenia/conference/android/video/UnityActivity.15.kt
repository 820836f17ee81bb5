package com.dormenia.conference.android.video

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.hyy.highlightpro.util.getRectOnScreen
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.livedata.EnterOrExitMeet
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.ShowMoreDialog
import com.dormenia.conference.android.video.dialog.VirtualImageDialog
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.lzf.easyfloat.EasyFloat
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView
import java.util.HashMap

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),FaceLandmarkerHelper.LandmarkerListener {


    companion object {
        var ishare:Boolean = false
    }
    var isOpenCamera = false
    private var isShowFloating = false
    lateinit var  mBinding : ActivityMeetingChatBinding
    var mRTCEngine: KLRTCEngine? = null
    lateinit var  meeterUtil:MeeterListUtil
    lateinit var  rootView:View



    private var  shareFileView: MeetingShareFileView? = null
    private var showMoreDialog: ShowMoreDialog? = null
    private var virtualImageDialog: VirtualImageDialog? = null

    // 记录当前选择的虚拟图片类型
    var meetingImageType = 3
    private val videoViewMap = HashMap<String, KLRTCTextureView?>()
    private val containerMap = HashMap<String, RelativeLayout>()
    private val digitalMap = HashMap<String,FrameLayout>()
    val mHandler = Handler(Looper.getMainLooper())

    //移除视频页面
    fun removeVideoView(userId: String) {
        // -1 marks a user who is not in allList, so no exit event is posted and no flags are
        // reset.
        var index = -1
        for ((i, item) in meeterUtil.allList.withIndex()) {
            if (item.userId == userId) {
                index = i
                break
            }
        }
        if (index != -1) {
            //通知该用户退出会议
            var meetImte = meeterUtil.allList.get(index)
            val enterMeeter = EnterOrExitMeet(false,meetImte)
            LiveEventBus.get("meet_enter_or_exit_user_key").post(enterMeeter)
            //清除该用户的全屏与共享状态
            meeterUtil.allList.get(index).isFullDisplay = false
            meeterUtil.allList.get(index).isSharing = false

        }
        //talkList 删除
        meeterUtil.removeTalker(userId)
        // The speaker label is shown only while someone shares their screen.
        if (meeterUtil.getShareScreenItem() != null){
            val meeterTailkName = meeterUtil.getTaklListName()
            mBinding.clTalkPerson.visibility = View.VISIBLE
            mBinding.tvTalkPerson.text = LanguageManager.getInstance().getValueByKey(
                "key_speaking") + meeterTailkName
        }else{
            mBinding.clTalkPerson.visibility = View.GONE
        }

        // Only the first nine users in allList get a tile in flVideoList, so later ones are
        // dropped from the list alone. When the user is not found (index -1), the else branch
        // still relays out the grid.
        if (index >= 9) {
            //用户大于九个，移除用户信息，不动界面
            meeterUtil.removeUser(userId)
        } else {
            if (index != -1) {
                //移除用户，动界面
                val userItem = meeterUtil.allList.find { it.userId == userId }
                mBinding.flVideoList.removeView(containerMap[userId])
                containerMap.remove(userId)
                digitalMap.remove(userId)
                videoViewMap.remove(userId)
                // Remote video is muted and its render view is detached before the user leaves
                // allList, because streamType comes from that entry and defaults to 0.
                mRTCEngine?.muteRemoteVideo(userId, userItem!!.streamType ?: 0, true,
                    2
                )
                mRTCEngine?.setRemoteVideoRenderView(userId,userItem!!.streamType ?: 0,null)
                meeterUtil.removeUser(userId)


            }
            setLayoutParam()

        }
    }

    //屏幕旋转后重新调整界面
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapterLandOrPortrait()
        if (showMoreDialog != null) {
            // A popup that is showing is destroyed and opened again so it lays out for the new
            // orientation. It is not reopened while the activity is finishing or destroyed.
            if (XPopup.Builder(this).asCustom(showMoreDialog).isShow) {
                XPopup.Builder(this).asCustom(showMoreDialog).destroy()
                if (!this.isFinishing && !this.isDestroyed)
                    showMore(mBinding.ivMore)
            }
        }
        if (virtualImageDialog != null) {
            if (XPopup.Builder(this).asCustom(virtualImageDialog).isShow) {
                XPopup.Builder(this).asCustom(virtualImageDialog).destroy()
                if (!this.isFinishing && !this.isDestroyed)
                    showVirtualImagePopup(mBinding.ivVirtual)
            }
        }

		//虚拟图片类型为2且相机已开启时，需要重新实例化相机
        if (meetingImageType == 2 && isOpenCamera){
			clearCameraFace()
            openFaceLandmarker()
            mBinding.previewView?.post {
				setUpCamera()
            }
        }

        LogUtils.log("onConfigurationChanged 旋转屏幕")
        // This runs 500 ms later on the main thread, after the rotated layout.
        mHandler.postDelayed({
            val shareContent = getViewModel().getShareContent()
            if (!shareContent.isNullOrBlank()) getViewModel().resetShareImage(this, mBinding.vpImagePick)
            shareFileView?.onConfigurationChanged(newConfig)
        }, 500)
        //绘制浮窗
        if (CalUtil.isLandScreen(this) && isShowFloating) {
            // In landscape the float is repositioned only while sharing or while the file view is
            // open.
            if (!ishare && shareFileView?.isOpening() != true){
                return
            }
            if (rootView.findViewById<ConstraintLayout>(R.id.clshare).visibility == View.VISIBLE){
                rootView.findViewById<ImageView>(R.id.ivsharebg)?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.floating_share_bg)
                // Passing the screen width as x moves the float to the right edge.
                EasyFloat.updateFloat("FloatingView", XPopupUtils.getScreenWidth(this))
            }else {
                // Its current top on screen is kept as y.
                val location = getRectOnScreen(EasyFloat.getFloatView("FloatingView")).top.toInt()
                EasyFloat.updateFloat("FloatingView", XPopupUtils.getScreenWidth(this),location)
            }

        }
    }

}
