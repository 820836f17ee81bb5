package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.floatview.util.setOnDoubleClickListener
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.ViewUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.ScaleKLRTCTextureView
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCTextureView

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    lateinit var mBinding: ActivityMeetingChatBinding
    var mRTCEngine: KLRTCEngine? = null

    lateinit var meeterUtil: MeeterListUtil //会议中人员信息
    var myUserInfo: LoginInfoResponse? = null
    var meetingImageType = 3
    private var digitalLayout: FrameLayout? = null
    private var isUnityInited = false
    private var myDigitalContainer: RelativeLayout? = null
    private var virtualHumanUrl: String? = "DigitalHuman_1"
    private val videoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()
    private val containerMap: MutableMap<String, RelativeLayout> = HashMap()
    private val digitalMap: MutableMap<String, FrameLayout> = HashMap()
    private val shareVideoViewMap: MutableMap<String, KLRTCTextureView> = HashMap()
    val mHandler = Handler(Looper.getMainLooper())
    private var shareViewOrientation = 0


    //判断是否显示响铃图标
    private fun shouldShowRingingIcon(
        attendeesInfoList: List<AttendeesList>,
        userInfo: LoginInfoResponse?,
        meeterUtilCallBack: MeeterListUtil
    ): Boolean {

        // Returns true only when the local user is in the list and getMe() reports role 0 or 4;
        // the role is read from getMe(), not from the matching attendee. An empty list gives
        // false.
        for (attendee in attendeesInfoList) {
            LogUtils.log("显示响铃= ${meeterUtilCallBack.getMe()?.role}")
            if (
                attendee.userId == userInfo?.userInfo?.userId
            ) {
                if (meeterUtilCallBack.getMe()?.role == 0) {
                    return true
                } else if (meeterUtilCallBack.getMe()?.role == 4) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 显示自己的界面为全屏
     */
    private fun setMyFullScreenView() {
        // Own tile is sized to the stored screen size rather than MATCH_PARENT, and shifted 40 px
        // up by the negative top margin.
        val targetView = containerMap[myUserInfo?.userInfo?.userId]
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,   // 宽度占满FrameLayout的宽度
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.height = CalUtil.mScreenHeight
        layoutParams.width = CalUtil.mScreenWidth
        layoutParams.leftMargin = 0
        layoutParams.topMargin = -40
        targetView?.layoutParams = layoutParams
        // Raised so it draws above the other tiles in flVideoList.
        mBinding.flVideoList.bringChildToFront(targetView)

    }

    /**
     * 9-16
     */
    private fun setTextureViewRatio(
        itemView: RelativeLayout?,
        width: Int,
        height: Int,
        island: Boolean,
        peerId: String?
    ) {
        if (island) {
            if (myUserInfo?.userInfo?.userId == peerId) {
                val findItemTuxtureview = ItemViewUtil.findItemTuxtureview(itemView!!)
                val layoutParams = findItemTuxtureview?.layoutParams
                // Derives height from the view's current height at 16:9, multiplying before
                // dividing so the integer math keeps precision, e.g. 900 becomes 1600.
                var newHeight = layoutParams!!.height * 16 / 9
                val newWidth = width
                layoutParams.height = newHeight
                layoutParams.width = newWidth
                findItemTuxtureview.layoutParams = layoutParams
            }
            if (myUserInfo?.userInfo?.userId != peerId) {
                val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(itemView!!)
                val layoutParams = findItemDigitalPeopleView?.layoutParams
                val newHeight = height
                // Width follows a 9:16 portrait ratio from the given height and is truncated, e.g.
                // 1000 gives 562.
                var newWidth = newHeight * 9 / 16
                layoutParams!!.height = newHeight
                layoutParams.width = newWidth
                findItemDigitalPeopleView.layoutParams = layoutParams!!
            }
        } else {
            if (myUserInfo?.userInfo?.userId == peerId) {
                val findItemTuxtureview = ItemViewUtil.findItemTuxtureview(itemView!!)
                val layoutParams = findItemTuxtureview?.layoutParams
                val newHeight = height
                var newWidth = newHeight * 9 / 16
                layoutParams!!.height = newHeight
                layoutParams.width = newWidth
                findItemTuxtureview.layoutParams = layoutParams
            }
            if (myUserInfo?.userInfo?.userId != peerId) {
                val findItemDigitalPeopleView = ItemViewUtil.findItemDigitalPeopleView(itemView!!)
                val layoutParams = findItemDigitalPeopleView?.layoutParams
                val newHeight = height
                var newWidth = newHeight * 9 / 16
                layoutParams!!.height = newHeight
                layoutParams.width = newWidth
                findItemDigitalPeopleView.layoutParams = layoutParams!!
            }
        }
    }

    //渲染自己和远端的视频
    private fun createTextureView(attendeesInfoBean: AttendeesList) {
        val context = this@UnityActivity
        val itemView = ItemViewUtil.inflate(context)
        if (AppLocalData.getInstance().isDevTest) {
            ItemViewUtil.setItemTvResolutionInfoVisit(itemView)
        }
        // An attendee without userId is stored under the empty key, so all such attendees share
        // one entry in these maps.
        containerMap[attendeesInfoBean.userId ?: ""] = itemView
        ItemViewUtil.setItemNameTv(context, itemView, attendeesInfoBean)
        val avatarIv = ItemViewUtil.findItemAvatarIv(itemView)
        val userNameTv = ItemViewUtil.findItemUserNameTv(itemView)
        ViewUtil.setImageFullNickName(
            context,
            avatarIv,
            userNameTv,
            attendeesInfoBean.userIcon,
            attendeesInfoBean.nickName
        )
        this@UnityActivity.videoViewMap[attendeesInfoBean.userId ?: ""] =
            ItemViewUtil.findItemTuxtureview(itemView)

        this@UnityActivity.shareVideoViewMap[attendeesInfoBean.userId ?: ""] =
            ItemViewUtil.findItemShareTuxtureview(itemView)
        val shareVideoView = this@UnityActivity.shareVideoViewMap[attendeesInfoBean.userId ?: ""]
        (shareVideoView as? ScaleKLRTCTextureView)?.setClick(object :
            ScaleKLRTCTextureView.ClickListener {
            override fun click() {
                landScreenShowHideTitle()
                closeAiHostingContent()
            }
        })
        if (myUserInfo?.userInfo?.userId == attendeesInfoBean.userId) {
            this@UnityActivity.digitalLayout =
                ItemViewUtil.findItemDigitalPeopleView(itemView)

            // The Unity player frame can have only one parent, so both this container and the one
            // previously stored for this user are emptied before it is added.
            digitalLayout?.removeAllViews()

            digitalMap[attendeesInfoBean.userId ?: ""]?.removeAllViews()
            digitalLayout?.addView(mUnityPlayer.frameLayout)


            digitalMap[attendeesInfoBean.userId ?: ""] = this@UnityActivity.digitalLayout!!
        }
        if (attendeesInfoBean.userId == myUserInfo?.userInfo?.userId) {
            this@UnityActivity.myDigitalContainer = itemView
        }

        // Type 2 is the digital-human mode: for the local user the camera view is hidden, the
        // digital view shown, and video is published from the external capturer.
        if (meetingImageType == 2) {
            if (attendeesInfoBean.userId == myUserInfo?.userInfo?.userId) {
                this@UnityActivity.videoViewMap[attendeesInfoBean.userId ?: ""]?.visibility =
                    View.GONE
                digitalMap[attendeesInfoBean.userId ?: ""]?.visibility = View.VISIBLE

                this@UnityActivity.mRTCEngine?.run {
                    this.setExternalVideoCapturerEnabled(true)
                    this.startPublishVideoStream("")
                }
                // setVirtualTarget is called only once Unity has initialised; before that this
                // step is skipped.
                if (isUnityInited) {
                    this@UnityActivity.virtualHumanUrl?.let { setVirtualTarget(it) }
                }


            }
        } else {

            digitalMap[attendeesInfoBean.userId ?: ""]?.visibility = View.GONE
            mBinding.ivAvatar.visibility = View.VISIBLE
            this@UnityActivity.videoViewMap[attendeesInfoBean.userId]?.visibility = View.VISIBLE
        }

        containerMap[attendeesInfoBean.userId]?.setOnDoubleClickListener { v, isDoubleClick ->
            if (isDoubleClick) {
                // Double-click full-screen toggling is ignored while someone is sharing the
                // screen.
                if (meeterUtil.getShareScreenItem() != null) {
                    return@setOnDoubleClickListener
                }
                attendeesInfoBean.isFullDisplay = !attendeesInfoBean.isFullDisplay
                setLayoutParam()
                // Checked 200 ms after the layout change using the toggled isFullDisplay. Super
                // score is enabled only for a remote attendee with camera on, in full display and
                // on stream type 0; every other case turns it off.
                mHandler.postDelayed({
                    if (myUserInfo?.userInfo?.userId != attendeesInfoBean.userId
                        && attendeesInfoBean.isPersonOpenCamera
                        && attendeesInfoBean.isFullDisplay
                        && attendeesInfoBean.streamType == 0
                    ) {
                        addSuperScore(true, attendeesInfoBean.userId)
                    } else {
                        addSuperScore(false, attendeesInfoBean.userId)
                    }
                }, 200)


            } else {
                closeAiHostingContent()
                landScreenShowHideTitle()

            }
        }
        containerMap[attendeesInfoBean.userId]?.let {
            it.setOnSwipeListener(context, {
                meeterUtil.let { meeterUtil ->
                    meeterUtil.findNextItemInFullDisplayList(attendeesInfoBean.userId)
                        ?.let { mdisplay ->
                            if (mdisplay != attendeesInfoBean) {
                                mdisplay.isFullDisplay = true
                                attendeesInfoBean.isFullDisplay = false
                                setLayoutParam()
                            }
                        }

                }
            }, {
                meeterUtil.let { meeterUtil ->
                    meeterUtil.findPreviousItemInFullDisplayList(attendeesInfoBean.userId)
                        ?.let { mdisplay ->
                            if (mdisplay != attendeesInfoBean) {
                                mdisplay.isFullDisplay = true
                                attendeesInfoBean.isFullDisplay = false
                                setLayoutParam()
                            }
                        }
                }


            }, {
            }, {
            })
        }

        ItemViewUtil.findLlIsFullScreen(containerMap[attendeesInfoBean.userId])?.setOnClickListener {
            closeAiHostingContent()
            // Unlike double-click, this toggle always turns super score off for a remote attendee.
            attendeesInfoBean.isFullDisplay = !attendeesInfoBean.isFullDisplay
            if (myUserInfo?.userInfo?.userId != attendeesInfoBean.userId) {
                addSuperScore(false, attendeesInfoBean.userId)
            }
            setLayoutParam()
        }

        ItemViewUtil.findIvRotation(containerMap[attendeesInfoBean.userId])?.setOnClickListener {
            // Orientation alternates between 1 and 2. It starts at 0, so the first tap selects 2,
            // and the sharer label is shown only in state 2.
            if (shareViewOrientation == 2) {
                shareViewOrientation = 1
                mBinding.tvShareScreenPerson.visibility = View.GONE
                ViewUtil.setOrientation(
                    shareVideoViewMap[attendeesInfoBean.userId],
                    ItemViewUtil.findIvRotation(containerMap[attendeesInfoBean.userId]),
                    shareViewOrientation
                )
            } else {
                shareViewOrientation = 2
                mBinding.tvShareScreenPerson.visibility = View.VISIBLE
                ViewUtil.setOrientation(
                    shareVideoViewMap[attendeesInfoBean.userId],
                    ItemViewUtil.findIvRotation(containerMap[attendeesInfoBean.userId]),
                    shareViewOrientation
                )
            }
            setLayoutParam()
        }

    }



    /**
     * Companion fields are shared by every instance of this activity in the process.
     */
    companion object {
        var ishare = false
        var isOtherUserShare = false
    }
}
